/*
 * Shows the newest manga as rows with image, rating, title and view count, and shows an
 * interstitial ad after each tap. Building the adapter creates a single AbenkAdmob helper and
 * starts loading an ad with Constant.inter_id. Each bind fills a row from listHome at its
 * position. A tap on the image opens ActivityKomikDetail with the manga id under CAT_ID, then
 * shows an ad through the call selected by Constant.admobOrStartapp.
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
import com.dalrevio.isekai.activity.ActivityKomikDetail;
import com.dalrevio.isekai.model.ModelKomikTerbaru;
import com.dalrevio.isekai.utils.Constant;
import com.dalrevio.isekai.utils.ImageViewCircleTransform;

import java.util.ArrayList;

import uc.benkkstudio.abenkgdprlibrary.AbenkAdmob;

public class AdapterKomikTerbaru extends RecyclerView.Adapter<AdapterKomikTerbaru.ItemViewHolder> {

    /**
     * Kept as the caller passed it.
     */
    private ArrayList<ModelKomikTerbaru> listHome;
    private LayoutInflater mInflater;
    private Activity context;
    /**
     * A single field reused by every bind, so its value is whichever row RecyclerView bound most
     * recently.
     */
    private ModelKomikTerbaru modelLatestHome;
    private AbenkAdmob abenkAdmob;

    public AdapterKomikTerbaru(Activity context, ArrayList<ModelKomikTerbaru> listHome) {
        this.context = context;
        this.listHome = listHome;
        this.mInflater = LayoutInflater.from(this.context);
        // Created once per adapter; the ad load starts here so that one is ready by the first tap.
        abenkAdmob = new AbenkAdmob(this.context,null);
        abenkAdmob.loadInterstitialAd(Constant.inter_id);
    }

    @Override
    public AdapterKomikTerbaru.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_komik_home, parent, false);
        return new AdapterKomikTerbaru.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterKomikTerbaru.ItemViewHolder holder, final int position) {
        modelLatestHome = listHome.get(position);

        Glide.with(context).load(modelLatestHome.getMangaImage())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);

        holder.rating.setText(modelLatestHome.getMangaRate());

        holder.title.setText(modelLatestHome.getMangaName());

        // The view count is shown with a suffix, so 42 becomes 42 Views.
        holder.description.setText(modelLatestHome.getMangaView() + " Views");

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the item up again at the captured position instead of trusting the shared
                // field, which later binds overwrite.
                modelLatestHome = listHome.get(position);
                Intent intent = new Intent(context, ActivityKomikDetail.class);
                intent.putExtra("CAT_ID", modelLatestHome.getMangaId());
                context.startActivity(intent);
                // Decided per tap from Constant.admobOrStartapp: true uses showInterstitialAd,
                // false uses startAppInterstitial. The ad is shown after startActivity has been
                // called.
                if(Constant.admobOrStartapp)
                {
                    abenkAdmob.showInterstitialAd();
                } else
                {
                    abenkAdmob.startAppInterstitial();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so RecyclerView never calls onBindViewHolder and no
        // get(position) is made.
        return listHome.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView title, status, rating, description;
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
