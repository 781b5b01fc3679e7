/*
 * Lists favourite manga in a RecyclerView and lets the user narrow them by name. The constructor
 * copies the caller's list into arraylist. filter rebuilds the caller's list from that copy and
 * calls notifyDataSetChanged, after which onBindViewHolder and getItemCount read the filtered
 * list. Tapping a row's image opens ActivityKomikDetail. A tap on its delete icon goes to the
 * OnItemClickListener set through setOnItemClickListener, which is where any removal has to
 * happen.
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
import com.dalrevio.isekai.model.ModelKomikFav;
import com.dalrevio.isekai.utils.ImageViewCircleTransform;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterKomikFav extends RecyclerView.Adapter<AdapterKomikFav.ItemViewHolder> {

	/**
	 * listHome is the caller's list, which
	 * filter() changes in place. arraylist is the full snapshot it filters from.
	 */
	private ArrayList<ModelKomikFav> listHome,arraylist;
	private LayoutInflater mInflater;
	private Context context;
	private OnItemClickListener mOnItemClickListener;

	/**
	 * Called for a tap on a row's delete icon, with the tapped view, the row's item and its
	 * position as of the last bind.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, ModelKomikFav obj, int pos);
	}

	public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
		this.mOnItemClickListener = mItemClickListener;
	}


	public AdapterKomikFav(Context context, ArrayList<ModelKomikFav> listHome) {
		this.context = context;
		this.listHome = listHome;
		this.mInflater = LayoutInflater.from(this.context);
		this.arraylist = new ArrayList<ModelKomikFav>();
		this.arraylist.addAll(this.listHome);
	}

	@Override
	public AdapterKomikFav.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_favourite, parent, false);
		return new AdapterKomikFav.ItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(AdapterKomikFav.ItemViewHolder holder, final int position) {
		final ModelKomikFav modelKomikFav = listHome.get(position);

		Glide.with(context).load(modelKomikFav.getMangaImage())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);

		holder.title.setText(modelKomikFav.getMangaName());

		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ActivityKomikDetail.class);
				// The manga id travels under the CAT_ID key, which the detail activity has to read
				// with the same key.
				intent.putExtra("CAT_ID",modelKomikFav.getMangaId());
				context.startActivity(intent);
			}
		});

		holder.imageDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, the tap does nothing; the adapter never removes the item
				// itself.
				if(mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, modelKomikFav, position);
				}
			}
		});
	}

	// Filters the list by manga name
	public void filter(String charText) {
		// The query and each name are both lower-cased with the default locale, so matching
		// ignores case. With names Naruto and One Piece, the query PIECE becomes piece and keeps
		// only One Piece. A null query throws here, before the list is touched.
		charText = charText.toLowerCase(Locale.getDefault());
		listHome.clear();
		if (charText.length() == 0) {
			// An empty query puts back every item from the snapshot, in its original order.
			listHome.addAll(arraylist);
		} else
		{
			for (ModelKomikFav modelKomikFav : arraylist)
			{
				if (modelKomikFav.getMangaName().toLowerCase(Locale.getDefault())
						.contains(charText))
				{
					listHome.add(modelKomikFav);
				}
			}
		}
		// A full refresh, since any number of rows may have been added or removed.
		notifyDataSetChanged();
	}
	@Override
	public int getItemCount() {
		return listHome.size();
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {

		private TextView title,status,rating,description;
		LinearLayout ll_status;
		private ImageView image,imageDelete;

		public ItemViewHolder(View v) {
			super(v);
			rating = v.findViewById(R.id.rating);
			image = v.findViewById(R.id.imageMain);
			title = v.findViewById(R.id.title);
			imageDelete = v.findViewById(R.id.imageDelete);
			description = v.findViewById(R.id.description);
			status = v.findViewById(R.id.status);
			ll_status = v.findViewById(R.id.ll_status);
		}
	}
}
