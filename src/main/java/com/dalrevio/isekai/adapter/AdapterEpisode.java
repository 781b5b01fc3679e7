/*
 * Binds ModelEpisode entries into the lsv_item_home row layout and reshapes it for episodes: the
 * bottom section is hidden and the episode label is shown, alongside a circle-cropped image, name
 * and status badge. The holder caches the episode views as well as the common ones. Tapping the
 * image opens ActivityDetail with the entry's cat id in the "CAT_ID" extra.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrevio.isekai.R;
import com.dalrevio.isekai.activity.ActivityDetail;
import com.dalrevio.isekai.model.ModelEpisode;
import com.dalrevio.isekai.utils.ImageViewCircleTransform;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterEpisode extends RecyclerView.Adapter<AdapterEpisode.ItemViewHolder> {
    /**
     * Besides the usual row views, it keeps the episode container, the episode label and the
     * bottom section so that bind can toggle them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView rating;
        private ImageView image;
        private TextView title;
        private TextView description;
        private TextView status;
        LinearLayout ll_status, ll_episode;
        private TextView episode;
        RelativeLayout relativeBottom;

        public ItemViewHolder(View view) {
            super(view);
            rating = view.findViewById(R.id.rating);
            image = view.findViewById(R.id.imageMain);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            status = view.findViewById(R.id.status);
            ll_status = view.findViewById(R.id.ll_status);
            ll_episode = view.findViewById(R.id.ll_episode);
            relativeBottom = view.findViewById(R.id.relativeBottom);
            episode = view.findViewById(R.id.episode);
        }
    }

    public AdapterEpisode(Context context, ArrayList<ModelEpisode> listHome) {
        this.context = context;
        this.listHome = listHome;
        mInflater = LayoutInflater.from(this.context);
    }

    private ArrayList<ModelEpisode> listHome;
    private Context context;
    /**
     * Rewritten on each bind and each click, so it only reflects the last entry touched.
     */
    private ModelEpisode modelLatestHome;
    private LayoutInflater mInflater;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_home, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        modelLatestHome = listHome.get(position);
        // Hidden on every bind, since this row layout is also used by other adapters and here the
        // rating and view count are not filled in.
        holder.relativeBottom.setVisibility(View.GONE);
        Glide.with(context)
                .load(modelLatestHome.getCategory_image())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);
        holder.title.setText(modelLatestHome.getCategory_name());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads by the position captured at bind time instead of relying on the shared
                // field.
                modelLatestHome = listHome.get(position);
                Intent intent = new Intent(context, ActivityDetail.class);
                intent.putExtra("CAT_ID", modelLatestHome.getCat_id());
                context.startActivity(intent);
            }
        });
        // Made visible on every bind so the episode label shows; a video title of "12" reads "Eps.
        // 12".
        holder.ll_episode.setVisibility(View.VISIBLE);
        holder.episode.setText("Eps. " + modelLatestHome.getVideo_title());
        holder.status.setText(modelLatestHome.getAnime_status());

        // The status must not be null. Lowercasing with Locale.ROOT means "OnGoing" matches, any
        // other value gets the default badge, and both branches set a background so a reused row
        // never keeps a stale one.
        switch (modelLatestHome.getAnime_status().toLowerCase(Locale.ROOT)) {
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
