/*
 * Drives the live room screen end to end. Each test signs a user in, opens a room, then changes
 * the room from outside, either by posting requests as another user or by sending IM messages. It
 * then waits until the screen or the room state shows the change. The static Launch helpers carry
 * these calls, and waitFor blocks on a condition, so each check after it runs only once the
 * asynchronous update has landed. The activity field holds the opened screen for ranking, and
 * tearDown resets Launch after every test.
 */
package com.meldatra.tmyl;

import static com.meldatra.tmyl.Launch.open;
import static com.meldatra.tmyl.Launch.post;
import static com.meldatra.tmyl.Launch.signIn;
import static com.meldatra.tmyl.Launch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.telephony.TelephonyManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatra.tmyl.chatroom.RedEnvelopeManager;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.view.activity.dating.LiveRoomActivity;
import com.meldatra.tmyl.view.activity.message.FloatMessageActivity;

import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The room screen as the server stand-in and the IM hub tell it changes. */
@RunWith(RobolectricTestRunner.class)
public class RoomChangesTest {
    /**
     * Set by each test from open(...).get(); ranking reads its views, so ranking may only be
     * called after a test has opened a room.
     */
    private LiveRoomActivity activity;

    /**
     * A RecyclerView creates no row views until it is measured and laid out, so the list is forced
     * through both at 1000 by 200 before Launch.texts reads the rows; in the first test this
     * yields S then M.
     */
    private List<String> ranking() {
        RecyclerView list = activity.findViewById(R.id.room_top_ranking_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        return Launch.texts(list);
    }

    /**
     * The helper's tearDown runs on a new Launch instance, so what it resets is held outside any
     * one instance.
     */
    @After
    public void tearDown() {
        new Launch().tearDown();
    }

    @Test
    public void roomEditKeepsTheRankingAndASeatedApplicantLeavesTheApplyCount() throws Exception {
        signIn("10001");
        activity = open("1005").get();
        assertEquals(Arrays.asList("S", "M"), ranking());
        // Turning on private mode as owner 10001 must not rebuild the ranking; waiting on
        // isPrivateMode makes sure the edit has reached the room info before the ranking is read
        // again.
        post("room/edit", "10001", "{\"roomId\":\"1005\",\"privateMode\":true}");
        waitFor(() -> RoomManager.getInstance().getRoomInfo().isPrivateMode());
        assertEquals(Arrays.asList("S", "M"), ranking());

        TextView badge = activity.findViewById(R.id.room_apply_list_count);
        // User 10004 applies for a seat, so the owner's apply badge becomes visible and shows 1.
        post("mic/apply", "10004", "{\"roomId\":\"1005\"}");
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        // Seating that same applicant at seat 4 settles the application, and with none left the
        // badge is hidden rather than showing 0.
        post("mic/control", "10001", "{\"roomId\":\"1005\",\"micPos\":4,\"userId\":\"10004\",\"cmd\":\"UP_MIC\"}");
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void theHostsNoticeEditIsTheNoticeTheRoomShows() {
        signIn("10002");
        activity = open("1004").get();
        // Tapping the notice opens an AlertDialog whose custom frame holds the text field as its
        // first child; the test fills it, presses the positive button, then waits for the room
        // info's notice to carry exactly the typed text.
        activity.findViewById(R.id.room_notice).performClick();
        AlertDialog editor = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = (EditText) ((FrameLayout) editor.findViewById(android.R.id.custom)).getChildAt(0);
        input.setText("Seven rules");
        editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Seven rules".equals(RoomManager.getInstance().getRoomInfo().getRoomNotice()));
    }

    @Test
    public void aPhoneCallMutesTheVoiceRoomSeatUntilItEnds() {
        signIn("10004");
        activity = open("1008").get();
        // The mic view's tag becomes 4 once the tap on room_mic_up has seated 10004, so the wait
        // on the tag marks the seat being taken.
        View mic = activity.findViewById(R.id.room_mic);
        activity.findViewById(R.id.room_mic_up).performClick();
        waitFor(() -> Integer.valueOf(4).equals(mic.getTag()));
        List<String> calls = RoomManager.getInstance().getRtcManager().getRtcEngine().getCalls();
        // Seating may already mute or unmute the stream, so mute calls are counted relative to
        // this baseline.
        int before = Collections.frequency(calls, "muteLocalAudioStream");
        // Ringing then idle: the main looper is drained after each broadcast so the receiver
        // handles them in that order, and one mute call for the ring plus one for the end give
        // before + 2.
        for (String state : new String[]{TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(before + 2, Collections.frequency(calls, "muteLocalAudioStream"));
    }

    @Test
    public void aSwitchToARoomOfTheSameModeKeepsItsEnvelopes() {
        signIn("10004");
        activity = open("1008").get();
        // Kept to compare by identity: the reload is done once getRoomInfo returns a different
        // object.
        Object room = RoomManager.getInstance().getRoomInfo();
        // A reload naming the room the user is already in, 1008, so the new room has the same mode
        // as the old one.
        RongIMClient.sendToChatRoom("1008", null, "app:RoomReloadMsg", "{\"roomId\":\"1008\"}".getBytes(StandardCharsets.UTF_8));
        waitFor(() -> RoomManager.getInstance().getRoomInfo() != room);
        // Drains the main looper so any envelope handling posted by the reload has run before
        // checking that envelope r0 is still current.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("r0", RedEnvelopeManager.getInstance().getCurrentEnvelope().getRedEnvelopeId());
    }

    @Test
    public void theOwnerRejectsAnApplicationFromTheApplyList() throws Exception {
        signIn("10001");
        activity = open("1005").get();
        TextView badge = activity.findViewById(R.id.room_apply_list_count);
        // An application from 10004 makes the badge visible on the owner's screen.
        post("mic/apply", "10004", "{\"roomId\":\"1005\"}");
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // Tapping the apply list opens a child fragment tagged room_list inside the audio room
        // fragment; it is looked up again on every poll because it appears asynchronously, and the
        // wait ends once its row container holds two children.
        activity.findViewById(R.id.room_apply_list).performClick();
        Fragment room = activity.getSupportFragmentManager().findFragmentById(R.id.audioroom_content);
        waitFor(() -> ((ViewGroup) room.getChildFragmentManager().findFragmentByTag("room_list").getView()
                .findViewById(R.id.dialog_rows)).getChildCount() == 2);
        ViewGroup rows = room.getChildFragmentManager().findFragmentByTag("room_list").getView().findViewById(R.id.dialog_rows);
        ((ViewGroup) rows.getChildAt(1)).getChildAt(1).performClick();
        waitFor(() -> badge.getVisibility() == View.GONE);
        assertEquals("[]", Launch.server.state().room("1005").get("applies").toString());
    }

    @Test
    public void aGrabbedShareGoesIntoTheWallet() throws Exception {
        signIn("10004");
        activity = open("1005").get();
        Fragment room = activity.getSupportFragmentManager().findFragmentById(R.id.audioroom_content);
        // Owner 10001 sends 100 coins in 2 shares, which makes a grab dialog tagged
        // grab_red_package appear in the room fragment for 10004.
        post("redEnvelope/send", "10001", "{\"roomId\":\"1005\",\"coins\":100,\"count\":2}");
        waitFor(() -> room.getChildFragmentManager().findFragmentByTag("grab_red_package") != null);
        room.getChildFragmentManager().findFragmentByTag("grab_red_package").getView().findViewById(R.id.btn_grab).performClick();
        // The wait ends only when the wallet reads exactly 50, matching 100 coins over 2 shares.
        waitFor(() -> UserManager.getInstance().getUser().getWallet().getCoins() == 50);
    }

    @Test
    public void aBannerOpensItsActivityPage() {
        signIn("10004");
        activity = open("1005").get();
        ((ViewGroup) activity.findViewById(R.id.room_ad)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("幸运转盘", "1005"),
                Launch.texts(activity.getSupportFragmentManager().findFragmentByTag("room_list").getView()));
    }

    @Test
    public void messagesToTheUserShowOnTheBadgeUntilTheMessagePageOpens() {
        signIn("10004");
        activity = open("1005").get();
        TextView badge = activity.findViewById(R.id.room_msg_unred);
        // The same text payload is sent twice from 10001 to 10004, so the unread badge must show
        // 2.
        byte[] line = "{\"content\":\"hi\"}".getBytes(StandardCharsets.UTF_8);
        RongIMClient.sendToUser("10004", "10001", "RC:TxtMsg", line);
        RongIMClient.sendToUser("10004", "10001", "RC:TxtMsg", line);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "2".contentEquals(badge.getText()));
        activity.findViewById(R.id.room_msg).performClick();
        // Robolectric records the started activity's intent but does not run it, so the message
        // page is built and set up from that intent; opening it is what clears the badge.
        Robolectric.buildActivity(FloatMessageActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        waitFor(() -> badge.getVisibility() == View.GONE);
    }
}
