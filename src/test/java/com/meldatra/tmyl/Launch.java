package com.meldatra.tmyl;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.meldatra.tmyl.bean.emums.MainTabFragment;
import com.meldatra.tmyl.bean.vo.UserVO;
import com.meldatra.tmyl.chatroom.RedEnvelopeManager;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.chatroom.floating.FloatRoomWindow;
import com.meldatra.tmyl.comm.CountDownHelper;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.comm.helper.ApiClient;
import com.meldatra.tmyl.view.activity.dating.LiveRoomActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * The start: mvn -q test -Dtest=Launch -Droom=<id>. Starts the backend stand-in on its seed data,
 * signs in a seed user (-Duser=<id>, default 10004), opens LiveRoomActivity with the room id and
 * prints the texts the screen shows, a dialog's with them. With -Dtab=<MainTabFragment name> it
 * shows that main tab page instead, as the host's main screen would. The tests use its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    public static ApiServer server;

    @Test
    public void launch() {
        signIn(System.getProperty("user", "10004"));
        String tab = System.getProperty("tab");
        if (tab != null) {
            // Tab mode returns early, so no room is opened and no dialog texts are read.
            System.out.println("tab " + tab + ": " + String.join(" | ", texts(tab(tab).getWindow().getDecorView())));
            return;
        }
        String roomId = System.getProperty("room", "1005");
        List<String> shown = texts(open(roomId).get().getWindow().getDecorView());
        // A dialog over the room, such as a refused entry, has its own window, so its texts are
        // read separately and appended after the room's.
        if (dialog() != null) {
            shown.addAll(texts(dialog().getWindow().getDecorView()));
        }
        System.out.println("room " + roomId + ": " + String.join(" | ", shown));
    }

    /** Starts the server stand-in, points the app at it and signs the seed user in. */
    public static void signIn(String userId) {
        // The server is started once and reused until tearDown stops it; the API base URL is
        // pointed at it each time it starts.
        if (server == null) {
            server = ApiServer.start();
            ApiClient.setBaseUrl(server.url());
        }
        // The user record is taken from the server's state as JSON and parsed into the app's
        // UserVO, so the signed-in user matches the server's data.
        UserManager.getInstance().setUser(new Gson().fromJson(server.state().user(userId), UserVO.class));
        Application app = RuntimeEnvironment.getApplication();
        // Granting audio and camera up front means the room's permission checks find them already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    static ActivityController<LiveRoomActivity> open(String roomId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class);
        if (roomId != null) {
            // A null room id leaves the extra out entirely, which tests use for the missing-extras
            // case.
            intent.putExtra("roomId", roomId);
        }
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        // setup returns before the server has answered; this waits for one of three outcomes: the
        // activity finished, the room's message list exists, or a dialog is showing.
        waitFor(() -> controller.get().isFinishing() || controller.get().findViewById(R.id.room_msg_list) != null || dialog() != null);
        return controller;
    }

    /** The dialog on screen, if one shows. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so only a showing one counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** A main tab page in a plain activity, once its pages have loaded. */
    public static FragmentActivity tab(String name) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            // The name must be a MainTabFragment constant, or valueOf throws
            // IllegalArgumentException; the page class is built through its no-argument
            // constructor and added with commitNow, so it is attached before waiting starts.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, (Fragment) MainTabFragment.valueOf(name).getCls().getDeclaredConstructor().newInstance()).commitNow();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Loaded means there is no visible ProgressBar and no visible RecyclerView whose adapter
        // has items but which has no child views yet.
        waitFor(() -> shown(activity.getWindow().getDecorView()).stream().noneMatch(v -> v instanceof ProgressBar
                || v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0 && ((RecyclerView) v).getChildCount() == 0));
        return activity;
    }

    /** Runs the main looper until the condition holds; server answers come from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Each round runs all due main-looper tasks, then sleeps 20 ms so other threads can
        // deliver; after 30 seconds of wall time the test fails.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /** A call to the server stand-in as the given user. */
    static void post(String path, String uid, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The uid header carries the acting user's id.
        c.setRequestProperty("uid", uid);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response completes the request; HttpURLConnection throws IOException here on
        // an error status, which fails the calling test.
        c.getInputStream().close();
    }

    /** The visible views, in tree order. */
    static List<View> shown(View view) {
        List<View> out = new ArrayList<>();
        // A hidden view hides its whole subtree, so its children are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The non-empty texts of the visible views, in tree order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (View v : shown(view)) {
            // EditText and Button extend TextView, so their non-empty text counts too.
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** A finger drag down the view from fromY to toY (equal for a tap). */
    public static void swipe(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Only down and up are sent, with no move events between them, at x = 10 and 50 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /** Leaves the room a test opened, drops its envelopes and countdown, and stops the server. */
    @After
    public void tearDown() {
        // The float window is hidden first, since it can outlive the activity; then the room is
        // left and the looper run so that leaving completes before shared state is cleared.
        FloatRoomWindow.hide();
        if (RoomManager.getInstance().isInRoom()) {
            RoomManager.getInstance().leaveRoom(null, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        CountDownHelper.getInstance().cancel();
        RedEnvelopeManager.getInstance().clear();
        if (server != null) {
            // Nulling the field makes the next signIn start a new server.
            server.stop();
            server = null;
        }
    }
}
