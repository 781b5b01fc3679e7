/*
 * Lists ModelAnnouncement entries in RecyclerView rows built from lsv_item_pemberitahuan, writing
 * each entry's title and description into two text views. Tapping a row's image opens
 * Constant.home_link in whatever app handles a view intent for that URI. The link is the same for
 * every row and does not depend on the entry.
 */
package com.dalrevio.isekai.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevio.isekai.R;
import com.dalrevio.isekai.model.ModelAnnouncement;
import com.dalrevio.isekai.utils.Constant;

import java.util.ArrayList;

public class AdapterAnnouncement extends RecyclerView.Adapter<AdapterAnnouncement.ItemViewHolder> {

    private ArrayList<ModelAnnouncement> listAnnouncement;
    private Context context;
    private LayoutInflater mInflater;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_pemberitahuan, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // This is local to the bind, so no state is shared between rows.
        final ModelAnnouncement modelAnnouncement = listAnnouncement.get(position);
        holder.title.setText(modelAnnouncement.getAnnouncementTitle());
        holder.desc.setText(modelAnnouncement.getAnnouncementDesc());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with a parsed URI lets the system choose the app that handles this
                // URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.home_link));
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor, which the adapter keeps by
        // reference.
        return listAnnouncement.size();
    }

    public AdapterAnnouncement(Context context, ArrayList<ModelAnnouncement> listAnnouncement) {
        this.context = context;
        this.listAnnouncement = listAnnouncement;
        mInflater = LayoutInflater.from(this.context);
    }

    /**
     * Holds the title, description and image views of one row, found once when the row is
     * inflated.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView desc;
        ImageView image;

        public ItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.textBesar);
            desc = view.findViewById(R.id.textKecil);
            image = view.findViewById(R.id.image);
        }
    }
}
