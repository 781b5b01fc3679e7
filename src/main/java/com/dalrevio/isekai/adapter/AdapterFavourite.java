/*
 * Shows saved favourite entries in lsv_item_history rows, each with a circular image, a name, a
 * description and a delete icon. Tapping the row opens ActivityDetail with the entry's category id
 * under "CAT_ID". Tapping the delete icon changes nothing here. It passes the view, the entry and
 * its bind-time position to an OnItemClickListener registered through setOnItemClickListener, so
 * the caller, which owns the list this adapter reads, does the removal.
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
import com.dalrevio.isekai.activity.ActivityDetail;
import com.dalrevio.isekai.database.RecentDatabaseHelper;
import com.dalrevio.isekai.model.ModelFavourite;
import com.dalrevio.isekai.utils.ImageViewCircleTransform;

import java.util.ArrayList;

public class AdapterFavourite extends RecyclerView.Adapter<AdapterFavourite.ItemViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<ModelFavourite> listFavourite;
    private RecentDatabaseHelper recentDatabaseHelper;

    /**
     * Stays null until setOnItemClickListener is called; delete taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * pos is the adapter position captured when the row was bound, not looked up again at tap
         * time.
         */
        void onItemClick(View view, ModelFavourite viewBean, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public AdapterFavourite(Context context, ArrayList<ModelFavourite> listFavourite) {
        this.context = context;
        this.listFavourite = listFavourite;
        this.mInflater = LayoutInflater.from(this.context);
        // The database helper is created once per adapter from the same context.
        this.recentDatabaseHelper = new RecentDatabaseHelper(this.context);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the same row layout as the history list; the holder below looks up the same view
        // ids.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_history, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, final int i) {
        final ModelFavourite modelFavourite = listFavourite.get(i);
        // A tenth-size thumbnail shows first, then the full image from getCategoryImageUrl with
        // the circle transform.
        Glide.with(context)
                .load(modelFavourite.getCategoryImageUrl())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(viewHolder.image);
        viewHolder.title.setText(modelFavourite.getCategoryName());
        // The listener captures i from this bind. If items shift without a rebind, the reported
        // position can differ from the entry's current index.
        viewHolder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, modelFavourite, i);
                }
            }
        });
        viewHolder.description.setText(modelFavourite.getDescription());
        // Each bind sets a new listener that captures this entry, so a recycled row opens the
        // category it now shows.
        viewHolder.root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityDetail.class);
                intent.putExtra("CAT_ID", modelFavourite.getCategoryId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listFavourite.size();
    }

    /**
     * Caches the row's child views once at creation so binding only sets values on them.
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
