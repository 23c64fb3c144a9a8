/*
 * Binds the title, list and container views onto the activity after the parent binding has bound
 * its own views, and wires the close button to closeButtonClicked. unbind reverses all of this.
 * The one-argument constructor uses the window's decor view as the root for lookups. Every lookup
 * is required, and unbind may run only once, since a second call throws.
 */
package com.zaltalio.student.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.BaseNetworkActivity_ViewBinding;
import com.zaltalio.common.view.customview.AppTextView;

public class StudentQuestionPackGroupListActivity_ViewBinding extends BaseNetworkActivity_ViewBinding {
  public StudentQuestionPackGroupListActivity target;

  public View view7f0a0188;

  @UiThread
  public StudentQuestionPackGroupListActivity_ViewBinding(StudentQuestionPackGroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentQuestionPackGroupListActivity_ViewBinding(StudentQuestionPackGroupListActivity target,
      View source) {
    // The parent binding runs first, so its views are set before this class binds its own; unbind
    // mirrors this by calling super last.
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'linearLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'closeButtonClicked'");
    // Kept in a field so unbind can detach the listener from this same view.
    view7f0a0188 = view;
    // The debouncing listener filters rapid repeated taps before closeButtonClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StudentQuestionPackGroupListActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail fast with this exception
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.recyclerView = null;
    target.linearLayout = null;

    view7f0a0188.setOnClickListener(null);
    view7f0a0188 = null;

    super.unbind();
  }
}
