/*
 * Tests the gift panel of voice room 1005, opened in a LiveRoomActivity whose user, 10005 with 300
 * coins, is signed in before the activity starts. A panel opens either from the room's gift button
 * or from a builder taken from ToastHelper's dialog manager, for a live send to a user or a group
 * send to family f2. shown() finds the panel by the tag "send_gift" and waits for its view to
 * become visible once its gifts are in. Helpers find views by text, tap rows after forcing a
 * layout, and reach the receiver picker through the shadow application's latest popup. Server gift
 * data is edited directly, and coins are checked on the server and on the local user.
 */
package com.meldatra.tmyl.view.widget.dialog;

import static com.meldatra.tmyl.Launch.swipe;
import static com.meldatra.tmyl.Launch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.emums.GiftVersion;
import com.meldatra.tmyl.bean.emums.SendType;
import com.meldatra.tmyl.bean.vo.MemberListVO;
import com.meldatra.tmyl.bean.vo.MemberVO;
import com.meldatra.tmyl.bean.vo.UserVO;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.comm.helper.ApiClient;
import com.meldatra.tmyl.view.activity.dating.LiveRoomActivity;
import com.meldatra.tmyl.view.activity.family.GroupMemberListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;
import server.State;

/**
 * The gift panel opened from voice room 1005 (Lily's; members page by five) by Ivy (10005, 300 coins,
 * family f2, a backpack), on the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SendGiftV2DialogTest {
    /**
     * Started per test; its url goes to ApiClient before the room activity is built.
     */
    private ApiServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        ApiClient.setBaseUrl(server.url());
        // Signed in before the activity is built, so the room is entered as this user.
        signIn("10005", "Ivy", 300);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class).putExtra("roomId", "1005");
        activity = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
        // The gift button is polled for, since the room page is not there straight after setup.
        waitFor(() -> activity.findViewById(R.id.room_gift) != null);
    }

    @After
    public void tearDown() {
        // Leaves with no callback, and idles so the leave's posted work runs before the server
        // stops.
        RoomManager.getInstance().leaveRoom(null, null);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void panelShowsOneTabPerNonEmptyCategoryInOrder_andAFailedLoadToastsAndCloses() throws Exception {
        SendGiftV2Dialog dialog = fromRoom();
        // Five tabs in order, the backpack last, because this user has a backpack.
        assertEquals(List.of(str(R.string.activity_gift), str(R.string.ordinary_gift), str(R.string.membership_gift),
                str(R.string.noble_exclusivep_gift), str(R.string.backpack)), tabs(dialog));
        // With no receiver set, the panel opens addressed to the room's owner.
        assertEquals("送给 Lily", text(dialog, R.id.tv_selected_user));
        assertEquals("300", text(dialog, R.id.btn_user_coin));
        View capsule = dialog.getView().findViewById(R.id.btn_capsule_machine);
        tapGift(dialog, "Capsule");
        // The capsule button shows only while the Capsule gift is selected; after Rose it turns
        // INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, capsule.getVisibility());
        click(dialog, R.id.btn_capsule_machine);
        assertNotNull(dialog.getChildFragmentManager().findFragmentByTag("room_list"));
        tapGift(dialog, "Rose");
        assertEquals(View.INVISIBLE, capsule.getVisibility());
        click(dialog, R.id.btn_user_coin);
        assertEquals("暂不支持充值", ShadowToast.getTextOfLatestToast());

        // Only the local user is switched, to one without a backpack; the next panel drops that
        // tab, so the user is read each time a panel opens.
        signIn("10002", "Mark", 800);
        assertFalse(tabs(fromRoom()).contains(str(R.string.backpack)));
        JsonObject gifts = server.state().data.getAsJsonObject("gifts");
        for (String category : new String[]{"normal", "vip", "noble"}) {
            gifts.add(category, new JsonArray());
        }
        gifts.getAsJsonObject("activityGiftVO").add("activityGift", new JsonArray());
        // With all four categories emptied on the server, the panel shows no tabs at all.
        assertTrue(tabs(fromRoom()).isEmpty());

        // A live send to an unknown id fails to load: a toast, and the panel is removed.
        live("99999").show(activity);
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("send_gift"));
    }

    @Test
    public void receiverPicker_roomMembersWithoutSelfPagedOnPullUp_groupMembers_andAllMembersScreen() throws Exception {
        SendGiftV2Dialog dialog = fromRoom();
        RecyclerView rows = openPicker(dialog);
        // Room members load in pages of five; the signed-in user is left out, so the first page
        // shows four names.
        assertEquals(List.of("Lily", "Mark", "Tom", "Zoe"), names(rows));
        // An upward drag on the picker, which can't scroll further, asks for the next page.
        swipe((View) rows.getParent(), 300, 20);
        // The pull-up brings the fifth name.
        waitFor(() -> names(rows).size() == 5);
        assertEquals("Sam", names(rows).get(4));
        tapRow(rows, 4);
        assertEquals("送给 Sam", text(dialog, R.id.tv_selected_user));
        // Choosing a receiver closes the picker popup.
        assertFalse(popup().isShowing());

        SendGiftV2Dialog group = open(groupSend());
        RecyclerView members = openPicker(group);
        // Family f2's picker lists a single member.
        assertEquals(List.of("Nina"), names(members));
        tapRow(members, 0);
        assertEquals("送给 Nina", text(group, R.id.tv_selected_user));

        pickOnAllMembersScreen(group, "Ivy");
        // The choice made on the separate members screen still sets the dialog's receiver.
        assertEquals("送给 Ivy", text(group, R.id.tv_selected_user));
    }

    @Test
    public void sendChecksRunInOrder_coinsAreChecked_andAGoodSendTakesThemAndShowsInTheRoom() throws Exception {
        SendGiftV2Dialog group = open(groupSend());
        click(group, R.id.btn_send);
        // The checks run in order: no receiver, then no gift, then an item that can't be given,
        // then the sender as receiver; each is met in turn to reach the next.
        assertEquals("请选择送礼物对象", ShadowToast.getTextOfLatestToast());
        tapRow(openPicker(group), 0);
        click(group, R.id.btn_send);
        assertEquals(str(R.string.please_choose_the_gift_to_give), ShadowToast.getTextOfLatestToast());
        tapGift(group, "Medal");
        click(group, R.id.btn_send);
        assertEquals("当前物品不可赠送", ShadowToast.getTextOfLatestToast());
        tapGift(group, "Rose");
        pickOnAllMembersScreen(group, "Ivy");
        click(group, R.id.btn_send);
        assertEquals(str(R.string.you_can_give_yourself_gift), ShadowToast.getTextOfLatestToast());

        SendGiftV2Dialog dialog = fromRoom();
        // Castle costs more than the 300 coins, so the server refuses, and the panel stays open.
        tapGift(dialog, "Castle");
        click(dialog, R.id.btn_send);
        waitFor(() -> "金币不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isAdded());
        tapGift(dialog, "Heart");
        click(dialog, R.id.btn_send);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("send_gift") == null);
        // Heart takes 10 coins, 300 down to 290, on the server and in the local wallet alike.
        assertEquals(290, State.coins(server.state().user("10005")));
        assertEquals(290, UserManager.getInstance().getUser().getWallet().getCoins());
        // The room's gift view shows the send line once the room gets the message.
        waitFor(() -> find(activity.findViewById(R.id.room_giftview), "Ivy 送出 Heart x1") != null);
    }

    /** Taps the room's gift button; the panel opens for the room's owner. */
    private SendGiftV2Dialog fromRoom() throws Exception {
        // Each tap opens a new panel, which shown() then waits on.
        activity.findViewById(R.id.room_gift).performClick();
        return shown();
    }

    private static SendGiftV2Dialog.Builder live(String userId) {
        // A V1 panel for a live send to one user id.
        return ToastHelper.getDialogManager().giftDialog().setGiftVersion(GiftVersion.V1)
                .setSendType(SendType.SEND_LIVE).setUserId(userId);
    }

    private static SendGiftV2Dialog.Builder groupSend() {
        // A V1 panel for a group send to family f2.
        return ToastHelper.getDialogManager().giftDialog().setGiftVersion(GiftVersion.V1)
                .setSendType(SendType.SEND_GROUP).setGroupId("f2");
    }

    private SendGiftV2Dialog open(SendGiftV2Dialog.Builder builder) throws Exception {
        builder.show(activity);
        return shown();
    }

    /** The panel, once its gifts are in. */
    private SendGiftV2Dialog shown() throws Exception {
        // Idled so the show transaction has committed before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        SendGiftV2Dialog dialog = (SendGiftV2Dialog) activity.getSupportFragmentManager().findFragmentByTag("send_gift");
        // The view turns visible only once the gifts have loaded, so this wait marks a ready
        // panel.
        waitFor(() -> dialog.getView().getVisibility() == View.VISIBLE);
        return dialog;
    }

    private RecyclerView openPicker(SendGiftV2Dialog dialog) throws Exception {
        click(dialog, R.id.rl_select_user);
        waitFor(() -> {
            PopupWindow popup = popup();
            return popup != null && popup.isShowing();
        });
        // The list is taken from the newest popup, then idled so its rows bind.
        RecyclerView rows = popup().getContentView().findViewById(R.id.rcv_data);
        shadowOf(Looper.getMainLooper()).idle();
        return rows;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The members screen is started as an activity; the test builds it from the captured intent,
     * waits for the name, taps it and expects the screen to finish.
     */
    private void pickOnAllMembersScreen(SendGiftV2Dialog dialog, String name) throws Exception {
        click(dialog, R.id.btn_all_user);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        GroupMemberListActivity screen = Robolectric.buildActivity(GroupMemberListActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rcv_data);
        waitFor(() -> names(rows).contains(name));
        tapRow(rows, names(rows).indexOf(name));
        assertTrue(screen.isFinishing());
    }

    private static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            // Room picker rows are MemberVO and group rows are MemberListVO; any other item fails
            // the cast.
            names.add(item instanceof MemberVO ? ((MemberVO) item).getNickname() : ((MemberListVO) item).getNickName());
        }
        return names;
    }

    private static void tapRow(RecyclerView rows, int position) {
        rows.measure(0, 0);
        // A tall 400 by 2000 layout creates a view holder for every row the tests tap.
        rows.layout(0, 0, 400, 2000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapGift(SendGiftV2Dialog dialog, String name) {
        View gift = find(dialog.getView(), name);
        ((View) gift.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Depth first, returning the first match; contentEquals compares the CharSequence
        // directly.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(SendGiftV2Dialog dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> tabs(SendGiftV2Dialog dialog) {
        // The tab strip is the first child of tab_gift_type, and each tab in it is read as a
        // TextView.
        ViewGroup strip = (ViewGroup) ((ViewGroup) dialog.getView().findViewById(R.id.tab_gift_type)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static String text(SendGiftV2Dialog dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    private String str(int res) {
        return activity.getString(res);
    }

    private static void signIn(String id, String nickname, int coins) {
        // The id and nickname are spliced into the JSON raw, so they must not contain quotes; the
        // coin count sets the local wallet only.
        UserManager.getInstance().setUser(new Gson().fromJson("{\"id\":\"" + id + "\",\"nickname\":\"" + nickname
                + "\",\"wallet\":{\"coins\":" + coins + "}}", UserVO.class));
    }
}
