/*
 * Connects the book-shelf activity to its layout. The constructor finds the shelf list and the
 * empty view in the source view, which defaults to the window's decor view, and stores them in the
 * activity's fields. It sets no click handlers. unbind clears the target, nulls both fields and
 * then lets the base binding release its own views.
 */
package com.zaltalio.student.view.activity.books;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.BaseNetworkActivity_ViewBinding;
import com.zaltalio.student.view.customview.emptycontentviews.EmptyContentViewForMyBookShelf;

public class MyBooksShelfActivity_ViewBinding extends BaseNetworkActivity_ViewBinding {
  public MyBooksShelfActivity target;

  @UiThread
  public MyBooksShelfActivity_ViewBinding(MyBooksShelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBooksShelfActivity_ViewBinding(MyBooksShelfActivity target, View source) {
    super(target, source);

    this.target = target;

    // These lookups throw if either id is missing or has the wrong type, so the layout must
    // contain both views.
    target.bookShelfList = Utils.findRequiredViewAsType(source, R.id.book_shelf_list, "field 'bookShelfList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyContentViewForMyBookShelf.class);
  }

  @Override
  public void unbind() {
    MyBooksShelfActivity target = this.target;
    // After the first unbind the target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookShelfList = null;
    target.emptyView = null;

    super.unbind();
  }
}
