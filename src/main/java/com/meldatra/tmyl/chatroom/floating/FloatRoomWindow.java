/*
 * Static holder for at most one overlay button, shown while the user is in a room. show builds a
 * TextView, sets a tap to reopen LiveRoomActivity for the room id captured at show time, adds the
 * view through the WindowManager and remembers it. hide removes it and clears the reference. The
 * static view is the only state, and isShowing reads it.
 */
package com.meldatra.tmyl.chatroom.floating;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.meldatra.tmyl.R;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.view.activity.dating.LiveRoomActivity;

/**
 * The minimised voice room: a small overlay window above other apps. A tap opens the room again
 * with its id; entering a room hides the window.
 */
public class FloatRoomWindow {
    /**
     * Non-null exactly while the overlay is attached; it also stops a second show from adding
     * another view.
     */
    private static TextView view;

    public static void show(Application app) {
        // Returns early when already showing or not in a room, so repeated calls add nothing.
        if (view != null || !RoomManager.getInstance().isInRoom()) {
            return;
        }
        // The id is captured now: if the user changes rooms while the overlay shows, a tap still
        // opens this room.
        String roomId = RoomManager.getInstance().getRoomInfo().getId();
        TextView window = new TextView(app);
        window.setText(app.getString(R.string.room_float));
        window.setTextColor(app.getResources().getColor(R.color.room_text));
        window.setBackgroundResource(R.drawable.bg_room_button);
        window.setPadding(24, 16, 24, 16);
        window.setOnClickListener(v -> {
            Intent intent = new Intent(app, LiveRoomActivity.class);
            intent.putExtra("roomId", roomId);
            // The activity is started from the Application context, which Android allows only with
            // the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        });
        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission. FLAG_NOT_FOCUSABLE
        // lets key input go to the windows behind the button.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager(app).addView(window, lp);
        view = window;
    }

    public static void hide() {
        if (view != null) {
            // Removal uses the view's own context, which is the Application passed to show.
            windowManager(view.getContext()).removeView(view);
            view = null;
        }
    }

    public static boolean isShowing() {
        return view != null;
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
