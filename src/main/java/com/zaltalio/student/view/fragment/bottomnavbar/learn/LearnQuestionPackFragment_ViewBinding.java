/*
 * Connects LearnQuestionPackFragment's view fields to views in the inflated layout and routes taps
 * on the no-pack view to onNoPackForPublisherClicked, on top of the base class bindings. unbind
 * clears the fields and listener again and may run only once per binding.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.learn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.fragment.BaseNetworkFragment_ViewBinding;
import com.zaltalio.student.view.customview.NoPackForPublisherView;

public class LearnQuestionPackFragment_ViewBinding extends BaseNetworkFragment_ViewBinding {
  public LearnQuestionPackFragment target;

  public View view7f0a0422;

  @UiThread
  public LearnQuestionPackFragment_ViewBinding(final LearnQuestionPackFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, com.zendesk.sdk.R.id.container, "field 'container'", LinearLayout.class);
    // The no-pack view is kept in a field so unbind can later remove its listener; the message
    // names both field and method for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.no_pack_for_publisher_view, "field 'noPackForPublisherView' and method 'onNoPackForPublisherClicked'");
    target.noPackForPublisherView = Utils.castView(view, R.id.no_pack_for_publisher_view, "field 'noPackForPublisherView'", NoPackForPublisherView.class);
    view7f0a0422 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // starts one fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoPackForPublisherClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LearnQuestionPackFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.container = null;
    target.noPackForPublisherView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view7f0a0422.setOnClickListener(null);
    view7f0a0422 = null;

    super.unbind();
  }
}
