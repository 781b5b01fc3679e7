/*
 * Displays ModelChapterList entries as rows from lsv_item_komik_detail, each with a circle-cropped
 * chapter image and name, and lets the rows be narrowed by text. The constructor snapshots the
 * incoming list into arraylist. filter then clears the shown list and refills it from that
 * snapshot, and notifyDataSetChanged makes the RecyclerView rebind every row. Rows have no click
 * handling.
 */
package com.dalrevio.isekai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrevio.isekai.R;
import com.dalrevio.isekai.model.ModelChapterList;
import com.dalrevio.isekai.utils.ImageViewCircleTransform;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterChapterList extends RecyclerView.Adapter<AdapterChapterList.ItemViewHolder> {

    /**
     * listHome is the shown list and arraylist the full copy, both this adapter's own.
     */
    private ArrayList<ModelChapterList> listHome;
    private ArrayList<ModelChapterList> arraylist;
    /**
     * Overwritten on each bind, so it holds only the last bound chapter.
     */
    private ModelChapterList modelChapterList;
    private Context context;
    private LayoutInflater mInflater;


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_komik_detail, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        modelChapterList = listHome.get(position);
        // The 0.1f thumbnail shows a tenth-size image before the full one, which is then
        // circle-cropped.
        Glide.with(context)
                .load(modelChapterList.getChapImage())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);
        holder.title.setText(modelChapterList.getChapName());
    }

    @Override
    public int getItemCount() {
        return listHome.size();
    }

    public AdapterChapterList(Context context, ArrayList<ModelChapterList> listHome) {
        this.context = context;
        // Stores the caller's list itself, so filter's clear and add also change that list for
        // whoever holds it.
        this.listHome = listHome;
        mInflater = LayoutInflater.from(this.context);
        // The copy is taken once, here. filter must read from it because it empties listHome
        // before refilling.
        arraylist = new ArrayList<ModelChapterList>();
        arraylist.addAll(this.listHome);
    }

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

    // Refills the shown list from the full copy, keeping chapters whose name contains the text
    public void filter(String charText) {
        // The query and the names are both lowercased with the same default locale, so "CH" keeps
        // "Chapter 10" and drops "Epilogue". An empty query restores every chapter.
        charText = charText.toLowerCase(Locale.getDefault());
        listHome.clear();
        if (charText.length() == 0) {
            listHome.addAll(arraylist);
        } else {
            for (ModelChapterList modelChapterList : arraylist) {
                if (modelChapterList.getChapName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    listHome.add(modelChapterList);
                }
            }
        }
        notifyDataSetChanged();
    }
}
