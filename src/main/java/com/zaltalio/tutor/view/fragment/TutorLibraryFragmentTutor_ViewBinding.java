/*
 * Connects the library fragment's layout to its fields. The constructor looks up each required
 * view, stores it in the matching public field and gathers the list, empty and no-internet views
 * into availableViews. It also wires the two add buttons to addImage and addText. unbind reverses
 * all of this and may run only once.
 */
package com.zaltalio.tutor.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.zaltalio.R;

public class TutorLibraryFragmentTutor_ViewBinding implements Unbinder {
    public TutorLibraryFragmentTutor target;

    /**
     * Kept so unbind can remove the click listener from the add-image button.
     */
    public View fabAddImageView;

    public View fabAddTextView;

    @UiThread
    public TutorLibraryFragmentTutor_ViewBinding(final TutorLibraryFragmentTutor target, View source) {
        this.target = target;

        View view;
        // Each lookup names the field it fills, so a view missing from the layout fails with a
        // message naming that field.
        target.rvAssets = Utils.findRequiredViewAsType(source, R.id.rvAssets, "field 'rvAssets'", RecyclerView.class);
        target.mEmptyListLayout = Utils.findRequiredViewAsType(source, R.id.emptyListLayout, "field 'mEmptyListLayout'", RelativeLayout.class);
        target.mNoInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'mNoInternetLayout'", RelativeLayout.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.addAsset, "field 'floatingActionMenu'", FloatingActionMenu.class);
        target.tour_layout = Utils.findRequiredViewAsType(source, R.id.tour_layout, "field 'tour_layout'", RelativeLayout.class);
        target.invisible_layout = Utils.findRequiredViewAsType(source, R.id.invisible_layout, "field 'invisible_layout'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.fab_add_image, "method 'addImage'");
        fabAddImageView = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so a double
        // tap does not start two add screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_add_text, "method 'addText'");
        fabAddTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addText();
            }
        });
        // The same three views are also bound to their own fields. Their order here is the order
        // in which ENABLED visits them.
        target.availableViews = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.rvAssets, "field 'availableViews'"),
                Utils.findRequiredView(source, R.id.emptyListLayout, "field 'availableViews'"),
                Utils.findRequiredView(source, R.id.no_internet_layout, "field 'availableViews'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        TutorLibraryFragmentTutor target = this.target;
        // A second call throws instead of silently clearing bindings that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so later calls hit the check above.
        this.target = null;

        target.rvAssets = null;
        target.mEmptyListLayout = null;
        target.mNoInternetLayout = null;
        target.radioGroup = null;
        target.floatingActionMenu = null;
        target.tour_layout = null;
        target.invisible_layout = null;
        target.progressBar = null;
        target.availableViews = null;

        // Removing the listeners breaks the link from the buttons back to the fragment.
        fabAddImageView.setOnClickListener(null);
        fabAddImageView = null;
        fabAddTextView.setOnClickListener(null);
        fabAddTextView = null;
    }
}
