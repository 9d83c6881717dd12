/*
 * Binds RoomSettingsFragment's views into its fields by id through butterknife's Utils, which
 * throws when a required view is missing or of the wrong type. The three buttons' clicks go to
 * target.onClick through a debouncing listener. unbind reverses all of this: it nulls the fields,
 * removes the listeners and drops every reference. It may run only once, and afterwards the
 * fragment's view fields are null.
 */
package com.meldatra.tmyl.view.fragment.roomsettings;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.view.widget.others.BTextView;

import top.androidman.SuperButton;

public class RoomSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null in unbind, which is how a second unbind is detected.
   */
  private RoomSettingsFragment target;

  /**
   * The clickable views are held here as well, so unbind can remove their listeners after the
   * target's fields are already cleared.
   */
  private View btnRoomManagerView;

  private View btnRoomBlacklistView;

  private View btnSaveView;

  public RoomSettingsFragment_ViewBinding(final RoomSettingsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw view gets the listener, and its typed cast goes into
    // the fragment field.
    View view;
    // The description string is only used in the exception message when the id is absent or the
    // view has another type.
    target.llRoomName = Utils.findRequiredViewAsType(source, R.id.ll_room_name, "field 'llRoomName'", LinearLayout.class);
    target.etRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'etRoomName'", EditText.class);
    target.llFreeWheat = Utils.findRequiredViewAsType(source, R.id.ll_free_wheat, "field 'llFreeWheat'", LinearLayout.class);
    target.switchMicFreedom = Utils.findRequiredViewAsType(source, R.id.switch_mic_freedom, "field 'switchMicFreedom'", SwitchButton.class);
    target.llPrivateMode = Utils.findRequiredViewAsType(source, R.id.ll_private_mode, "field 'llPrivateMode'", LinearLayout.class);
    target.switchPrivateMode = Utils.findRequiredViewAsType(source, R.id.switch_private_mode, "field 'switchPrivateMode'", SwitchButton.class);
    target.llRoomManager = Utils.findRequiredViewAsType(source, R.id.ll_room_manager, "field 'llRoomManager'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_room_manager, "field 'btnRoomManager' and method 'onClick'");
    target.btnRoomManager = Utils.castView(view, R.id.btn_room_manager, "field 'btnRoomManager'", BTextView.class);
    btnRoomManagerView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // on a button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_room_blacklist, "field 'btnRoomBlacklist' and method 'onClick'");
    target.btnRoomBlacklist = Utils.castView(view, R.id.btn_room_blacklist, "field 'btnRoomBlacklist'", BTextView.class);
    btnRoomBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", SuperButton.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomSettingsFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoomName = null;
    target.etRoomName = null;
    target.llFreeWheat = null;
    target.switchMicFreedom = null;
    target.llPrivateMode = null;
    target.switchPrivateMode = null;
    target.llRoomManager = null;
    target.btnRoomManager = null;
    target.btnRoomBlacklist = null;
    target.btnSave = null;

    // Each listener holds the final target, so it is removed to keep the views from holding on to
    // the fragment.
    btnRoomManagerView.setOnClickListener(null);
    btnRoomManagerView = null;
    btnRoomBlacklistView.setOnClickListener(null);
    btnRoomBlacklistView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
