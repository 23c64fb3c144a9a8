/*
 * Connects LectureSearchActivity to its layout on top of BaseNetworkActivity_ViewBinding. The
 * superclass constructor binds its own views first. Then the list view, empty view, search box and
 * clear button are stored in the activity's fields, and the clear and close buttons get debounced
 * click listeners. unbind clears this class's fields and listeners, then calls the superclass
 * unbind last.
 */
package com.zaltalio.student.view.activity.course;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.BaseNetworkActivity_ViewBinding;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.student.view.customview.course.EmptyContentViewForLectureSearch;
import com.zaltalio.student.view.customview.course.LectureListView;

public class LectureSearchActivity_ViewBinding extends BaseNetworkActivity_ViewBinding {
    public LectureSearchActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    public View viewClearButton;
    public View viewCloseButton;

    @UiThread
    public LectureSearchActivity_ViewBinding(LectureSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LectureSearchActivity_ViewBinding(final LectureSearchActivity target, View source) {
        // Runs before the fields here are set, so the base class's views are bound first.
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the view with that id is missing or has another type, naming the
        // field in the message.
        target.lectureListView = Utils.findRequiredViewAsType(source, R.id.lecture_list_view, "field 'lectureListView'", LectureListView.class);
        target.emptyContentViewForLectureSearch = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyContentViewForLectureSearch'", EmptyContentViewForLectureSearch.class);
        target.searchEditTextView = Utils.findRequiredViewAsType(source, R.id.search_edit_text_view, "field 'searchEditTextView'", AppEditTextView.class);
        // The clear button is both a stored field and a click target, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'onClearButtonClicked'");
        target.clearButton = Utils.castView(view, R.id.clear_button, "field 'clearButton'", ImageButton.class);
        viewClearButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearButtonClicked();
            }
        });
        // The close button has no field; it is looked up only to attach onCloseButtonClicked.
        view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseButtonClicked'");
        viewCloseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LectureSearchActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lectureListView = null;
        target.emptyContentViewForLectureSearch = null;
        target.searchEditTextView = null;
        target.clearButton = null;

        viewClearButton.setOnClickListener(null);
        viewClearButton = null;
        viewCloseButton.setOnClickListener(null);
        viewCloseButton = null;

        // Called after this class's cleanup, the reverse of the constructor order.
        super.unbind();
    }
}
