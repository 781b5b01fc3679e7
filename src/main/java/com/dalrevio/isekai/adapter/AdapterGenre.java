/*
 * Renders genre names as tappable colored cards from lsv_item_genre. Each bind sets the card title
 * and builds a rectangular background from a fixed twelve-color palette picked at random. It also
 * sets a tap that opens ActivityEpisode with "FROM" set to "GENRE" and the genre name under
 * "GENRE". No color is stored per item, so nothing but the title and the tap target depends on the
 * bound entry.
 */
package com.dalrevio.isekai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrevio.isekai.R;
import com.dalrevio.isekai.activity.ActivityEpisode;
import com.dalrevio.isekai.model.ModelGenre;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdapterGenre extends RecyclerView.Adapter<AdapterGenre.ItemViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Kept by reference; getItemCount and binding read it directly.
     */
    private ArrayList<ModelGenre> listGenre;

    public AdapterGenre(Context context, ArrayList<ModelGenre> listGenre) {
        this.context = context;
        this.listGenre = listGenre;
        this.mInflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_genre, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final ModelGenre modelGenre = listGenre.get(position);
        holder.title.setText(modelGenre.getGenName());
        // Requests a new layout pass for the recycled row after its title text changes.
        holder.itemView.requestLayout();
        // The palette list is rebuilt on every bind. Each entry is a #RRGGBB string that
        // Color.parseColor accepts.
        List<String> list = new ArrayList<>();
        list.add("#5E97F6");
        list.add("#9CCC65");
        list.add("#FF8A65");
        list.add("#9E9E9E");
        list.add("#9FA8DA");
        list.add("#90A4AE");

        list.add("#AED581");
        list.add("#F6BF26");
        list.add("#FFA726");
        list.add("#4DD0E1");

        list.add("#BA68C8");
        list.add("#A1887F");

        // A new Random is created on every bind; nextInt(12) below yields an index from 0 to 11.
        Random random = new Random();
        // Any of the twelve colors; a new one is chosen on every bind, so cards change color as
        // they scroll back into view.
        int index = random.nextInt(list.size());
        // Each card gets its own GradientDrawable, so recycled cards never share one mutable
        // background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor(list.get(index)));
        holder.card_view.setBackground(drawable);

        // The listener captures this entry, so the tap sends the genre name now shown on the card.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityEpisode.class);
                intent.putExtra("FROM", "GENRE");
                intent.putExtra("GENRE", modelGenre.getGenName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listGenre.size();
    }

    /**
     * title is bound to the episode_title view id inside the genre row layout.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        CardView card_view;
        RelativeLayout rootView;


        public ItemViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.episode_title);
            this.card_view = itemView.findViewById(R.id.card_view);
            this.rootView = itemView.findViewById(R.id.rootView);
        }
    }
}
