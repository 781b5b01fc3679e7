/*
 * Shows a searchable list of manga with image, rating, title and view count. The constructor
 * copies the caller's list into arraylist. filter rebuilds the caller's list from that copy by
 * case-insensitive name match and refreshes the view. RecyclerView reads rows through
 * onBindViewHolder and getItemCount. Tapping a row's image opens ActivityKomikDetail with that
 * row's manga id under CAT_ID.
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
import com.dalrevio.isekai.model.ModelKomikList;
import com.dalrevio.isekai.utils.ImageViewCircleTransform;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterKomikList extends RecyclerView.Adapter<AdapterKomikList.ItemViewHolder> {

	/**
	 * arraylist is a full copy made at construction, and
	 * filter() rebuilds listHome, the caller's list, from it.
	 */
	private ArrayList<ModelKomikList> listHome,arraylist;
	private LayoutInflater mInflater;
	private Activity context;
	/**
	 * Shared by every bind and overwritten each time, so between binds it holds whichever row was
	 * bound last.
	 */
	private ModelKomikList modelKomikList;

	public AdapterKomikList(Activity context, ArrayList<ModelKomikList> listHome) {
		this.context = context;
		this.listHome = listHome;
		this.mInflater = LayoutInflater.from(this.context);
		this.arraylist = new ArrayList<ModelKomikList>();
		this.arraylist.addAll(this.listHome);
	}

	@Override
	public AdapterKomikList.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_komik, parent, false);
		return new AdapterKomikList.ItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(AdapterKomikList.ItemViewHolder holder, final int position) {
		modelKomikList = listHome.get(position);

		Glide.with(context).load(modelKomikList.getMangaImage())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);

		holder.rating.setText(modelKomikList.getMangaRate());

		holder.title.setText(modelKomikList.getMangaName());

		// Appends a label to the count, so a view count of 1200 shows as 1200 Views.
		holder.description.setText(modelKomikList.getMangaView() + " Views");

		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the item again at the position captured for this row, rather than using
				// the shared field, which by click time belongs to the last bound row.
				modelKomikList = listHome.get(position);
				Intent intent = new Intent(context, ActivityKomikDetail.class);
				intent.putExtra("CAT_ID",modelKomikList.getMangaId());
                                context.startActivity(intent);
			}
		});

	}

	// Filters the list by manga name
	public void filter(String charText) {
		// Both the query and the names are lower-cased in the default locale before a substring
		// test. For example, the query NARU keeps Naruto. A null query throws at this line.
		charText = charText.toLowerCase(Locale.getDefault());
		listHome.clear();
		if (charText.length() == 0) {
			// An empty query brings back every item from the construction-time copy.
			listHome.addAll(arraylist);
		} else
		{
			for (ModelKomikList modelKomikList : arraylist)
			{
				if (modelKomikList.getMangaName().toLowerCase(Locale.getDefault())
						.contains(charText))
				{
					listHome.add(modelKomikList);
				}
			}
		}
		// A whole-list refresh, since the filter can change any number of rows.
		notifyDataSetChanged();
	}
	@Override
	public int getItemCount() {
		return listHome.size();
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {

		private TextView title,status,rating,description;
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
