package com.dalrevio.isekai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs each test against the stand-in server, reached as the HTTP proxy, with AsyncTasks run on demand. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    HttpServer server;
    PausedExecutorService executor = new PausedExecutorService();

    @Before
    public void startServer() throws Exception {
        // The external storage's Android/data folder is made before the server or any screen
        // starts.
        new File(Environment.getExternalStorageDirectory(), "Android/data").mkdirs();
        server = ApiServer.start();
        // With these properties set, plain http connections to any host go to the local server, so
        // the app's absolute URLs work unchanged; https requests are not routed here.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // AsyncTasks now queue on this executor and run only when settle calls runAll.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    @After
    public void stopServer() {
        // Cleared so that later connections in the same JVM don't go to a port that is closed once
        // the server stops.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
        // shutdownNow drops any task that settle never ran.
        executor.shutdownNow();
    }

    /** Runs the pending background work and what it posts back, with time for delays and layout. */
    void settle() {
        // Four rounds, because work posted to the main looper can start more AsyncTasks, whose
        // results post back in turn; a deeper chain stays pending. Each round advances the clock
        // 500 ms, 2 s in all.
        for (int i = 0; i < 4; i++) {
            executor.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Starts a screen with string extras given as name, value pairs, and lets it load. */
    <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        // Extras come in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static View row(RecyclerView list, int position) {
        // A row that isn't laid out has no view holder, so this throws NullPointerException
        // instead of returning null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger's tap on a row, as a touch listener on the list sees it. */
    void tap(RecyclerView list, int position) {
        View child = row(list, position);
        // The row's centre in the list's own coordinates, since getLeft and getTop are relative to
        // the parent.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 50 ms after the DOWN at the same point, well inside the long-press timeout,
        // so it reads as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Types into a search bar's field. */
    void type(ViewGroup searchBar, String query) {
        ((EditText) searchBar.getChildAt(0)).setText(query);
        settle();
    }
}
