/*
 * Lists watch-history entries in lsv_item_history rows with a circular video image, title,
 * description and delete icon. Tapping a row opens ActivityPlayerDefault with the entry's video
 * URL under "url". Tapping the delete icon passes the view, the entry and its bind-time position
 * to an OnItemClickListener set through setOnItemClickListener, and the adapter changes nothing
 * itself. The caller that owns the list this adapter reads must do the removal and notify the
 * adapter.
 */
package com.dalrevio.isekai.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrevio.isekai.R;
import com.dalrevio.isekai.activity.ActivityPlayerDefault;
import com.dalrevio.isekai.database.RecentDatabaseHelper;
import com.dalrevio.isekai.model.ModelHistory;
import com.dalrevio.isekai.utils.ImageViewCircleTransform;

import java.util.ArrayList;

public class AdapterHistory extends RecyclerView.Adapter<AdapterHistory.ItemViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<ModelHistory> listHistory;
    private RecentDatabaseHelper recentDatabaseHelper;

    /**
     * Null until setOnItemClickListener runs; delete taps are dropped while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * pos is the position from the bind that created the listener, not looked up again when
         * tapped.
         */
        void onItemClick(View view, ModelHistory viewBean, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public AdapterHistory(Context context, ArrayList<ModelHistory> listHistory) {
        this.context = context;
        this.listHistory = listHistory;
        this.mInflater = LayoutInflater.from(this.context);
        // One database helper per adapter, built from the same context.
        this.recentDatabaseHelper = new RecentDatabaseHelper(this.context);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Shares its row layout with the favourites list; the holder reads the same view ids.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_history, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, final int i) {
        final ModelHistory modelHistory = listHistory.get(i);
        // A tenth-size thumbnail appears first while the full video image from getVideoImage loads
        // with the circle transform.
        Glide.with(context)
                .load(modelHistory.getVideoImage())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(viewHolder.image);
        viewHolder.title.setText(modelHistory.getVideoTitle());
        // i is captured at bind time. If items move without a rebind, the reported position can
        // differ from the entry's index in the list.
        viewHolder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, modelHistory, i);
                }
            }
        });
        viewHolder.description.setText(modelHistory.getVideoDesc());
        // The row tap captures this entry, so the player receives the URL of the video this row
        // now shows.
        viewHolder.root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityPlayerDefault.class);
                intent.putExtra("url", modelHistory.getVideoUrl());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listHistory.size();
    }

    /**
     * Looks up the row's child views once at creation so later binds only set their values.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView title;
        private TextView description;
        private ImageView imageDelete;
        FrameLayout root_layout;


        public ItemViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.imageMain);
            this.title = itemView.findViewById(R.id.title);
            this.description = itemView.findViewById(R.id.text_description);
            this.imageDelete = itemView.findViewById(R.id.imageDelete);
            this.root_layout = itemView.findViewById(R.id.root_layout);
        }
    }
}
