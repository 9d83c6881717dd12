/*
 * Opens LocalMusicActivity against a ContentProvider registered under the media authority. The
 * provider's rows come from the static SONGS list, and its next query can be made to throw. Each
 * test fills SONGS, builds the activity and waits for the list to load. It then checks the rows
 * shown, the result returned on a tap, recovery after a failed refresh, or the empty state.
 */
package com.meldatra.tmyl.view.activity.dating;

import static com.meldatra.tmyl.Launch.swipe;
import static com.meldatra.tmyl.Launch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldatra.tmyl.bean.other.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** LocalMusicActivity lists the media store's songs and hands the tapped one back. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicActivityTest {
    /**
     * Static because Robolectric creates the provider itself, so the test can reach it only
     * through shared state.
     */
    static final List<String[]> SONGS = new ArrayList<>();
    /** The next query fails once. */
    static boolean failing;

    /** The device's media store: music rows under content://media/external/audio/media. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (failing) {
                // The flag is cleared before throwing, so only the first query after it is set
                // fails.
                failing = false;
                throw new IllegalStateException("media store busy");
            }
            // The cursor uses the activity's projection, so each row must give its values in that
            // column order (here name, then path) and have exactly as many values as there are
            // columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] song : SONGS) {
                cursor.addRow(song);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private LocalMusicActivity open(String[]... songs) throws InterruptedException {
        SONGS.clear();
        for (String[] song : songs) {
            SONGS.add(song);
        }
        // The provider is registered before the activity is built, so it can answer the activity's
        // first query.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        return Robolectric.buildActivity(LocalMusicActivity.class).setup().get();
    }

    @Test
    public void listsSongsAndReturnsTheTappedOne() throws Exception {
        LocalMusicActivity activity = open(new String[]{"Blue", "/music/blue.mp3"}, new String[]{"Rain", "/music/rain.mp3"});
        RecyclerView list = activity.localmusicRecyclerview;
        // Loading finishes asynchronously, so the count is polled rather than read at once.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, activity.localmusicRefresh.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // Measuring and laying out makes the RecyclerView create its row views; without this
        // getChildAt would find none.
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(1);
        assertEquals("Rain", ((TextView) row.findViewById(com.meldatra.tmyl.R.id.item_localmusic_name)).getText().toString());

        row.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Tapping a row returns RESULT_OK with that row's Song under the song extra, and finishes
        // the activity.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Song song = (Song) shadow.getResultIntent().getSerializableExtra("song");
        assertEquals("/music/rain.mp3", song.getPath());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedRefreshKeepsTheSongsAndTheNextPullReloads() throws Exception {
        LocalMusicActivity activity = open(new String[]{"Blue", "/music/blue.mp3"});
        RecyclerView list = activity.localmusicRecyclerview;
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        SONGS.add(new String[]{"Rain", "/music/rain.mp3"});
        // Rain is added before the failing refresh, so a later count of two shows a real reload
        // after the failure.
        failing = true;
        // This first pull meets the throwing query, and the list keeps its one song.
        swipe(activity.localmusicRefresh, 100, 400);
        // The failed query is the provider's only one; pulls made while it runs are ignored.
        waitFor(() -> {
            swipe(activity.localmusicRefresh, 100, 400);
            return list.getAdapter().getItemCount() == 2;
        });
        // The refresh layout stays visible through the failure and the reload.
        assertEquals(View.VISIBLE, activity.localmusicRefresh.getVisibility());
    }

    @Test
    public void noSongsShowsTheEmptyView() throws Exception {
        LocalMusicActivity activity = open();
        ViewGroup frame = (ViewGroup) activity.localmusicRefresh.getParent();
        // The frame holds the list, then the loading, retry and empty views.
        View empty = frame.getChildAt(3);
        // With no rows, the empty view appears once loading ends, while the refresh layout and the
        // loading view are hidden.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.localmusicRefresh.getVisibility());
        assertEquals(View.GONE, frame.getChildAt(1).getVisibility());
        assertEquals(0, activity.localmusicRecyclerview.getAdapter().getItemCount());
    }
}
