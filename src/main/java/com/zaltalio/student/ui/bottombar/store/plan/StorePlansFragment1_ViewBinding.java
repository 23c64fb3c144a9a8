/*
 * Binds the fragment's list, empty layout and passport banner from the root view, and forwards
 * debounced banner clicks to onPassportButtonClicked; unbind reverses all of it. The constructor
 * is marked for the UI thread, and unbind may run only once, since it clears target and a second
 * call throws IllegalStateException.
 */
package com.zaltalio.student.ui.bottombar.store.plan;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.now.R;

public class StorePlansFragment1_ViewBinding implements Unbinder {
  public StorePlansFragment1 target;

  public View viewPassportBanner;

  @UiThread
  public StorePlansFragment1_ViewBinding(final StorePlansFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has a
    // different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyPlanLayout = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.empty_plan_layout, "field 'emptyPlanLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.zaltalio.R.id.passport_banner, "field 'passportBannerImageView' and method 'onPassportButtonClicked'");
    target.passportBannerImageView = Utils.castView(view, com.zaltalio.R.id.passport_banner, "field 'passportBannerImageView'", ImageButton.class);
    // Kept so that unbind can detach the click listener later.
    viewPassportBanner = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start
    // PurchasePassportActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPassportButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePlansFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled.
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after they are gone.
    target.mRecyclerView = null;
    target.emptyPlanLayout = null;
    target.passportBannerImageView = null;

    // Removing the listener drops the view's reference to this binding and, through it, to the
    // fragment.
    viewPassportBanner.setOnClickListener(null);
    viewPassportBanner = null;
  }
}
