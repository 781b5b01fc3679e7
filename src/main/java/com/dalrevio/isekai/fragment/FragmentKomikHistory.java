/*
 * Fills the favourites page's list with the read-manga history, reusing FragmentFavourite's list
 * view and its search hook. showList builds a fresh adapter from the history database and runs
 * itself again after each delete, so filter always works on the adapter set last.
 */
package com.dalrevio.isekai.fragment;

import android.view.View;

import com.dalrevio.isekai.adapter.AdapterKomikHistory;
import com.dalrevio.isekai.database.KomikHistoryDatabaseHelper;
import com.dalrevio.isekai.model.ModelKomikHistory;

/**
 * The manga read before, newest first, on the same page as the favourites: search bar and a
 * delete icon on each row.
 */
public class FragmentKomikHistory extends FragmentFavourite {

    /**
     * Null until showList first runs, and filter dereferences it, so showList must run before any
     * search text arrives.
     */
    AdapterKomikHistory adapterKomikHistory;

    @Override
    void showList() {
        final KomikHistoryDatabaseHelper komikHistoryDatabaseHelper = new KomikHistoryDatabaseHelper(getActivity());
        adapterKomikHistory = new AdapterKomikHistory(getActivity(), komikHistoryDatabaseHelper.getFavouriteRecent());
        adapterKomikHistory.setOnItemClickListener(new AdapterKomikHistory.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ModelKomikHistory obj, int pos) {
                komikHistoryDatabaseHelper.removeFavouriteByIdRecent(obj.getMangaId());
                showList();
            }
        });
        recyclerView.setAdapter(adapterKomikHistory);
    }

    @Override
    void filter(String text) {
        adapterKomikHistory.filter(text);
    }
}
