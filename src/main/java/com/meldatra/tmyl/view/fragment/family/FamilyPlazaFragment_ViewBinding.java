/*
 * Fills the fragment's list and refresh layout from source by id and type, failing if either view
 * is absent. unbind sets both back to null.
 */
package com.meldatra.tmyl.view.fragment.family;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meldatra.tmyl.R;

public class FamilyPlazaFragment_ViewBinding implements Unbinder {
  private FamilyPlazaFragment target;

  public FamilyPlazaFragment_ViewBinding(FamilyPlazaFragment target, View source) {
    this.target = target;

    target.familyplazaList = Utils.findRequiredViewAsType(source, R.id.familyplaza_list, "field 'familyplazaList'", RecyclerView.class);
    target.familyplazaRefresh = Utils.findRequiredViewAsType(source, R.id.familyplaza_refresh, "field 'familyplazaRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FamilyPlazaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call fail at the guard above.
    this.target = null;

    target.familyplazaList = null;
    target.familyplazaRefresh = null;
  }
}
