/*
 * Wires a SendGiftV2Dialog's views after its layout is inflated. Six views get one shared
 * debouncing click listener that forwards to the dialog's onClick. Ten dialog fields are filled,
 * five of them reusing clickable views that were already found. unbind is the counterpart that
 * clears the fields and the listeners, and it may run only once.
 */
package com.meldatra.tmyl.view.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout2;
import com.meldatra.tmyl.R;

import io.rong.callkit.view.RoundAngleImageView;

/**
 * Binds the gift panel's views, and onClick to its six clickable views. unbind clears both.
 */
public class SendGiftV2Dialog_ViewBinding implements Unbinder {
  /**
   * Positions matter: the constructor reads clickViews[1] to clickViews[5] by index for the
   * matching fields, while index 0 gets a click handler but no field.
   */
  private static final int[] CLICK_IDS = {R.id.fl_capsule_machine, R.id.btn_all_user,
      R.id.btn_capsule_machine, R.id.btn_send, R.id.btn_user_coin, R.id.rl_select_user};

  private SendGiftV2Dialog target;

  private View[] clickViews = new View[CLICK_IDS.length];

  public SendGiftV2Dialog_ViewBinding(final SendGiftV2Dialog target, View source) {
    this.target = target;

    // One debouncing listener serves all six views, so quick repeated taps are dropped before they
    // reach onClick.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // findRequiredView throws if the layout lacks the id, and the message names the onClick
      // method.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(listener);
    }
    target.btnAllUser = Utils.castView(clickViews[1], R.id.btn_all_user, "field 'btnAllUser'", TextView.class);
    target.btnCapsuleMachine = Utils.castView(clickViews[2], R.id.btn_capsule_machine, "field 'btnCapsuleMachine'", ImageView.class);
    // Views without click handlers are looked up and type-checked directly from the source view.
    target.btnOpenUser = Utils.findRequiredViewAsType(source, R.id.btn_open_user, "field 'btnOpenUser'", ImageView.class);
    target.btnSend = Utils.castView(clickViews[3], R.id.btn_send, "field 'btnSend'", TextView.class);
    target.btnUserCoin = Utils.castView(clickViews[4], R.id.btn_user_coin, "field 'btnUserCoin'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundAngleImageView.class);
    target.rlSelectUser = Utils.castView(clickViews[5], R.id.rl_select_user, "field 'rlSelectUser'", RelativeLayout.class);
    target.tabGiftType = Utils.findRequiredViewAsType(source, R.id.tab_gift_type, "field 'tabGiftType'", SlidingTabLayout2.class);
    target.tvSelectedUser = Utils.findRequiredViewAsType(source, R.id.tv_selected_user, "field 'tvSelectedUser'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    SendGiftV2Dialog target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAllUser = null;
    target.btnCapsuleMachine = null;
    target.btnOpenUser = null;
    target.btnSend = null;
    target.btnUserCoin = null;
    target.ivHeader = null;
    target.rlSelectUser = null;
    target.tabGiftType = null;
    target.tvSelectedUser = null;
    target.vpContent = null;

    // Removing the listeners drops the views' references to the dialog through the shared
    // listener.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
