/*
 * Binds a list of ModelEpisode entries into rows inflated from lsv_item_latest, each showing a
 * circular cover, a combined "name Eps. title" heading, a description and a status badge.
 * onCreateViewHolder inflates a row and caches its child views in ItemViewHolder. onBindViewHolder
 * then fills those cached views from the entry at that position and sets a tap that opens
 * ActivityDetail with the entry's category id under "CAT_ID". The adapter keeps the caller's list
 * by reference, so the item count and the bound data follow whatever that list holds when the
 * RecyclerView asks.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrevio.isekai.R;
import com.dalrevio.isekai.activity.ActivityDetail;
import com.dalrevio.isekai.model.ModelEpisode;
import com.dalrevio.isekai.utils.ImageViewCircleTransform;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterEpisodeList extends RecyclerView.Adapter<AdapterEpisodeList.ItemViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<ModelEpisode> listLatest;

    /**
     * Stores the list reference without copying it, so changes the caller makes to it show up only
     * after the adapter is notified.
     */
    public AdapterEpisodeList(Context context, ArrayList<ModelEpisode> listLatest) {
        this.context = context;
        this.listLatest = listLatest;
        this.mInflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passes the parent so the row gets its layout params, with attachToRoot false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_latest, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final ModelEpisode modelEpisode = listLatest.get(position);
        // Loads the cover asynchronously; thumbnail(0.1f) first shows a copy at a tenth of full
        // size while the full image loads.
        Glide.with(context)
                .load(modelEpisode.getCategory_image())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);
        // Rating and view count are hidden on every bind, so a recycled row always has them
        // hidden.
        holder.rating.setVisibility(View.GONE);
        // For example, category name "Foo" and video title "12" produce "Foo Eps. 12".
        holder.title.setText(modelEpisode.getCategory_name() + " Eps. " + modelEpisode.getVideo_title());
        holder.total_view.setVisibility(View.GONE);
        holder.description.setText(modelEpisode.getCategory_description());
        // Each bind sets a new listener that captures this entry, so a recycled holder opens the
        // entry it currently shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityDetail.class);
                intent.putExtra("CAT_ID", modelEpisode.getCat_id());
                context.startActivity(intent);
            }
        });
        holder.status.setText(modelEpisode.getAnime_status());

        // Locale.ROOT keeps the lowercase step independent of the device language, so "Ongoing"
        // and "ONGOING" both match. Any other status, including an empty one, gets the default
        // background. Setting a background in both branches stops a recycled row from keeping the
        // previous entry's badge. A null status throws at toLowerCase.
        if (modelEpisode.getAnime_status().toLowerCase(Locale.ROOT).equals("ongoing")) {
            holder.ll_status.setBackgroundResource(R.drawable.background_ongoing);
        } else {
            holder.ll_status.setBackgroundResource(R.drawable.backround_status);
        }
    }

    @Override
    public int getItemCount() {
        return listLatest.size();
    }

    /**
     * Looks up each child view once, when the row is created, so binding needs no further
     * findViewById calls.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView rating;
        private ImageView image;
        private TextView title;
        private TextView description;
        private TextView total_view;
        private TextView status;
        private FrameLayout rootView;
        LinearLayout ll_status;


        public ItemViewHolder(View itemView) {
            super(itemView);
            this.rating = itemView.findViewById(R.id.rating);
            this.image = itemView.findViewById(R.id.imageMain);
            this.title = itemView.findViewById(R.id.title);
            this.description = itemView.findViewById(R.id.description);
            this.total_view = itemView.findViewById(R.id.total_view);
            this.rootView = itemView.findViewById(R.id.rootView);
            this.ll_status = itemView.findViewById(R.id.ll_status);
            this.status = itemView.findViewById(R.id.status);
        }
    }
}
