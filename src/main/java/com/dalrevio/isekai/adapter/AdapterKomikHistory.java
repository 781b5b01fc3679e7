/*
 * Lists reading-history manga in a RecyclerView and supports search by name. The full list is
 * copied once into arraylist at construction. filter then refills the caller's list from that
 * copy, and the bind and count methods read the refilled list. A tap on a row's image opens
 * ActivityKomikDetail with the manga id. A tap on its delete icon is passed, with the item and
 * position, to the OnItemClickListener if one was set.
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
import com.dalrevio.isekai.model.ModelKomikHistory;
import com.dalrevio.isekai.utils.ImageViewCircleTransform;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterKomikHistory extends RecyclerView.Adapter<AdapterKomikHistory.ItemViewHolder> {

	/**
	 * listHome is the caller's list, which filter() rewrites.
	 * arraylist is the full copy taken when the adapter was built.
	 */
	private ArrayList<ModelKomikHistory> listHome,arraylist;
	private LayoutInflater mInflater;
	private Context context;
	private OnItemClickListener mOnItemClickListener;

	/**
	 * The receiver gets the item itself plus the position it had when the row was last bound.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, ModelKomikHistory obj, int pos);
	}

	public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
		this.mOnItemClickListener = mItemClickListener;
	}


	public AdapterKomikHistory(Context context, ArrayList<ModelKomikHistory> listHome) {
		this.context = context;
		this.listHome = listHome;
		this.mInflater = LayoutInflater.from(this.context);
		this.arraylist = new ArrayList<ModelKomikHistory>();
		// The snapshot is taken only here, so items the caller adds to its list later are not in
		// arraylist, and the next filter call leaves them out.
		this.arraylist.addAll(this.listHome);
	}

	@Override
	public AdapterKomikHistory.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Reuses the favourites row layout, which provides the imageDelete view that the holder
		// looks up.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_favourite, parent, false);
		return new AdapterKomikHistory.ItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(AdapterKomikHistory.ItemViewHolder holder, final int position) {
		final ModelKomikHistory modelKomikHistory = listHome.get(position);

		Glide.with(context).load(modelKomikHistory.getMangaImage())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);

		holder.title.setText(modelKomikHistory.getMangaName());

		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ActivityKomikDetail.class);
				intent.putExtra("CAT_ID",modelKomikHistory.getMangaId());
				context.startActivity(intent);
			}
		});

		holder.imageDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skipped quietly when no listener is registered; removing the entry is left to
				// the listener.
				if(mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, modelKomikHistory, position);
				}
			}
		});
	}

	// Filters the list by manga name
	public void filter(String charText) {
		// Lower-casing both sides in the default locale gives a case-insensitive substring match.
		// For example, the query ARC keeps a name like Arc Saga and drops Naruto. A null query
		// throws at this line.
		charText = charText.toLowerCase(Locale.getDefault());
		listHome.clear();
		if (charText.length() == 0) {
			// A zero-length query restores the whole snapshot.
			listHome.addAll(arraylist);
		} else
		{
			for (ModelKomikHistory modelKomikHistory : arraylist)
			{
				// Names are checked in snapshot order, so the matches keep their original relative
				// order.
				if (modelKomikHistory.getMangaName().toLowerCase(Locale.getDefault())
						.contains(charText))
				{
					listHome.add(modelKomikHistory);
				}
			}
		}
		// Tells RecyclerView to rebind every visible row from the rebuilt list.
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
