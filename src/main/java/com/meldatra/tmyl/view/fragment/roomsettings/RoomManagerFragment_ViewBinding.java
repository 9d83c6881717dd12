/*
 * Connects RoomManagerFragment to its inflated layout: the constructor looks up the back button,
 * the list and the add button in source, stores them in the fragment's fields, and routes both
 * buttons' clicks to the fragment's onClick. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.meldatra.tmyl.view.fragment.roomsettings;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatra.tmyl.R;
import com.meldatra.tmyl.view.widget.others.BTextView;

public class RoomManagerFragment_ViewBinding implements Unbinder {
  private RoomManagerFragment target;

  private View btnBackView;

  private View btnAddManagerView;

  public RoomManagerFragment_ViewBinding(final RoomManagerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // A debouncing listener wraps onClick so a burst of taps is not dispatched as several clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rcvData = Utils.findRequiredViewAsType(source, R.id.rcv_data, "field 'rcvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_manager, "field 'btnAddManager' and method 'onClick'");
    target.btnAddManager = Utils.castView(view, R.id.btn_add_manager, "field 'btnAddManager'", BTextView.class);
    btnAddManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomManagerFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.rcvData = null;
    target.btnAddManager = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddManagerView.setOnClickListener(null);
    btnAddManagerView = null;
  }
}
