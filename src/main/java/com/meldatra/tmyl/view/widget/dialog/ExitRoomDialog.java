/*
 * A DialogFragment that shows an icon, a title, some content and a stay button and a leave button,
 * all supplied through show. The texts and the icon travel in the fragment arguments and survive
 * recreation. The listener is a plain field and does not survive recreation, so both click
 * handlers allow it to be null.
 */
package com.meldatra.tmyl.view.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.meldatra.tmyl.R;

/**
 * Asks a host on mic whether to end the live. The first button keeps the live going (Success),
 * the second ends it (Close).
 */
public class ExitRoomDialog extends DialogFragment {

    public interface OnExitListener {
        void Close();

        void Success();
    }

    private OnExitListener listener;

    public static ExitRoomDialog show(FragmentManager fm, int icon, String title, String content,
                                      String stayText, String leaveText, boolean cancelable, OnExitListener listener) {
        ExitRoomDialog dialog = new ExitRoomDialog();
        Bundle args = new Bundle();
        args.putInt("icon", icon);
        // The order of this array must match ids in onCreateView: title, content, stay text, leave
        // text.
        args.putStringArray("texts", new String[]{title, content, stayText, leaveText});
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        dialog.listener = listener;
        dialog.show(fm, "exit_room");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exit_room, container, false);
        String[] texts = requireArguments().getStringArray("texts");
        ((ImageView) view.findViewById(R.id.exit_room_icon)).setImageResource(requireArguments().getInt("icon"));
        // texts[i] goes into ids[i], so both arrays must keep the same four-item order.
        int[] ids = {R.id.exit_room_title, R.id.exit_room_content, R.id.exit_room_stay, R.id.exit_room_leave};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) view.findViewById(ids[i])).setText(texts[i]);
        }
        // The stay button reports Success and the leave button reports Close. Each one dismisses
        // the dialog before it calls the listener.
        view.findViewById(R.id.exit_room_stay).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) listener.Success();
        });
        view.findViewById(R.id.exit_room_leave).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) listener.Close();
        });
        return view;
    }
}
