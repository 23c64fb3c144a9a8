/*
 * Connects the test-group list activity to its layout. The constructor finds the recycler view and
 * the title text view inside the source view and stores them in the activity's fields. It also
 * gives the close button a debouncing click listener that calls onBackClicked. The one-argument
 * constructor uses the window's decor view as the source. unbind undoes this in the same order,
 * clearing the target, the fields and the listener, and then lets the base binding release its own
 * views.
 */
package com.zaltalio.student.view.activity.assess;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.common.view.activity.BaseNetworkActivity_ViewBinding;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.now.R;

public class AssessTestGroupListActivity_ViewBinding extends BaseNetworkActivity_ViewBinding {
  public AssessTestGroupListActivity target;

  public View closeButtonView;

  @UiThread
  public AssessTestGroupListActivity_ViewBinding(AssessTestGroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessTestGroupListActivity_ViewBinding(final AssessTestGroupListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is missing from the source view or the view
    // has the wrong type, so a layout change fails as soon as binding runs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleAppTextView = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.title, "field 'titleAppTextView'", AppTextView.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onBackClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AssessTestGroupListActivity target = this.target;
    // The target is set to null on the first call, so a second unbind ends up here and throws
    // instead of doing the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleAppTextView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    super.unbind();
  }
}
