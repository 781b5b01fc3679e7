/*
 * Shows ModelBest entries in RecyclerView rows inflated from lsv_item_home, each with a
 * circle-cropped image, rating, name, view count and a status badge. Holders keep references to a
 * row's child views, and onBindViewHolder writes the entry at the given position into them every
 * time the row is bound. A tap on the image starts ActivityDetail, passing the entry's category id
 * under "CAT_ID".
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
import com.dalrevio.isekai.model.ModelBest;
import com.dalrevio.isekai.utils.ImageViewCircleTransform;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterBest extends RecyclerView.Adapter<AdapterBest.ItemViewHolder> {
    /**
     * Child views are looked up once when the row is inflated and reused on every later bind.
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

    public AdapterBest(Context context, ArrayList<ModelBest> listHome) {
        this.context = context;
        this.listHome = listHome;
        mInflater = LayoutInflater.from(this.context);
    }

    private ArrayList<ModelBest> listHome;
    private Context context;
    private ModelBest modelBest;
    private LayoutInflater mInflater;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params,
        // while the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_home, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // modelBest is shared across rows and only means "last bound item" after this call.
        modelBest = listHome.get(position);
        // The 0.1f thumbnail request loads a tenth-size version first, so something appears before
        // the full image arrives.
        Glide.with(context)
                .load(modelBest.getCategoryImageUrl())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);
        holder.rating.setText(modelBest.getRating());
        holder.title.setText(modelBest.getCategoryName());
        // For example, a view total of 320 shows as "320 Views".
        holder.description.setText(modelBest.getTotalViews() + " Views");
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position this row was bound with rather than the field's current value.
                modelBest = listHome.get(position);
                Intent intent = new Intent(context, ActivityDetail.class);
                intent.putExtra("CAT_ID", modelBest.getCategoryId());
                context.startActivity(intent);
            }
        });
        holder.status.setText(modelBest.getAnimeStatus());

        // A null status would throw here. Matching uses Locale.ROOT lowercasing, so only "ongoing"
        // in any case gets the ongoing drawable, and the default branch resets the badge for
        // reused rows.
        switch (modelBest.getAnimeStatus().toLowerCase(Locale.ROOT)) {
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
