/*
 * Robolectric tests that open LiveRoomActivity against a local ApiServer. They check which video
 * room fragment each room id gets, how the seven-seat layout is scaled, and how the apply button,
 * back button, phone-call muting and room-closed flow behave. Every test enters through open(),
 * which first destroys any earlier activity with close() and waits until the server has dropped
 * the previous user from that room, so only one controller is ever live and opened.get(0) is
 * always the current room. callAs posts to the server under another uid, as a second device would,
 * and waitFor polls until asynchronous replies reach the UI. Server room properties are edited
 * directly before a room opens so that the first fetch carries them.
 */
package com.meldatra.tmyl.view.fragment.dating;

import static com.meldatra.tmyl.Launch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.vo.UserVO;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.comm.helper.ApiClient;
import com.meldatra.tmyl.view.activity.dating.AssessAnchorActivity;
import com.meldatra.tmyl.view.activity.dating.LiveEndActivity;
import com.meldatra.tmyl.view.activity.dating.LiveRoomActivity;
import com.meldatra.tmyl.view.widget.dating.ApplyView;
import com.meldatra.tmyl.view.widget.dating.P7VideoLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;
import server.State;

/** The video rooms entered through LiveRoomActivity on the backend stand-in, 1080 px wide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoRoomsTest {
    /**
     * Created in setUp and stopped in tearDown for every test; its url goes to ApiClient, so all
     * of the app's calls reach this server.
     */
    private ApiServer server;
    /**
     * Controllers of the activities opened by open(); close() destroys them all and clears the
     * list, so at most one is held at a time and index 0 is the current room activity.
     */
    private final List<ActivityController<LiveRoomActivity>> opened = new ArrayList<>();
    /**
     * Room id of the last open() call; null before the first, and used to wait until the server
     * has recorded the previous user's leave.
     */
    private String room;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiClient.setBaseUrl(server.url());
        // Microphone and camera are granted on the shadow application before any room opens, so
        // the room finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() throws Exception {
        // Activities are closed before the server stops, because close() waits until RoomManager
        // reports it has left the room.
        close();
        server.stop();
    }

    /**
     * Pauses, stops and destroys each opened activity in lifecycle order, then blocks until
     * RoomManager's singleton is out of the room, so the next open() starts with no room joined.
     */
    private void close() throws InterruptedException {
        for (ActivityController<LiveRoomActivity> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
        waitFor(() -> !RoomManager.getInstance().isInRoom());
    }

    private boolean hasMember(String roomId, String userId) {
        // The lock is the server's state object, because the server thread changes room members
        // while this test thread reads them.
        synchronized (server.state()) {
            return State.ids(server.state().room(roomId), "members").contains(userId);
        }
    }

    /** Signs the seed user in and opens the room; returns its shown room fragment. */
    private Fragment open(String userId, String roomId) throws Exception {
        close();
        // A call names its user only as it is sent: the server must have the leave before another user signs in.
        if (room != null) {
            // The previous user's id is read before setUser below replaces it, so the wait checks
            // the user who actually left.
            String left = room, user = UserManager.getInstance().getUser().getId();
            waitFor(() -> !hasMember(left, user));
        }
        room = roomId;
        // Builds the signed-in user from JSON with only an id and the NORMAL role; the id is
        // spliced in raw.
        UserManager.getInstance().setUser(new Gson().fromJson("{\"id\":\"" + userId + "\",\"role\":\"NORMAL\"}", UserVO.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class).putExtra("roomId", roomId);
        // setup() runs create, start and resume, but the room fragment appears only after the room
        // loads, hence the wait on the next line.
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        opened.add(controller);
        // shown() is null until a fragment sits in audioroom_content, and its view is null until
        // that fragment has created it; both must hold before the fragment is returned.
        waitFor(() -> shown() != null && shown().getView() != null);
        return shown();
    }

    private Fragment shown() {
        // Always reads the first controller, which is correct because open() closes every earlier
        // one first.
        return opened.get(0).get().getSupportFragmentManager().findFragmentById(R.id.audioroom_content);
    }

    private LiveRoomActivity activity() {
        return opened.get(0).get();
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static String applyText(Fragment f) {
        // The ApplyView's label is its first child, cast to TextView.
        return ((TextView) ((ApplyView) f.getView().findViewById(R.id.room_mic_apply)).getChildAt(0)).getText().toString();
    }

    /**
     * Collects the text of the view and all of its descendants, depth first with a parent before
     * its children.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static List<String> page(Fragment f) {
        Fragment page = f.getChildFragmentManager().findFragmentByTag("room_list");
        // Returns an empty list while the page tagged "room_list" is absent or has no view yet, so
        // waitFor can keep polling without a null check.
        return page == null || page.getView() == null ? new ArrayList<>() : texts(page.getView());
    }

    /** Clicks as a user does: debounced clicks are let through again once the looper runs. */
    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, including re-enabling a debounced
        // view before the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A call to the backend made by another user (the owner, say), as another phone would. */
    private void callAs(String uid, String path, String json) throws IOException {
        // The uid header names the caller, so the request acts as another user without changing
        // the app's signed-in user.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("uid", uid);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Reading the whole response blocks until the server has handled the call, so the test's
        // next step sees its effect on server state.
        c.getInputStream().readAllBytes();
        c.disconnect();
    }

    @Test
    public void eachVideoModeShowsItsFragment() throws Exception {
        Fragment p1 = open("10007", "1001");
        assertEquals(VideoP1RoomFragment.class, p1.getClass());
        assertEquals("Nina", text(p1, R.id.room_owner_name));
        // The single-seat room lays out exactly one video seat.
        assertEquals(1, ((android.view.ViewGroup) p1.getView().findViewById(R.id.room_video_seats)).getChildCount());

        Fragment open3p = open("10007", "1002");
        assertEquals(VideoP3RoomFragment.class, open3p.getClass());
        assertEquals(3, ((android.view.ViewGroup) open3p.getView().findViewById(R.id.room_video_seats)).getChildCount());
        assertEquals(View.VISIBLE, open3p.getView().findViewById(R.id.room_mic_up).getVisibility());

        assertEquals(VideoP3RoomFragment.class, open("10007", "1003").getClass());
        assertEquals(VideoP7RoomFragment.class, open("10007", "1004").getClass());
    }

    @Test
    public void aPhoneCallMutesTheAnchorOnMicUntilItEnds() throws Exception {
        open("10003", "1001");
        List<String> calls = RoomManager.getInstance().getRtcManager().getRtcEngine().getCalls();
        // Counts earlier mute calls first, since entering the room can add some; only the change
        // is asserted.
        int before = java.util.Collections.frequency(calls, "muteLocalAudioStream");
        // Ringing, then idle, with the looper idled after each broadcast so the receiver handles
        // one state before the next arrives.
        for (String state : new String[]{android.telephony.TelephonyManager.EXTRA_STATE_RINGING, android.telephony.TelephonyManager.EXTRA_STATE_IDLE}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(android.telephony.TelephonyManager.EXTRA_STATE, state));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both the mute on ringing and the unmute on idle go through muteLocalAudioStream, so
        // exactly two calls are added.
        assertEquals(before + 2, java.util.Collections.frequency(calls, "muteLocalAudioStream"));
    }

    @Test
    public void p7SeatsAreScaledFromTheCanvasAndRankingsCapAt99() throws Exception {
        // Set on the server before open() so the first room fetch carries them; 150 must be shown
        // capped, while 99 is shown as it is.
        server.state().room("1004").addProperty("weekRanking", 150);
        server.state().room("1004").addProperty("dayRanking", 99);
        Fragment p7 = open("10008", "1004");

        // A 720x960 canvas on a 1080 px wide screen: everything at 1.5x.
        AbsoluteLayout seats = p7.getView().findViewById(R.id.room_video_agora);
        // 720 times 1.5 gives the 1080 width, and 960 times 1.5 gives the 1440 height.
        assertEquals(1080, seats.getLayoutParams().width);
        assertEquals(1440, seats.getLayoutParams().height);
        List<P7VideoLayout> slots = new ArrayList<>();
        for (int i = 0; i < seats.getChildCount(); i++) {
            if (seats.getChildAt(i) instanceof P7VideoLayout) slots.add((P7VideoLayout) seats.getChildAt(i));
        }
        assertEquals(7, slots.size());
        AbsoluteLayout.LayoutParams host = (AbsoluteLayout.LayoutParams) slots.get(0).getLayoutParams();
        // A 480 by 480 host seat on the canvas becomes 720 by 720.
        assertEquals(720, host.width);
        assertEquals(720, host.height);
        AbsoluteLayout.LayoutParams second = (AbsoluteLayout.LayoutParams) slots.get(1).getLayoutParams();
        // A canvas x of 480 becomes 720 and a width of 240 becomes 360, so the second slot sits
        // right of the host.
        assertEquals(720, second.x);
        assertEquals(360, second.width);
        AbsoluteLayout.LayoutParams info = (AbsoluteLayout.LayoutParams) p7.getView().findViewById(R.id.room_info_layout).getLayoutParams();
        // The info block at canvas 240,720 lands at 360,1080.
        assertEquals(360, info.x);
        assertEquals(1080, info.y);
        // The host slot is bound to user 10002, the user who ends the live in the back test.
        assertEquals("10002", slots.get(0).getUserId());

        // Rankings arrive after the view is built, so the week label is polled and the day label
        // is read only afterwards.
        waitFor(() -> text(p7, R.id.room_ranking_week).equals("周榜 99+"));
        assertEquals("日榜 99", text(p7, R.id.room_ranking_day));
    }

    @Test
    public void p7ApplyButtonFollowsTheMicState() throws Exception {
        // With free mic off, joining the mic needs an application.
        server.state().room("1004").addProperty("freeMic", false);
        Fragment p7 = open("10008", "1004");
        assertEquals("申请连麦", applyText(p7));

        click(p7.getView().findViewById(R.id.room_mic_apply));
        waitFor(() -> applyText(p7).equals("已申请"));
        // The server's applies array holds exactly the applicant's id.
        assertEquals("[\"10008\"]", server.state().room("1004").get("applies").toString());

        // A second tap opens the apply list instead of filing again.
        click(p7.getView().findViewById(R.id.room_mic_apply));
        assertFalse(p7.getChildFragmentManager().getFragments().isEmpty());
        // Still one entry: the second tap filed nothing.
        assertEquals(1, server.state().room("1004").getAsJsonArray("applies").size());

        // The owner seats the applicant: the button shows the link.
        callAs("10002", "mic/control", "{\"roomId\":\"1004\",\"micPos\":3,\"cmd\":\"UP_MIC\",\"userId\":\"10008\"}");
        // The label changes only when the server's mic change is pushed to this client, hence the
        // wait.
        waitFor(() -> applyText(p7).equals("连麦中"));
    }

    @Test
    public void p7WishGiftSingleTeamAndRechargeOpenTheirPages() throws Exception {
        // Sent before the room opens, so the host's wish list already counts one arrival of that
        // gift.
        callAs("10007", "gift/send", "{\"userId\":\"10002\",\"giftId\":\"g2\",\"roomId\":\"1004\"}");
        Fragment p7 = open("10008", "1004");
        // The room shown again, as on a room switch, keeps one overlap on the team avatars.
        ((VideoP7RoomFragment) p7).refresh(activity().getIntent().getExtras());
        // One decoration after a second refresh shows that refresh does not add another.
        assertEquals(1, ((RecyclerView) p7.getView().findViewById(R.id.room_singleteam_list)).getItemDecorationCount());

        // The host's wish gifts with how many arrived.
        click(p7.getView().findViewById(R.id.room_ranking_gift_box));
        waitFor(() -> page(p7).contains("Heart 1/10"));
        assertTrue(page(p7).contains("Crown 0/1"));
        ((androidx.fragment.app.DialogFragment) p7.getChildFragmentManager().findFragmentByTag("room_list")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // Joining the single team flips the label; the team page then lists the new member.
        click(p7.getView().findViewById(R.id.room_owner_jointeam));
        waitFor(() -> text(p7, R.id.room_owner_jointeam).equals("单身团"));
        click(p7.getView().findViewById(R.id.room_owner_jointeam));
        // The team page is polled for the member who just joined.
        waitFor(() -> page(p7).contains("Sam"));
        assertTrue(page(p7).contains("你已加入单身团"));

        // Recharging never reports paid.
        click(p7.getView().findViewById(R.id.room_amount_recharge));
        // The alert is read straight after the click; no server reply is awaited.
        assertEquals("当前无法完成支付，请稍后再试",
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void p7BackDependsOnTheMic() throws Exception {
        // A guest off mic: the first back only hints, a second one soon after leaves.
        Fragment viewer = open("10008", "1004");
        click(viewer.getView().findViewById(R.id.room_back));
        assertEquals("再按一次退出房间", ShadowToast.getTextOfLatestToast());
        assertFalse(activity().isFinishing());
        // click() idles the looper without moving the clock, so this second back falls within the
        // window after the hint and finishes the activity.
        click(viewer.getView().findViewById(R.id.room_back));
        assertTrue(activity().isFinishing());

        // A guest on mic is asked to leave the mic and stays.
        Fragment guest = open("10007", "1004");
        click(guest.getView().findViewById(R.id.room_back));
        assertFalse(activity().isFinishing());
        // The back on mic leaves the user seated and the activity open.
        assertTrue(RoomManager.getInstance().isOnMic());

        // The host on mic gets the exit dialog; ending the live opens the live-end screen.
        Fragment host = open("10002", "1004");
        click(host.getView().findViewById(R.id.room_back));
        androidx.fragment.app.DialogFragment exit =
                (androidx.fragment.app.DialogFragment) host.getChildFragmentManager().findFragmentByTag("exit_room");
        assertNotNull(exit);
        assertFalse(activity().isFinishing());
        click(exit.getView().findViewById(R.id.exit_room_leave));
        // getNextStartedActivity removes the intent it returns, so a later call returns the one
        // started before it.
        assertEquals(LiveEndActivity.class.getName(), shadowOf(activity()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity().isFinishing());
    }

    @Test
    public void roomClosedOpensLiveEndAndAnchorAssessment() throws Exception {
        open("10007", "1001");
        // The room's anchor leaves from another device, which closes the room for 10007.
        callAs("10003", "room/leave", "{\"roomId\":\"1001\"}");
        waitFor(() -> activity().isFinishing());
        // Started in this order: the live-end screen, then the assessment (the latest comes first here).
        assertEquals(AssessAnchorActivity.class.getName(), shadowOf(activity()).getNextStartedActivity().getComponent().getClassName());
        // This second call returns the earlier intent, the live-end screen.
        Intent liveEnd = shadowOf(activity()).getNextStartedActivity();
        assertEquals(LiveEndActivity.class.getName(), liveEnd.getComponent().getClassName());

        // The live-end screen is launched with the exact intent the room passed, so it reads the
        // room's data from it.
        LiveEndActivity end = Robolectric.buildActivity(LiveEndActivity.class, liveEnd).setup().get();
        waitFor(() -> ((TextView) end.findViewById(R.id.liveend_nickname)).getText().toString().equals("Nina"));
        // The end screen shows 2 as its people count.
        assertEquals("2", ((TextView) end.findViewById(R.id.liveend_people_count)).getText().toString());
        click(end.findViewById(R.id.liveend_return));
        assertTrue(end.isFinishing());
    }
}
