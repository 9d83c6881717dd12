/*
 * A DialogFragment that hosts two child fragments in one container and switches between them on
 * RoomSettingsDialogEvent messages from RxBus. The settings page is added when the view is
 * created. onPageEvent hides it under the manager page or brings it back, and it opens the
 * blacklist as a separate page. The bus subscription lives from onViewCreated to onDestroyView.
 */
package com.meldatra.tmyl.view.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.comm.lib.bus.RxBus;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.rxbus.RoomSettingsDialogEvent;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.view.fragment.roomsettings.RoomManagerFragment;
import com.meldatra.tmyl.view.fragment.roomsettings.RoomSettingsFragment;

/**
 * Room settings opened from the room menu. Shows RoomSettingsFragment; a RoomSettingsDialogEvent
 * MANAGER switches to RoomManagerFragment, CANCEL drops it and goes back to the settings;
 * BLACKLIST opens the blacklist as a plain page.
 */
public class RoomSettingsDialog extends DialogFragment {
    /**
     * Tags used to find the two child pages again, so every event can check which pages currently
     * exist.
     */
    private static final String SETTINGS = "settings";
    private static final String MANAGER = "manager";

    public static RoomSettingsDialog show(FragmentManager manager) {
        RoomSettingsDialog dialog = new RoomSettingsDialog();
        dialog.show(manager, "RoomSettingsDialog");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_room_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog restored with its child fragments already has the settings page, so the page is
        // added only when it is missing. commitNow makes it findable before any event arrives.
        if (getChildFragmentManager().findFragmentByTag(SETTINGS) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_settings_content, new RoomSettingsFragment(), SETTINGS).commitNow();
        }
        RxBus.subscribe(this, RoomSettingsDialogEvent.class, this::onPageEvent);
    }

    private void onPageEvent(RoomSettingsDialogEvent event) {
        FragmentManager fm = getChildFragmentManager();
        Fragment settings = fm.findFragmentByTag(SETTINGS);
        Fragment manager = fm.findFragmentByTag(MANAGER);
        // Switching to the manager page hides the settings page instead of removing it, so its
        // state is still there for CANCEL. A second MANAGER event while the manager page is up
        // does nothing.
        if (event.getType() == RoomSettingsDialogEvent.FragmentTagType.MANAGER && manager == null) {
            fm.beginTransaction().hide(settings)
                    .add(R.id.fl_settings_content, new RoomManagerFragment(), MANAGER).commitNow();
        } else if (event.getType() == RoomSettingsDialogEvent.FragmentTagType.CANCEL && manager != null) {
            // CANCEL acts only when the manager page exists: it removes that page and shows the
            // hidden settings page again.
            fm.beginTransaction().remove(manager).show(settings).commitNow();
        } else if (event.getType() == RoomSettingsDialogEvent.FragmentTagType.BLACKLIST) {
            // The blacklist page is opened on this dialog's child fragment manager with an empty
            // room id.
            ToastHelper.getDialogManager().showPage(fm, getString(R.string.room_blacklist), "");
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the subscription in onViewCreated, so no event reaches the child fragment
        // manager after the view is gone.
        RxBus.unsubscribe(this);
        super.onDestroyView();
    }
}
