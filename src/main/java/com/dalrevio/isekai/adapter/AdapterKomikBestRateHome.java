/*
 * Lists manga entries in lsv_item_komik_home rows with a circular cover, a rating, a name and a
 * "<views> Views" line. The constructor creates an AbenkAdmob helper and starts loading an
 * interstitial with Constant.inter_id, so an ad can be ready by the first tap. Tapping a cover
 * opens ActivityKomikDetail with the manga id under "CAT_ID". It then shows an interstitial
 * through showInterstitialAd or startAppInterstitial, chosen by Constant.admobOrStartapp. The
 * onBindViewHolder calls share the modelLatestHome field.
 */
package com.dalrevio.isekai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.dalrevio.isekai.model.ModelKomikBestRate;
import com.dalrevio.isekai.utils.Constant;
import com.dalrevio.isekai.utils.ImageViewCircleTransform;

import java.util.ArrayList;

import uc.benkkstudio.abenkgdprlibrary.AbenkAdmob;

public class AdapterKomikBestRateHome extends RecyclerView.Adapter<AdapterKomikBestRateHome.ItemViewHolder> {
    /**
     * An Activity rather than a plain Context, because the ad helper is constructed with it.
     */
    private Activity context;
    private AbenkAdmob abenkAdmob;
    private LayoutInflater mInflater;
    private ArrayList<ModelKomikBestRate> listHome;
    /**
     * Overwritten on every bind, so it holds whichever entry was bound last, not the entry of any
     * particular row.
     */
    private ModelKomikBestRate modelLatestHome;

    public AdapterKomikBestRateHome(Activity context, ArrayList<ModelKomikBestRate> listHome) {
        this.context = context;
        this.listHome = listHome;
        this.mInflater = LayoutInflater.from(this.context);
        abenkAdmob = new AbenkAdmob(context, null);
        // Loading starts at construction, before any row exists, so an ad can be ready for the
        // first tap.
        abenkAdmob.loadInterstitialAd(Constant.inter_id);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_komik_home, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        modelLatestHome = listHome.get(position);

        Glide.with(context)
                .load(modelLatestHome.getMangaImage())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);
        holder.rating.setText(modelLatestHome.getMangaRate());
        holder.title.setText(modelLatestHome.getMangaName());
        // For example, a view value "120" is shown as "120 Views".
        holder.description.setText(modelLatestHome.getMangaView() + " Views");
        // Only the cover image responds to taps; the rest of the row has no listener.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the entry from listHome by the captured position, because the shared
                // field may have been overwritten by later binds.
                modelLatestHome = listHome.get(position);
                Intent intent = new Intent(context, ActivityKomikDetail.class);
                intent.putExtra("CAT_ID", modelLatestHome.getMangaId());
                context.startActivity(intent);
                // The detail screen is started first and the interstitial is requested after it.
                // The flag picks which show call runs.
                if (Constant.admobOrStartapp){
                    abenkAdmob.showInterstitialAd();
                } else {
                    abenkAdmob.startAppInterstitial();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listHome.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView rating;
        private ImageView image;
        private TextView title;
        private TextView description;
        private TextView status;
        LinearLayout ll_status;


        public ItemViewHolder(View itemView) {
            super(itemView);
            this.rating = itemView.findViewById(R.id.rating);
            this.image = itemView.findViewById(R.id.imageMain);
            this.title = itemView.findViewById(R.id.title);
            this.description = itemView.findViewById(R.id.description);
            this.status = itemView.findViewById(R.id.status);
            this.ll_status = itemView.findViewById(R.id.ll_status);
        }
    }
}
