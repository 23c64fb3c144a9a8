/*
 * Fills the earnings header holder's three summary views from source by id, and on unbind clears
 * those fields so the holder stops holding them. Unbind may run only once after construction.
 */
package com.zaltalio.tutor.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.tutor.view.customview.TutorEarningView;

public class TutorEarningsAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  public TutorEarningsAdapter.ViewHolderHeader target;

  @UiThread
  public TutorEarningsAdapter$ViewHolderHeader_ViewBinding(TutorEarningsAdapter.ViewHolderHeader target,
      View source) {
    this.target = target;

    // Each field is matched to its own id, so the lookup order does not need to follow the
    // holder's field order; all three ids must exist as TutorEarningView or construction ends with
    // an exception.
    target.grossEarning = Utils.findRequiredViewAsType(source, R.id.gross_earnings, "field 'grossEarning'", TutorEarningView.class);
    target.taxDeductible = Utils.findRequiredViewAsType(source, R.id.tax_deductible, "field 'taxDeductible'", TutorEarningView.class);
    target.netPayable = Utils.findRequiredViewAsType(source, R.id.net_payable, "field 'netPayable'", TutorEarningView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorEarningsAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.grossEarning = null;
    target.taxDeductible = null;
    target.netPayable = null;
  }
}
