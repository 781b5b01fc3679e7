/*
 * Lists the saved favourite manga from the local database, re-reading them each time the fragment
 * resumes. A tap on a row deletes it and rebuilds the list, and the search bar filters the current
 * adapter.
 */
package com.dalrevio.isekai.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrevio.isekai.R;
import com.dalrevio.isekai.adapter.AdapterKomikFav;
import com.dalrevio.isekai.database.KomikDatabaseHelper;
import com.dalrevio.isekai.model.ModelKomikFav;
import com.mancj.materialsearchbar.MaterialSearchBar;

/**
 * The saved favourite manga, with a search bar that filters them by name and a delete icon on
 * each row.
 */
public class FragmentFavourite extends Fragment {

    MaterialSearchBar searchBar;
    RecyclerView recyclerView;
    AdapterKomikFav adapterKomikFav;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the search bar and list layout of the manga list screen.
        View view = inflater.inflate(R.layout.activity_latest, container, false);
        searchBar = view.findViewById(R.id.searchView);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the bar's full current text on each change.
                filter(searchBar.getText());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    /** The rows change on the detail screen, so they are read again whenever the page shows. */
    @Override
    public void onResume() {
        super.onResume();
        showList();
    }

    /**
     * Opens a new database helper and adapter on every call. A row tap deletes that manga by its
     * id and calls showList again, so the list is re-read from the database rather than edited in
     * place.
     */
    void showList() {
        final KomikDatabaseHelper komikDatabaseHelper = new KomikDatabaseHelper(getActivity());
        adapterKomikFav = new AdapterKomikFav(getActivity(), komikDatabaseHelper.getFavouriteRecent());
        adapterKomikFav.setOnItemClickListener(new AdapterKomikFav.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ModelKomikFav obj, int pos) {
                komikDatabaseHelper.removeFavouriteByIdRecent(obj.getMangaId());
                showList();
            }
        });
        recyclerView.setAdapter(adapterKomikFav);
    }

    void filter(String text) {
        // Uses the adapter that the latest showList built; onResume runs showList before the page
        // becomes interactive.
        adapterKomikFav.filter(text);
    }
}
