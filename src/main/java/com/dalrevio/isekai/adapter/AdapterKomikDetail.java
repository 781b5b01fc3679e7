/*
 * Shows ModelKomikDetail rows in a RecyclerView, each with an image loaded through Glide and the
 * chapter name as its title. RecyclerView calls onCreateViewHolder to inflate
 * lsv_item_komik_detail and onBindViewHolder to fill a row from listHome at the given position,
 * and getItemCount bounds those positions. Tapping a row's image opens ActivityChapterList for
 * that row's manga, with a slide animation.
 */
package com.dalrevio.isekai.adapter;

import android.app.Activity;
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
import com.dalrevio.isekai.activity.ActivityChapterList;
import com.dalrevio.isekai.model.ModelKomikDetail;
import com.dalrevio.isekai.utils.ImageViewCircleTransform;

import java.util.ArrayList;

public class AdapterKomikDetail extends RecyclerView.Adapter<AdapterKomikDetail.ItemViewHolder> {

    /**
     * The caller's list is kept, not copied, so changes to it show up here after a notify call.
     */
    private ArrayList<ModelKomikDetail> listHome;
    private LayoutInflater mInflater;
    /**
     * An Activity rather than a plain Context, because the click handler calls
     * overridePendingTransition, which only Activity has; Glide.with(activity) also ties image
     * loads to this activity's lifecycle.
     */
    private Activity activity;

    public AdapterKomikDetail(Activity context, ArrayList<ModelKomikDetail> listHome) {
        this.activity = context;
        this.listHome = listHome;
        this.mInflater = LayoutInflater.from(this.activity);
    }

    @Override
    public AdapterKomikDetail.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_komik_detail, parent, false);
        return new AdapterKomikDetail.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterKomikDetail.ItemViewHolder holder, int position) {
        // Held in a final local so the listener created below keeps this bind's item; each rebind
        // of the holder sets a fresh listener.
        final ModelKomikDetail modelKomikDetail = listHome.get(position);

        // thumbnail(0.1f) first shows the same image at a tenth of the target size, so a 300 px
        // view gets a 30 px preview while the full image loads.
        Glide.with(activity).load(modelKomikDetail.getChapterImage())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(activity))
                .centerCrop()
                .into(holder.image);

        holder.title.setText(modelKomikDetail.getChapterName());

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ActivityChapterList.class);
                // The extra carries the manga id, not a chapter id, and the receiving activity has
                // to read it under the same CAT_ID key.
                intent.putExtra("CAT_ID", modelKomikDetail.getMangaId());
                activity.startActivity(intent);
                // Has to come right after startActivity, since Android applies the pending
                // transition to the activity change just started.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listHome.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView title,status,rating,description;
	LinearLayout ll_status;
        private ImageView image;

        public ItemViewHolder(View v) {
            super(v);
            rating = v.findViewById(R.id.rating);
            image = v.findViewById(R.id.imageMain);
            title = v.findViewById(R.id.title);
            description = v.findViewById(R.id.description);
            status = v.findViewById(R.id.status);
	    ll_status = v.findViewById(R.id.ll_status);
        }
    }
}
