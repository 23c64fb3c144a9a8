package com.zaltalio.student.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.now.R;

/**
 * Binds StudentDashboardActivity's toolbar filter, course and exam labels, bottom bar, profile
 * drawer and live badge to views under a source view, and wires six click targets to the
 * activity's handlers. Three toolbar views are both stored in activity fields and clickable;
 * legal, customer support and settings are only clickable. The three toolbar views are also
 * collected into toolbarActionTextViews. This binding implements Unbinder directly, so unbind
 * alone releases every field and listener.
 */
public class StudentDashboardActivity_ViewBinding implements Unbinder {
    public StudentDashboardActivity target;

    /**
     * One view per click target, kept so unbind can detach each listener.
     */
    public View llToolbarFilterView;
    public View toolbarCourseExamView;
    public View toolbarSelectExamView;
    public View legalView;
    public View customerSupportView;
    public View settingsView;

    @UiThread
    public StudentDashboardActivity_ViewBinding(StudentDashboardActivity target) {
        // Without a source view, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentDashboardActivity_ViewBinding(final StudentDashboardActivity target, View source) {
        this.target = target;

        // Reused for each lookup that both fills a field and needs a listener.
        View view;
        // One lookup serves both the field and the click handler; castView then checks the found
        // view is a LinearLayout, throwing if not.
        view = Utils.findRequiredView(source, R.id.llToolbarFilter, "field 'llToolbarFilter' and method 'onFilterClicked'");
        target.llToolbarFilter = Utils.castView(view, R.id.llToolbarFilter, "field 'llToolbarFilter'", LinearLayout.class);
        llToolbarFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFilterClicked();
            }
        });
        target.tvFilterStudyLevel = Utils.findRequiredViewAsType(source, R.id.tvFilterStudyLevel, "field 'tvFilterStudyLevel'", TextView.class);
        target.tvFilterExam = Utils.findRequiredViewAsType(source, R.id.tvFilterExam, "field 'tvFilterExam'", TextView.class);
        // The drop-down indicator is bound as a CheckBox, not an image view.
        target.ivFilterDropDown = Utils.findRequiredViewAsType(source, R.id.ivFilterDropDown, "field 'ivFilterDropDown'", CheckBox.class);
        // Ids here come from two R classes, com.zaltalio.now.R imported above and com.zaltalio.R
        // written in full; each lookup must use the class that declares its id.
        view = Utils.findRequiredView(source, com.zaltalio.R.id.toolbar_course_exam, "field 'toolbarCourseExamTextView' and method 'onCourseExamClicked'");
        target.toolbarCourseExamTextView = Utils.castView(view, com.zaltalio.R.id.toolbar_course_exam, "field 'toolbarCourseExamTextView'", AppTextView.class);
        toolbarCourseExamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCourseExamClicked();
            }
        });
        view = Utils.findRequiredView(source, com.zaltalio.R.id.toolbar_select_exam, "field 'toolbarSelectExam' and method 'onSelectExamClicked'");
        target.toolbarSelectExam = Utils.castView(view, com.zaltalio.R.id.toolbar_select_exam, "field 'toolbarSelectExam'", AppTextView.class);
        toolbarSelectExamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSelectExamClicked();
            }
        });
        target.bottomBar = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.bottom_bar, "field 'bottomBar'", BottomNavigationView.class);
        target.profileDrawerList = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.profile_drawer, "field 'profileDrawerList'", RecyclerView.class);
        target.profileDrawerLayout = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.drawer_layout, "field 'profileDrawerLayout'", DrawerLayout.class);
        target.tvIsLiveBadge = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.tvIsLiveBadge, "field 'tvIsLiveBadge'", AppTextView.class);

        // Legal, customer support and settings are not stored on the activity; this class keeps
        // them only to remove their listeners later.
        view = Utils.findRequiredView(source, com.zaltalio.R.id.legal, "method 'onLegalClicked'");
        legalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLegalClicked();
            }
        });

        view = Utils.findRequiredView(source, com.zaltalio.R.id.customer_support, "method 'onCustomSupportClicked'");
        customerSupportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCustomSupportClicked();
            }
        });

        view = Utils.findRequiredView(source, com.zaltalio.R.id.settings, "method 'onSettingsClicked'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSettingsClicked();
            }
        });

        // The list holds the same three toolbar views bound above, in order filter, course exam,
        // select exam. Nulls are filtered out, but findRequiredView throws on a missing view, so
        // all three are present.
        target.toolbarActionTextViews = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.llToolbarFilter, "field 'toolbarActionTextViews'")
                , Utils.findRequiredView(source, com.zaltalio.R.id.toolbar_course_exam, "field 'toolbarActionTextViews'")
                , Utils.findRequiredView(source, com.zaltalio.R.id.toolbar_select_exam, "field 'toolbarActionTextViews'")
        );
    }

    /**
     * Subclasses that override unbind must call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        StudentDashboardActivity target = this.target;
        // Guards against a second unbind, which would otherwise run on a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llToolbarFilter = null;
        target.tvFilterStudyLevel = null;
        target.tvFilterExam = null;
        target.ivFilterDropDown = null;
        target.toolbarCourseExamTextView = null;
        target.toolbarSelectExam = null;
        target.bottomBar = null;
        target.profileDrawerList = null;
        target.profileDrawerLayout = null;
        target.tvIsLiveBadge = null;
        target.toolbarActionTextViews = null;

        // Each listener is detached before its view reference is dropped, so no view keeps a
        // listener that still points at the activity.
        llToolbarFilterView.setOnClickListener(null);
        llToolbarFilterView = null;
        toolbarCourseExamView.setOnClickListener(null);
        toolbarCourseExamView = null;
        toolbarSelectExamView.setOnClickListener(null);
        toolbarSelectExamView = null;
        legalView.setOnClickListener(null);
        legalView = null;
        customerSupportView.setOnClickListener(null);
        customerSupportView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
    }
}
