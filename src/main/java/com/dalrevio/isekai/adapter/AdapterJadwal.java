/*
 * Displays schedule entries as plain text rows from lsv_item_jadwal, with a day, a date and an
 * anime name. onBindViewHolder copies the entry's three fields into the cached views; no tap
 * handling is set, so rows are display only.
 */
package com.dalrevio.isekai.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrevio.isekai.R;
import com.dalrevio.isekai.model.ModelJadwal;

import java.util.ArrayList;

public class AdapterJadwal extends RecyclerView.Adapter<AdapterJadwal.ItemViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Read by reference for both the item count and binding.
     */
    private ArrayList<ModelJadwal> listJadwal;

    public AdapterJadwal(Context context, ArrayList<ModelJadwal> listJadwal) {
        this.context = context;
        this.listJadwal = listJadwal;
        this.mInflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_jadwal, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final ModelJadwal modelJadwal = listJadwal.get(position);
        // Day and date each get a trailing comma; a value "A" is shown as "A,". A null value is
        // shown as "null,".
        holder.hari.setText(modelJadwal.getHari() + ",");
        holder.tanggal.setText(modelJadwal.getTanggal() + ",");
        holder.anime_name.setText(modelJadwal.getAnimeName());
    }

    @Override
    public int getItemCount() {
        return listJadwal.size();
    }

    /**
     * Holds the three text views found once when the row is created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView hari;
        TextView tanggal;
        TextView anime_name;


        public ItemViewHolder(View itemView) {
            super(itemView);
            this.hari = itemView.findViewById(R.id.hari);
            this.tanggal = itemView.findViewById(R.id.tanggal);
            this.anime_name = itemView.findViewById(R.id.anime_name);
        }
    }
}
