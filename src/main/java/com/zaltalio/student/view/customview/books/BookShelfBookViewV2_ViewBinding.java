/*
 * Fills the four view fields of a BookShelfBookViewV2 from its hierarchy by id, and unbind sets
 * them back to null. The one-argument constructor searches inside the target itself. Each binding
 * object can be unbound only once.
 */
package com.zaltalio.student.view.customview.books;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class BookShelfBookViewV2_ViewBinding implements Unbinder {
  public BookShelfBookViewV2 target;

  @UiThread
  public BookShelfBookViewV2_ViewBinding(BookShelfBookViewV2 target) {
    this(target, target);
  }

  @UiThread
  public BookShelfBookViewV2_ViewBinding(BookShelfBookViewV2 target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field, so the layout must
    // hold all four views.
    target.bookCoverImageView = Utils.findRequiredViewAsType(source, R.id.iv_book_cover_image, "field 'bookCoverImageView'", ImageView.class);
    target.bookCoverTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_cover_title, "field 'bookCoverTitle'", AppTextView.class);
    target.bookCoverPublisher = Utils.findRequiredViewAsType(source, R.id.tv_book_cover_publisher, "field 'bookCoverPublisher'", AppTextView.class);
    // The tag is bound as a plain TextView, while the title and publisher use AppTextView.
    target.tvTagNew = Utils.findRequiredViewAsType(source, R.id.tv_tag_new, "field 'tvTagNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfBookViewV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw at the check above.
    this.target = null;

    // After this the view's setters would throw NullPointerException on these fields.
    target.bookCoverImageView = null;
    target.bookCoverTitle = null;
    target.bookCoverPublisher = null;
    target.tvTagNew = null;
  }
}
