/*
 * Fills RecyclerView rows from the lsv_item_home layout with ModelAction entries: a circle-cropped
 * image, rating, name, view count and a status badge. The holder caches each row's views once, and
 * onBindViewHolder refills them from the entry at the bound position whenever a row is shown or
 * reused. Tapping the image opens ActivityDetail with the entry's category id as the "CAT_ID"
 * extra.
 */
package com.dalrevio.isekai.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrevio.isekai.R;
import com.dalrevio.isekai.activity.ActivityDetail;
import com.dalrevio.isekai.model.ModelAction;
import com.dalrevio.isekai.utils.ImageViewCircleTransform;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterAction extends RecyclerView.Adapter<AdapterAction.ItemViewHolder> {
    /**
     * Finds each child view once per inflated row, so rebinding a recycled row skips the lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView rating;
        private ImageView image;
        private TextView title;
        private TextView description;
        private TextView status;
        LinearLayout ll_status;

        public ItemViewHolder(View view) {
            super(view);
            rating = view.findViewById(R.id.rating);
            image = view.findViewById(R.id.imageMain);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            status = view.findViewById(R.id.status);
            ll_status = view.findViewById(R.id.ll_status);
        }
    }

    public AdapterAction(Context context, ArrayList<ModelAction> listHome) {
        this.context = context;
        this.listHome = listHome;
        mInflater = LayoutInflater.from(this.context);
    }

    private ArrayList<ModelAction> listHome;
    private Context context;
    /**
     * Reassigned on each bind and each click, so it only ever holds the last entry touched.
     */
    private ModelAction modelAction;
    private LayoutInflater mInflater;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_home, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        modelAction = listHome.get(position);
        // Glide shows a tenth-size thumbnail first, then the full image, circle-transformed and
        // center-cropped.
        Glide.with(context)
                .load(modelAction.getCategoryImageUrl())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);
        holder.rating.setText(modelAction.getRating());
        holder.title.setText(modelAction.getCategoryName());
        // A views value of 1500 displays as "1500 Views".
        holder.description.setText(modelAction.getTotalViews() + " Views");
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches by the position captured at bind time, since the shared field may now
                // hold another row's entry.
                modelAction = listHome.get(position);
                Intent intent = new Intent(context, ActivityDetail.class);
                intent.putExtra("CAT_ID", modelAction.getCategoryId());
                context.startActivity(intent);
            }
        });
        holder.status.setText(modelAction.getAnimeStatus());

        // Expects a non-null status. Lowercasing makes "Ongoing" match, and all other values fall
        // to the default background, which also replaces any background left on a recycled row.
        switch (modelAction.getAnimeStatus().toLowerCase(Locale.ROOT)) {
            case "ongoing":
                holder.ll_status.setBackgroundResource(R.drawable.background_ongoing);
                break;
            default:
                holder.ll_status.setBackgroundResource(R.drawable.backround_status);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return listHome.size();
    }
}
