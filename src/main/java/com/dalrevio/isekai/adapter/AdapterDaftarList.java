/*
 * Fills RecyclerView rows from lsv_item_komik with ModelDaftarList entries, showing a
 * circle-cropped image, rate, name and view count. The holder caches child views once per row, and
 * onBindViewHolder copies the entry at the bound position into them. A tap on the image opens
 * ActivityKomikDetail with the entry's manga id under the "CAT_ID" extra.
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
import com.dalrevio.isekai.activity.ActivityKomikDetail;
import com.dalrevio.isekai.model.ModelDaftarList;
import com.dalrevio.isekai.utils.ImageViewCircleTransform;

import java.util.ArrayList;

public class AdapterDaftarList extends RecyclerView.Adapter<AdapterDaftarList.ItemViewHolder> {

    private ArrayList<ModelDaftarList> listHome;
    /**
     * Shared by all rows and rewritten on each bind and click, so it holds only the latest entry
     * touched.
     */
    private ModelDaftarList modelLatestHome;
    private Context context;
    private LayoutInflater mInflater;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_komik, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        modelLatestHome = listHome.get(position);
        // Glide loads a one-tenth-size thumbnail before the full image, then applies the circle
        // transform and center crop.
        Glide.with(context)
                .load(modelLatestHome.getMangaImage())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);
        holder.rating.setText(modelLatestHome.getMangaRate());
        holder.title.setText(modelLatestHome.getMangaName());
        // The views value is joined as text, so 87 becomes "87 Views".
        holder.description.setText(modelLatestHome.getMangaView() + " Views");
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the entry up again by the captured bind position, because binds of other
                // rows may have overwritten the shared field.
                modelLatestHome = listHome.get(position);
                Intent intent = new Intent(context, ActivityKomikDetail.class);
                intent.putExtra("CAT_ID", modelLatestHome.getMangaId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listHome.size();
    }

    public AdapterDaftarList(Context context, ArrayList<ModelDaftarList> listHome) {
        this.context = context;
        this.listHome = listHome;
        mInflater = LayoutInflater.from(this.context);
    }

    /**
     * Holds one row's views, found once when the row is inflated and reused across rebinds.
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
}
