/*
 * Tests the settings dialog reached from the room menu, entering each room as its creator through
 * RoomManager directly on a bare FragmentActivity rather than a room activity. Done turns
 * RoomManager's asynchronous callbacks into a flag that waitFor can poll. leave() runs before
 * every open and in tearDown, so RoomManager never carries a room from one open into the next.
 * Results are checked both in the fragments' views and in the server's room JSON.
 */
package com.meldatra.tmyl.view.fragment.roomsettings;

import static com.meldatra.tmyl.Launch.swipe;
import static com.meldatra.tmyl.Launch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.emums.RoomMenu;
import com.meldatra.tmyl.bean.response.RoomInfoResponse;
import com.meldatra.tmyl.bean.vo.UserVO;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.chatroom.callback.RoomCallback;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.comm.helper.ApiClient;
import com.meldatra.tmyl.view.widget.dialog.AddManagerDialog;
import com.meldatra.tmyl.view.widget.dialog.RoomMenuDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import server.State;

/** The room menu's settings dialog: settings rows and edits, and the manager page, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingsDialogTest {
    /**
     * Started in setUp and stopped in tearDown; its url goes to ApiClient, so the app calls this
     * server.
     */
    private ApiServer server;
    /**
     * Host of the menu and settings dialogs, replaced on every open().
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiClient.setBaseUrl(server.url());
    }

    @After
    public void tearDown() throws InterruptedException {
        leave();
        // The room is left before the server stops, because leaving calls the server and waits for
        // its answer.
        server.stop();
    }

    /**
     * Sets done on success and on failure alike, so a wait ends either way; the outcome is checked
     * through server state or the UI afterwards.
     */
    private static class Done<T> implements RoomCallback<T> {
        boolean done;

        public void onStart() {
        }

        public void onSuccess(T data) {
            done = true;
        }

        public void onFailure(String msg) {
            done = true;
        }
    }

    private static void leave() throws InterruptedException {
        // Only leaves when RoomManager is in a room; otherwise it returns at once.
        if (RoomManager.getInstance().isInRoom()) {
            Done<Object> left = new Done<>();
            RoomManager.getInstance().leaveRoom(null, left);
            waitFor(() -> left.done);
        }
    }

    /** Enters the room as its owner and picks the room menu's settings item. */
    private RoomSettingsFragment open(String roomId) throws InterruptedException {
        leave();
        // The owner is read from the room's creatorId on the server, so the settings show what the
        // owner is allowed to change.
        String owner = server.state().room(roomId).get("creatorId").getAsString();
        UserManager.getInstance().setUser(new Gson().fromJson("{\"id\":\"" + owner + "\"}", UserVO.class));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Done<RoomInfoResponse> entered = new Done<>();
        RoomManager.getInstance().enterRoom(activity, roomId, entered);
        waitFor(() -> entered.done);
        RoomMenuDialog menu = RoomMenuDialog.newInstance(null);
        menu.show(activity.getSupportFragmentManager(), "menu");
        // Idled so the menu's view exists before its rows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = (ViewGroup) menu.getView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every child of the menu is cast to TextView, and the row whose text matches the
            // ROOM_SET title is clicked.
            if (RoomMenu.ROOM_SET.getTitle().equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The settings page is the child tagged "settings" inside the fragment tagged
        // RoomSettingsDialog.
        FragmentManager child = activity.getSupportFragmentManager().findFragmentByTag("RoomSettingsDialog").getChildFragmentManager();
        return (RoomSettingsFragment) child.findFragmentByTag("settings");
    }

    private JsonObject room(String id) {
        return server.state().room(id);
    }

    @Test
    public void rowsFollowTheRoomType() throws Exception {
        RoomSettingsFragment voice = open("1005");
        // The name field is filled from the room's title.
        assertEquals("Lily party", voice.etRoomName.getText().toString());
        for (View row : new View[]{voice.llRoomName, voice.llFreeWheat, voice.llPrivateMode, voice.llRoomManager}) {
            assertEquals(View.VISIBLE, row.getVisibility());
        }
        RoomSettingsFragment single = open("1001");
        // Room 1001 hides all four rows that room 1005 shows.
        for (View row : new View[]{single.llRoomName, single.llFreeWheat, single.llPrivateMode, single.llRoomManager}) {
            assertEquals(View.GONE, row.getVisibility());
        }
        assertEquals(View.VISIBLE, open("1002").llRoomManager.getVisibility());
    }

    @Test
    public void freeMicToggleEditsTheRoomAndEmptyNameIsRefused() throws Exception {
        RoomSettingsFragment settings = open("1005");
        assertFalse(room("1005").get("freeMic").getAsBoolean());
        settings.switchMicFreedom.performClick();
        // The toggle is first awaited in RoomManager's room info, and the server's flag is checked
        // after.
        waitFor(() -> RoomManager.getInstance().getRoomInfo().isFreeMic());
        assertTrue(room("1005").get("freeMic").getAsBoolean());
        // Toggling the flag leaves the title unchanged.
        assertEquals("Lily party", room("1005").get("title").getAsString());

        // A name of only spaces is refused with a toast after the looper runs.
        settings.etRoomName.setText("  ");
        settings.btnSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入房间名称", ShadowToast.getTextOfLatestToast());
        // One tap on save while the name is being typed saves it.
        settings.etRoomName.setText("New name");
        settings.etRoomName.requestFocus();
        // A swipe with equal ends acts as a tap sent as touch events, so the save happens while
        // the name field still holds focus.
        swipe(settings.btnSave, 5, 5);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("New name", room("1005").get("title").getAsString());
    }

    @Test
    public void managerPageListsAddsAndCancelsManagers() throws Exception {
        RoomSettingsFragment settings = open("1005");
        settings.btnRoomManager.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The manager page is added to the same fragment manager as settings, which it hides.
        FragmentManager child = settings.getParentFragmentManager();
        RoomManagerFragment managers = (RoomManagerFragment) child.findFragmentByTag("manager");
        RecyclerView list = managers.rcvData;
        // The room starts with one manager.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(settings.isHidden());

        managers.btnAddManager.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddManagerDialog add = (AddManagerDialog) managers.getChildFragmentManager().findFragmentByTag("AddManagerDialog");
        RecyclerView members = add.getView().findViewById(R.id.rcv_members);
        // More than two members must be loaded so that position 2 exists; layout() then creates
        // the row views.
        waitFor(() -> members.getAdapter().getItemCount() > 2);
        layout(members);
        members.getChildAt(2).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, State.ids(room("1005"), "managers").size());

        // Cancels the top row twice, confirming each time with the alert's positive button; left
        // is copied into count because the lambda needs an effectively final value.
        for (int left = 1; left >= 0; left--) {
            layout(list);
            list.getChildAt(0).findViewById(R.id.btn_cancel_manager).performClick();
            AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            int count = left;
            waitFor(() -> list.getAdapter().getItemCount() == count);
        }
        assertTrue(State.ids(room("1005"), "managers").isEmpty());
        ViewGroup frame = (ViewGroup) list.getParent();
        assertEquals(View.GONE, list.getVisibility());
        // When no managers are left the list is GONE and the parent's fourth child, index 3, is
        // shown instead.
        assertEquals(View.VISIBLE, frame.getChildAt(3).getVisibility());

        managers.btnBack.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isHidden());
        // Back removes the manager page entirely and shows settings again.
        assertEquals(null, child.findFragmentByTag("manager"));
    }

    private static void layout(View view) {
        // Zero measure specs are UNSPECIFIED, then a 480 by 800 layout attaches the rows that
        // getChildAt reads.
        view.measure(0, 0);
        view.layout(0, 0, 480, 800);
    }
}
