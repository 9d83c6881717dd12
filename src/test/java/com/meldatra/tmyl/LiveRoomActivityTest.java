package com.meldatra.tmyl;

import static com.meldatra.tmyl.Launch.open;
import static com.meldatra.tmyl.Launch.post;
import static com.meldatra.tmyl.Launch.signIn;
import static com.meldatra.tmyl.Launch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.comm.lib.bus.RxBus;
import com.meldatra.tmyl.bean.emums.RoomMode;
import com.meldatra.tmyl.bean.rxbus.AtPersonEvent;
import com.meldatra.tmyl.bean.rxbus.UnreadMsgEvent;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.chatroom.floating.FloatRoomWindow;
import com.meldatra.tmyl.view.activity.dating.LiveRoomActivity;
import com.meldatra.tmyl.view.activity.family.FamilyDetailActivity;
import com.meldatra.tmyl.view.activity.message.FloatMessageActivity;
import com.meldatra.tmyl.view.fragment.dating.AudioAuctionFragment;
import com.meldatra.tmyl.view.fragment.dating.AudioBeckoningFragment;
import com.meldatra.tmyl.view.fragment.dating.AudioChatFragment;
import com.meldatra.tmyl.view.fragment.dating.AudioKtvFragment;
import com.meldatra.tmyl.view.fragment.dating.AudioP9RoomFragment;
import com.meldatra.tmyl.view.widget.dialog.CommBtnLeftAndRightDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import io.rong.imlib.RongIMClient;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {
    /**
     * The activity from the latest enter call; every helper reads views from it.
     */
    private LiveRoomActivity activity;

    private ActivityController<LiveRoomActivity> enter(String userId, String roomId) {
        signIn(userId);
        ActivityController<LiveRoomActivity> c = open(roomId);
        activity = c.get();
        return c;
    }

    private Fragment fragment() {
        // The room mode's page lives in this container, so its class tells which mode was entered.
        return activity.getSupportFragmentManager().findFragmentById(R.id.audioroom_content);
    }

    private String text(int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if it is
        // not in the current layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(View view) {
        view.performClick();
        // Idling after the click runs the work the click posted, such as fragment transactions and
        // dialog shows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean chatHas(String line) {
        RecyclerView list = activity.findViewById(R.id.room_msg_list);
        // Measuring and laying out by hand makes the RecyclerView attach its rows, since
        // Launch.texts sees only attached, visible views; measure(0, 0) passes two UNSPECIFIED
        // specs, and the 1000 by 4000 layout leaves room for many rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return Launch.texts(list).contains(line);
    }

    /** Mark says text in the room, through the IM hub. */
    private void say(String roomId, String text) {
        // The JSON is built by concatenation, so text must not contain quotes or backslashes;
        // sender 10002 appears as Mark in the chat.
        String line = "{\"content\":\"" + text + "\",\"user\":{\"id\":\"10002\",\"name\":\"Mark\"}}";
        RongIMClient.sendToChatRoom(roomId, "10002", "RC:TxtMsg", line.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        new Launch().tearDown();
    }

    @Test
    public void entersEachVoiceModeWithOwnerCountAndChat() {
        signIn("10004");
        // Each row holds a room id, the expected page class, the owner's name and the people
        // count.
        Object[][] rooms = {{"1006", AudioAuctionFragment.class, "Nina", "3"},
                {"1007", AudioBeckoningFragment.class, "Leo", "4"}, {"1008", AudioChatFragment.class, "Ivy", "3"},
                {"1009", AudioKtvFragment.class, "Mark", "3"}};
        for (Object[] room : rooms) {
            enter("10004", (String) room[0]);
            assertEquals(room[1], fragment().getClass());
            assertEquals(room[2], text(R.id.room_owner_name));
            assertEquals(room[3], text(R.id.room_people));
            say((String) room[0], "hi");
            // A chat line reads as the sender's name, a colon, a space and the text.
            waitFor(() -> chatHas("Mark: hi"));
        }
        // A count update for the whole room names no target user.
        String count = "{\"memberCountInfo\":{\"totalPersonCount\":42},\"targetUserId\":null,\"cmd\":\"JOIN\"}";
        // The sender id is null too, and the people count changes from the room's 3 to 42.
        RongIMClient.sendToChatRoom("1009", null, "app:RoomMemberCountInfoMsg", count.getBytes(StandardCharsets.UTF_8));
        waitFor(() -> "42".equals(text(R.id.room_people)));
    }

    @Test
    public void badIntentsServerErrorsAndUnknownModesFinish() {
        signIn("10004");
        // Out of any room, a refused entry shows the server's text and a blocking tip that finishes.
        LiveRoomActivity failed = Robolectric.buildActivity(LiveRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class).putExtra("roomId", "9999")).setup().get();
        // Room 9999 is not in the seed data; entry fails with the server's text as a toast and a
        // dialog that cannot be cancelled, so its right button is the only way out.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommBtnLeftAndRightDialog);
        assertEquals("房间不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right));
        assertTrue(failed.isFinishing());

        // A missing extra and an empty room id both finish at once; only the missing extra's toast
        // is checked.
        assertTrue(open(null).get().isFinishing());
        assertEquals("room info error,extras null", ShadowToast.getTextOfLatestToast());
        assertTrue(open("").get().isFinishing());
        // Changing the seed room's mode in server state makes the next entry meet a mode the app
        // has no page for; the change lasts until tearDown stops the server.
        Launch.server.state().room("1005").addProperty("mode", "DANCE");
        assertTrue(open("1005").get().isFinishing());
        assertEquals("进入房间-当前版本暂不支持该房间模式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newIntentWithSameModeRefreshesTheFragmentAndAnotherModeReplacesIt() {
        ActivityController<LiveRoomActivity> c = enter("10004", "1005");
        Fragment shown = fragment();
        assertEquals(AudioP9RoomFragment.class, shown.getClass());
        assertEquals("6", text(R.id.room_people));
        // Giving 1006 the same mode as 1005 means the new intent keeps the page: assertSame shows
        // the same fragment instance, refreshed with the new owner.
        Launch.server.state().room("1006").addProperty("mode", "CHAT_9P");
        c.newIntent(new Intent(activity, LiveRoomActivity.class).putExtra("roomId", "1006"));
        waitFor(() -> "Nina".equals(text(R.id.room_owner_name)));
        assertSame(shown, fragment());

        // 1007 has another mode, so its page replaces the old one, which is then no longer added.
        c.newIntent(new Intent(activity, LiveRoomActivity.class).putExtra("roomId", "1007"));
        waitFor(() -> fragment() instanceof AudioBeckoningFragment);
        assertFalse(shown.isAdded());
    }

    @Test
    public void chatInputAtNameAndUnreadBadge() {
        enter("10004", "1007");
        // Tapping the input text opens a popup holding the real editor, which is read back from
        // the shadow application.
        click(activity.findViewById(R.id.room_input_tv));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.input_text)).setText("hello");
        click(popup.getContentView().findViewById(R.id.input_send));
        // The signed-in user 10004 appears as Tom, and sending closes the popup.
        waitFor(() -> chatHas("Tom: hello"));
        assertFalse(popup.isShowing());

        RxBus.post(new AtPersonEvent("Leo"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isShowing());
        // An AtPersonEvent reopens the popup and fills the editor with @, the name and a space.
        assertEquals("@Leo ", ((EditText) popup.getContentView().findViewById(R.id.input_text)).getText().toString());

        RxBus.post(new UnreadMsgEvent(150));
        shadowOf(Looper.getMainLooper()).idle();
        // 150 unread messages show as 99; a count of 0 hides the badge.
        assertEquals("99", text(R.id.room_msg_unred));
        RxBus.post(new UnreadMsgEvent(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.room_msg_unred).getVisibility());
    }

    @Test
    public void takesMutesAndLeavesASeat() {
        enter("10004", "1008");
        View mic = activity.findViewById(R.id.room_mic);
        // In 1008 the seat is taken straight away: the mic toggle shows, the seat button's text
        // changes, and each tap on the toggle flips its tag between 4 and 3.
        click(activity.findViewById(R.id.room_mic_up));
        waitFor(() -> mic.getVisibility() == View.VISIBLE && Integer.valueOf(4).equals(mic.getTag()));
        assertEquals("下麦", text(R.id.room_mic_up));
        click(mic);
        waitFor(() -> Integer.valueOf(3).equals(mic.getTag()));
        click(mic);
        waitFor(() -> Integer.valueOf(4).equals(mic.getTag()));

        // Leaving the seat asks first; the dialog's right button confirms, after which the user is
        // off mic and the toggle is hidden.
        click(activity.findViewById(R.id.room_mic_up));
        CommBtnLeftAndRightDialog confirm = (CommBtnLeftAndRightDialog) ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialog_right));
        waitFor(() -> !RoomManager.getInstance().isOnMic() && "上麦".equals(text(R.id.room_mic_up)));
        assertEquals(View.GONE, mic.getVisibility());
    }

    @Test
    public void applyInNonFreeRoomWaitsUntilRejected() throws Exception {
        enter("10004", "1005");
        // In 1005 a seat request waits for approval: the button shows its waiting text and the
        // user stays off mic until user 10001 rejects the request and the button reverts.
        click(activity.findViewById(R.id.room_mic_up));
        waitFor(() -> "等待".equals(text(R.id.room_mic_up)));
        assertFalse(RoomManager.getInstance().isOnMic());
        post("mic/reject", "10001", "{\"roomId\":\"1005\",\"userId\":\"10004\"}");
        waitFor(() -> "上麦".equals(text(R.id.room_mic_up)));
    }

    @Test
    public void cachedEnvelopeCountsDownAndImmediateOneOpensAtOnce() throws Exception {
        // Room 1008's seed data holds an envelope with a 30 second countdown; after 31 seconds of
        // looper time the countdown hides and the grab dialog is added under the tag
        // grab_red_package.
        enter("10004", "1008");
        TextView countDown = activity.findViewById(R.id.tv_count_down);
        assertEquals(View.VISIBLE, countDown.getVisibility());
        assertTrue(countDown.getText().toString().contains("30"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.GONE, countDown.getVisibility());
        assertTrue(fragment().getChildFragmentManager().findFragmentByTag("grab_red_package") != null);
        // The room is left and the server stopped before the next room opens, so the next enter
        // starts on fresh data.
        tearDown();

        enter("10004", "1005");
        // An envelope sent now, with no countdown, opens at once: the envelope block shows and the
        // grab dialog appears without a countdown.
        post("redEnvelope/send", "10001", "{\"roomId\":\"1005\",\"coins\":100,\"count\":2}");
        waitFor(() -> fragment().getChildFragmentManager().findFragmentByTag("grab_red_package") != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_red_package).getVisibility());
        assertEquals(View.GONE, countDown.getVisibility());
        View dialog = fragment().getChildFragmentManager().findFragmentByTag("grab_red_package").getView();
        click(dialog.findViewById(R.id.btn_grab));
        // 100 coins sent as 2 envelopes; this user's grab shows 50.
        waitFor(() -> "抢到 50 金币".equals(((TextView) dialog.findViewById(R.id.btn_grab)).getText().toString()));
    }

    @Test
    public void followHidesButtonBackMinimisesOrAsksAndHistoryStays() {
        enter("10004", "1005");
        View follow = activity.findViewById(R.id.room_owner_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // Following the owner hides the follow button once the server answers.
        click(follow);
        waitFor(() -> follow.getVisibility() == View.GONE);

        // Without overlay permission, back asks with a dialog and the activity stays open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommBtnLeftAndRightDialog);
        ShadowSettings.setCanDrawOverlays(true);
        // With overlay permission, back minimises the room into the float window and finishes the
        // activity, while lines said afterwards are still collected.
        activity.onBackPressed();
        assertTrue(FloatRoomWindow.isShowing());
        assertTrue(activity.isFinishing());

        // Lines said while minimised are in the chat history when the room opens again.
        say("1005", "still here");
        shadowOf(Looper.getMainLooper()).idle();
        // Entering the same room again closes the float window and shows the line said while away.
        enter("10004", "1005");
        assertFalse(FloatRoomWindow.isShowing());
        assertTrue(chatHas("Mark: still here"));
    }

    @Test
    public void roomMenuListsTheModesItemsAndSwitchesMode() {
        // User 10001 sees five menu entries; tapping the first replaces them in the same view with
        // the list of modes.
        enter("10001", "1005");
        click(activity.findViewById(R.id.room_menu));
        ViewGroup menu = (ViewGroup) fragment().getChildFragmentManager().findFragmentByTag("room_menu").getView();
        assertEquals(Arrays.asList("房间模式", "房间设置", "邀请好友", "收起房间", "退出房间"), Launch.texts(menu));
        click(menu.getChildAt(0));
        assertEquals(Arrays.asList("拍拍", "心动牵手", "唠嗑", "KTV"), Launch.texts(menu));
        // The fourth mode entry switches the room to KTV: the page becomes the KTV page and the
        // room info's mode follows.
        click(menu.getChildAt(3));
        waitFor(() -> fragment() instanceof AudioKtvFragment);
        assertEquals(RoomMode.KTV, RoomManager.getInstance().getRoomInfo().getMode());
    }

    @Test
    public void familyBlockOpensTheGroupChatForItsMembersElseTheFamilyPage() {
        // User 10001 belongs to family f1, so the family block starts an implicit intent whose
        // data carries targetId f1 and which resolves to FloatMessageActivity.
        enter("10001", "1009");
        click(activity.findViewById(R.id.room_owner_family_info));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("f1", chat.getData().getQueryParameter("targetId"));
        assertEquals(FloatMessageActivity.class.getName(), activity.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        tearDown();

        // For user 10004 the same tap opens the family page by class, with familyId f1.
        enter("10004", "1009");
        click(activity.findViewById(R.id.room_owner_family_info));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("f1", page.getStringExtra("familyId"));
    }
}
