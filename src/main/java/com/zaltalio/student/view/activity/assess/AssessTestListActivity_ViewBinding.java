/*
 * Connects the test-list activity to its layout. The constructor finds the recycler view and the
 * title text view in the source view and stores them in the activity's fields. It also sets a
 * debouncing listener on the close button that calls onBackClicked. The one-argument constructor
 * binds against the window's decor view. unbind clears the target, nulls the activity's fields,
 * removes the close listener and then calls the base unbind.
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

public class AssessTestListActivity_ViewBinding extends BaseNetworkActivity_ViewBinding {
  public AssessTestListActivity target;

  public View closeButtonView;

  @UiThread
  public AssessTestListActivity_ViewBinding(AssessTestListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessTestListActivity_ViewBinding(final AssessTestListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These lookups throw if the id is missing or the view is of another type, so the layout must
    // contain both views.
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
    AssessTestListActivity target = this.target;
    // The target is set to null on the first call, so a repeated unbind throws here instead of
    // running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleAppTextView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    super.unbind();
  }
}
