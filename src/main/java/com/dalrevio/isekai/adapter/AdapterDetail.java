/*
 * Shows ModelVideo entries as rows from lsv_item_video, each carrying only the video title in its
 * episode_title view. The adapter keeps the list by reference, so the row count follows that list.
 * Binding sets no listeners.
 */
package com.dalrevio.isekai.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrevio.isekai.R;
import com.dalrevio.isekai.model.ModelVideo;

import java.util.ArrayList;

public class AdapterDetail extends RecyclerView.Adapter<AdapterDetail.ItemViewHolder> {

    long downstart;
    private ArrayList<ModelVideo> listDetail;
    private Activity activity;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_video, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // Each bind reads the entry afresh from the list at the given position, so nothing carries
        // over between recycled rows.
        final ModelVideo modelDetail = listDetail.get(position);
        holder.title.setText(modelDetail.getVideoTitle());
    }

    @Override
    public int getItemCount() {
        return listDetail.size();
    }

    public AdapterDetail(Activity activity, ArrayList<ModelVideo> listDetail) {
        this.activity = activity;
        this.listDetail = listDetail;
    }

    /**
     * Holds just the title view, looked up once per inflated row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder  {

        private TextView title;

        public ItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.episode_title);
        }

    }
}
