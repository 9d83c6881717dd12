/*
 * A DialogFragment that builds a vertical list of menu rows in code, one for each RoomMenu item
 * the current room mode allows, and acts on a tap. menusOf decides which items appear and
 * onCreateView draws them through addRow. onMenu then either closes the dialog and hands off to
 * the listener or a dialog helper, or, for the mode item, replaces the rows with the modes the
 * room can switch to. Room info is read from RoomManager at tap time.
 */
package com.meldatra.tmyl.view.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.emums.RoomMenu;
import com.meldatra.tmyl.bean.emums.RoomMode;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.comm.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The room menu: the RoomMenu items the room's mode allows. Exit and minimise go to the listener;
 * the mode item lists the modes the room can switch to.
 */
public class RoomMenuDialog extends DialogFragment {

    public interface OnMenuActionListener {
        void onExit();

        void onClose();
    }

    /**
     * Set only by newInstance and not kept in the arguments, so a recreated dialog has no
     * listener.
     */
    private OnMenuActionListener listener;

    public static RoomMenuDialog newInstance(OnMenuActionListener listener) {
        RoomMenuDialog dialog = new RoomMenuDialog();
        dialog.listener = listener;
        return dialog;
    }

    /** The items of the mode, in RoomMenu's order. */
    public static List<RoomMenu> menusOf(RoomMode mode) {
        List<RoomMenu> menus = new ArrayList<>();
        // Iterating values() keeps the menu in the enum's declaration order; items are only
        // filtered, never reordered.
        for (RoomMenu menu : RoomMenu.values()) {
            boolean shown;
            switch (menu) {
                case ROOM_MODE:
                    shown = mode.hasRoomModeMenu();
                    break;
                case ROOM_GIFT:
                    shown = mode.hasRoomGiftMenu();
                    break;
                case ROOM_AWARD:
                    shown = mode.hasRoomAwardMenu();
                    break;
                case ROOM_BEAUTY:
                    shown = mode.hasRoomBeautyMenu();
                    break;
                case ROOM_MIN:
                    shown = mode.hasRoomMinMenu();
                    break;
                // Items without a mode flag, such as ROOM_EXIT and ROOM_SET, are always shown.
                default:
                    shown = true;
            }
            if (shown) {
                menus.add(menu);
            }
        }
        return menus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.drawable.bg_room_dialog);
        list.setPadding(32, 16, 32, 16);
        // Outside a room the dialog opens as an empty panel with no rows.
        if (RoomManager.getInstance().isInRoom()) {
            for (RoomMenu menu : menusOf(RoomManager.getInstance().getRoomInfo().getMode())) {
                addRow(list, menu.getTitle(), menu.getIcon(), v -> onMenu(menu, list));
            }
        }
        return list;
    }

    private void addRow(LinearLayout list, String title, int icon, View.OnClickListener click) {
        // Icon 0 means no drawable, which is what the mode rows use. Padding and drawable padding
        // are in raw pixels.
        TextView row = new TextView(getContext());
        row.setText(title);
        row.setTextColor(getResources().getColor(R.color.room_dialog_text));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(24);
        row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        row.setPadding(0, 20, 0, 20);
        row.setOnClickListener(click);
        list.addView(row);
    }

    private void onMenu(RoomMenu menu, LinearLayout list) {
        // Read once per tap, before any dismissal, so every branch works with the same room id.
        String roomId = RoomManager.getInstance().getRoomInfo().getId();
        switch (menu) {
            case ROOM_EXIT:
                dismissAllowingStateLoss();
                listener.onExit();
                break;
            case ROOM_MIN:
                dismissAllowingStateLoss();
                listener.onClose();
                break;
            case ROOM_MODE:
                // The dialog stays open: the menu rows are cleared and replaced by one row per
                // switchable mode, each without an icon. Choosing a mode closes the dialog and
                // asks the dialog manager to switch this room to that mode.
                list.removeAllViews();
                for (RoomMode mode : RoomManager.getInstance().getRoomInfo().getMode().getAudioSwitchMode()) {
                    addRow(list, mode.getDesc(), 0, v -> {
                        dismissAllowingStateLoss();
                        ToastHelper.getDialogManager().switchRoomMode(getContext(), roomId, mode);
                    });
                }
                break;
            case ROOM_SET:
                dismissAllowingStateLoss();
                ToastHelper.getDialogManager().showRoomSettingsDialog(getParentFragmentManager());
                break;
            case ROOM_GIFT:
                dismissAllowingStateLoss();
                // The wish-gift dialog is opened for the room's creator, not for the current user.
                ToastHelper.getDialogManager().showWishGiftDialog(getParentFragmentManager(), roomId,
                        RoomManager.getInstance().getRoomInfo().getCreator().getId());
                break;
            // Any other item, such as ROOM_AWARD or ROOM_BEAUTY, closes the menu and opens a plain
            // page for this room, titled with the item's title.
            default:
                dismissAllowingStateLoss();
                ToastHelper.getDialogManager().showPage(getParentFragmentManager(), menu.getTitle(), roomId);
                break;
        }
    }
}
