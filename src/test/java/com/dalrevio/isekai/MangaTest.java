/*
 * Drives the manga screens through Harness against the local JSON server, so every title, count
 * and id asserted here comes from its data file. Each test starts a screen with start, which
 * settles pending work, then acts through clicks, type and tap. It reads the screen that would
 * open next through next, without launching it. Tests of the saved pages first seed a database
 * helper and then open ActivityKomik, so the page loads the seeded rows. checkSavedPage holds the
 * checks that the favourite and history pages share.
 */
package com.dalrevio.isekai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrevio.isekai.activity.ActivityChapterList;
import com.dalrevio.isekai.activity.ActivityInitialize;
import com.dalrevio.isekai.activity.ActivityKomik;
import com.dalrevio.isekai.activity.ActivityKomikDetail;
import com.dalrevio.isekai.activity.ActivityMangaList;
import com.dalrevio.isekai.activity.ActivitySlideImage;
import com.dalrevio.isekai.adapter.AdapterDaftarList;
import com.dalrevio.isekai.database.KomikDatabaseHelper;
import com.dalrevio.isekai.database.KomikHistoryDatabaseHelper;
import com.dalrevio.isekai.fragment.FragmentFavourite;
import com.dalrevio.isekai.fragment.FragmentGenreKomik;
import com.dalrevio.isekai.fragment.FragmentKomikHistory;
import com.dalrevio.isekai.model.ModelDaftarList;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MangaTest extends Harness {

    /** Opens a page of ActivityKomik and gives the fragment shown on it. */
    <T extends Fragment> T page(ActivityKomik komik, int page, Class<T> type) {
        ((ViewPager) komik.findViewById(R.id.viewpager)).setCurrentItem(page);
        // Settling lets the pager create the page's fragment and lets its loads finish before the
        // fragment list is searched.
        settle();
        // Matches the exact class, so a subclass is not found. If no fragment matches, an
        // AssertionError naming the class ends the test.
        for (Fragment fragment : komik.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type);
    }

    /**
     * Works on a fragment's view or a window's decor view alike. It returns the first view with
     * that id in the tree.
     */
    static RecyclerView list(View parent) {
        return parent.findViewById(R.id.recyclerView);
    }

    /**
     * Gives the manga tables a row with the same shape DatabaseTest.row builds, with the name
     * column fixed to "name".
     */
    static ContentValues manga(int id, String name, String tanggal) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("tanggal", tanggal);
        return values;
    }

    @Test
    public void bottomNavigationSelectsPagesAndTitles() {
        ActivityKomik komik = start(ActivityKomik.class);
        ViewPager pager = komik.findViewById(R.id.viewpager);
        BottomNavigationView navigation = komik.findViewById(R.id.navigation);
        Toolbar toolbar = komik.findViewById(R.id.toolbar);
        // The three arrays are parallel. Each menu item is clicked in turn, and its expected pager
        // page is also its index in the menu. A null title means the toolbar is hidden; for
        // example, ic_popular selects page 2 and the toolbar is GONE there.
        int[] items = {R.id.ic_request, R.id.ic_popular, R.id.ic_favourite, R.id.ic_history, R.id.ic_home};
        int[] pages = {1, 2, 3, 4, 0};
        String[] titles = {"Request", null, "Favourite", "History", "Isekai"};
        for (int i = 0; i < items.length; i++) {
            navigation.findViewById(items[i]).performClick();
            settle();
            assertEquals(pages[i], pager.getCurrentItem());
            assertTrue(navigation.getMenu().getItem(pages[i]).isChecked());
            assertEquals(titles[i] == null ? View.GONE : View.VISIBLE, toolbar.getVisibility());
            if (titles[i] != null) {
                assertEquals(titles[i], toolbar.getTitle().toString());
            }
        }
        // The Up button is expected to return to MainActivity with FLAG_ACTIVITY_CLEAR_TOP set.
        shadowOf(komik).clickMenuItem(android.R.id.home);
        Intent up = next(komik);
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void comicsHomeListsAndOpensDetail() {
        ActivityKomik komik = start(ActivityKomik.class);
        RecyclerView popular = komik.findViewById(R.id.recyclerPopular);
        assertEquals("Ashen Crown", text(row(popular, 0), R.id.title));
        // The description is the view count followed by " Views".
        assertEquals("5400 Views", text(row(popular, 0), R.id.description));
        assertEquals("Ashen Crown", text(row(komik.findViewById(R.id.recyclerLatest), 0), R.id.title));
        assertEquals("Moonlit Bakery", text(row(komik.findViewById(R.id.recyclerBestRate), 0), R.id.title));
        new AdapterDaftarList(komik, new ArrayList<ModelDaftarList>()); // another screen's list leaves this one's alone
        assertEquals(3, ((RecyclerView) komik.findViewById(R.id.recyclerDaftar)).getAdapter().getItemCount());
        // Row 1 of the popular list is the manga whose id is "1", the one the detail test shows as
        // "Iron Lotus". Clicking its image should carry that id as CAT_ID.
        row(popular, 1).findViewById(R.id.imageMain).performClick();
        Intent detail = next(komik);
        assertEquals(ActivityKomikDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("CAT_ID"));
    }

    @Test
    public void genrePageOpensTheGenresMangaWithSearch() {
        ActivityKomik komik = start(ActivityKomik.class);
        // The fragment's view is itself the RecyclerView of genres.
        RecyclerView genres = (RecyclerView) page(komik, 2, FragmentGenreKomik.class).getView();
        assertEquals(4, genres.getAdapter().getItemCount());
        // The first genre row is expected to be "Action", which goes out as the GENRE extra.
        row(genres, 0).performClick();
        Intent action = next(komik);
        assertEquals("Action", action.getStringExtra("GENRE"));
        // Builds the list screen from the intent the click produced, so it loads the Action genre.
        ActivityMangaList mangaList = Robolectric.buildActivity(ActivityMangaList.class, action).setup().get();
        settle();
        start(ActivityMangaList.class, "FROM", "GENRE", "GENRE", "Comedy");
        assertEquals(2, list(mangaList.getWindow().getDecorView()).getAdapter().getItemCount());
        // A query narrows the two titles to one, and an empty query restores the full list.
        type(mangaList.findViewById(R.id.searchView), "IRON");
        assertEquals(1, list(mangaList.getWindow().getDecorView()).getAdapter().getItemCount());
        type(mangaList.findViewById(R.id.searchView), "");
        assertEquals(2, list(mangaList.getWindow().getDecorView()).getAdapter().getItemCount());
    }

    @Test
    public void mangaDetailShowsChaptersSavesFavouriteAndHistory() {
        ActivityKomikDetail detail = start(ActivityKomikDetail.class, "CAT_ID", "1");
        assertEquals("Iron Lotus", text(detail.getWindow().getDecorView(), R.id.title));
        RecyclerView chapters = list(detail.getWindow().getDecorView());
        assertEquals("Chapter 2: The Queen", text(row(chapters, 1), R.id.title));
        // Opening the detail records a history row at once. The favourites table stays empty until
        // the button is pressed.
        assertEquals("Iron Lotus", new KomikHistoryDatabaseHelper(detail).getFavouriteRecent().get(0).getMangaName());
        assertEquals(0, new KomikDatabaseHelper(detail).getFavouriteRecent().size());

        detail.findViewById(R.id.buttonFavourite).performClick();
        // The saved favourite keeps the description the server sent.
        assertEquals("A smith forges a blade for a queen.", new KomikDatabaseHelper(detail).getFavouriteRecent().get(0).getMangaDesc());

        // A chapter row's image opens the chapter list for the same manga, passing CAT_ID "1" on.
        row(chapters, 0).findViewById(R.id.imageMain).performClick();
        Intent chapterList = next(detail);
        assertEquals(ActivityChapterList.class.getName(), chapterList.getComponent().getClassName());
        assertEquals("1", chapterList.getStringExtra("CAT_ID"));
    }

    @Test
    public void chapterListSearchesAndOpensTheChapter() {
        ActivityChapterList chapters = start(ActivityChapterList.class, "CAT_ID", "1");
        start(ActivityChapterList.class, "CAT_ID", "2");
        RecyclerView list = list(chapters.getWindow().getDecorView());
        assertEquals(2, list.getAdapter().getItemCount());
        // The lowercase "queen" keeps only "Chapter 2: The Queen", so the filter ignores case.
        // That chapter's id is "102".
        type(chapters.findViewById(R.id.searchView), "queen");
        assertEquals(1, list.getAdapter().getItemCount());
        // Uses a real touch sequence because the list reacts to taps through a touch listener, not
        // a click on the row view.
        tap(list, 0);
        Intent open = next(chapters);
        assertEquals(ActivityInitialize.class.getName(), open.getComponent().getClassName());
        assertEquals("102", open.getStringExtra("CHAP_ID"));
    }

    @Test
    public void readingAChapterPagesItsImagesFromTheFirst() {
        // ActivityInitialize loads the chapter's images, hands them to ActivitySlideImage and
        // finishes itself. Reading starts at position 0, with the image URLs in the server's
        // order.
        ActivityInitialize initialize = start(ActivityInitialize.class, "CHAP_ID", "101");
        Intent slides = next(initialize);
        assertTrue(initialize.isFinishing());
        assertEquals(0, slides.getIntExtra("POSITION_ID", -1));
        assertArrayEquals(new String[]{"http://api.example/images/iron-lotus-1-p1.png", "http://api.example/images/iron-lotus-1-p2.png",
                "http://api.example/images/iron-lotus-1-p3.png"}, slides.getStringArrayExtra("IMAGE_ARRAY"));
        ActivitySlideImage reader = Robolectric.buildActivity(ActivitySlideImage.class, slides).setup().get();
        // The reader's pager is the first child of the content view.
        ViewPager pager = (ViewPager) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void favouritePageSearchesDeletesAndOpens() {
        KomikDatabaseHelper favourites = new KomikDatabaseHelper(RuntimeEnvironment.getApplication());
        // Manga 1 gets the Dec 1 stamp and manga 2 the Dec 2 stamp. Favourites list the oldest
        // first, so "Iron Lotus" leads this page.
        favourites.addFavouriteRecent("recentkomik", manga(1, "Iron Lotus", "2026.12.01.10:00:00"), null, 1);
        favourites.addFavouriteRecent("recentkomik", manga(2, "Moonlit Bakery", "2026.12.02.10:00:00"), null, 2);
        ActivityKomik komik = start(ActivityKomik.class);
        View page = page(komik, 3, FragmentFavourite.class).getView();
        checkSavedPage(komik, page, "Iron Lotus");
        // Deleting a row on the page also removes it from the database, leaving one of the two
        // seeded rows.
        assertEquals(1, favourites.getFavouriteRecent().size());
    }

    @Test
    public void historyPageSearchesDeletesAndOpens() {
        KomikHistoryDatabaseHelper history = new KomikHistoryDatabaseHelper(RuntimeEnvironment.getApplication());
        history.addFavouriteRecent("historykomik", manga(1, "Iron Lotus", "2026.12.01.10:00:00"), null, 1);
        // History lists the newest first, so "Moonlit Bakery", stamped Dec 2, leads this page.
        history.addFavouriteRecent("historykomik", manga(2, "Moonlit Bakery", "2026.12.02.10:00:00"), null, 2);
        ActivityKomik komik = start(ActivityKomik.class);
        View page = page(komik, 4, FragmentKomikHistory.class).getView();
        checkSavedPage(komik, page, "Moonlit Bakery");
        assertEquals(1, history.getFavouriteRecent().size());
    }

    /** The shared rules of the favourite and history pages: filter, restore, open, delete. */
    void checkSavedPage(ActivityKomik komik, View page, String first) {
        RecyclerView list = list(page);
        assertEquals(first, text(row(list, 0), R.id.title));
        // "BAKERY" matches only "Moonlit Bakery", so the page's filter ignores case.
        type(page.findViewById(R.id.searchView), "BAKERY");
        assertEquals(1, list.getAdapter().getItemCount());
        type(page.findViewById(R.id.searchView), "");
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is the second seeded manga in the page's order. Clicking its image should open the
        // detail screen.
        row(list, 1).findViewById(R.id.imageMain).performClick();
        assertEquals(ActivityKomikDetail.class.getName(), next(komik).getComponent().getClassName());
        // Deletes the row that leads the page, the one passed as first.
        row(list, 0).findViewById(R.id.imageDelete).performClick();
        // Settling lets the deletion and the list refresh finish before the count is read.
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void requestPageMailsTheTitleAndRefusesAnEmptyOne() {
        ActivityKomik komik = start(ActivityKomik.class);
        assertEquals("Request Manga", ((TextView) komik.findViewById(R.id.textRequest)).getText().toString());
        // An empty title only raises the toast, and no intent is started.
        komik.findViewById(R.id.buttonSend).performClick();
        assertEquals("Enter a title first", ShadowToast.getTextOfLatestToast());
        assertNull(next(komik));

        ((EditText) komik.findViewById(R.id.editTitle)).setText("Ashen Crown II");
        komik.findViewById(R.id.buttonSend).performClick();
        // A filled title gives a SENDTO mail intent. Its subject is the page's own label and its
        // body is the typed title.
        Intent mail = next(komik);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:request@api.example", mail.getDataString());
        assertEquals("Request Manga", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Ashen Crown II", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
