/*
 * Attaches the single helper_message text view of a HelperMessageAdapter.ViewHolder on
 * construction and detaches it on unbind.
 */
package com.zaltalio.common.view.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class HelperMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HelperMessageAdapter.ViewHolder target;

  @UiThread
  public HelperMessageAdapter$ViewHolder_ViewBinding(HelperMessageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.helperMessageTextView = Utils.findRequiredViewAsType(source, R.id.helper_message, "field 'helperMessageTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperMessageAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here; afterwards neither this binding nor the holder keeps a
    // reference to the text view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helperMessageTextView = null;
  }
}
