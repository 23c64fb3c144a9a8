/*
 * Binds StudentMyPacksActivity's seven view fields by id from a root view, and releases them
 * through ButterKnife's Unbinder contract. The one-argument constructor uses the window's decor
 * view as the root, so any id in the activity layout resolves. findRequiredViewAsType fails when a
 * view is missing or has a different type, so a layout change surfaces at bind time. unbind nulls
 * every field.
 */
package com.zaltalio.student.view.activity.mypacks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.customview.CustomTabLayout;

public class StudentMyPacksActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it and uses that to refuse a second call.
     */
    public StudentMyPacksActivity target;

    @UiThread
    public StudentMyPacksActivity_ViewBinding(StudentMyPacksActivity target) {
        // Decor view as source, so ids anywhere in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentMyPacksActivity_ViewBinding(StudentMyPacksActivity target, View source) {
        this.target = target;

        target.mCategoryTabLayout = Utils.findRequiredViewAsType(source, R.id.purchases_tabs, "field 'mCategoryTabLayout'", CustomTabLayout.class);
        target.mCategoryViewPager = Utils.findRequiredViewAsType(source, R.id.purchases_viewpager, "field 'mCategoryViewPager'", ViewPager.class);
        target.passportValidityAppTextView = Utils.findRequiredViewAsType(source, R.id.validity_text, "field 'passportValidityAppTextView'", AppTextView.class);
        target.daysRemainingAppTextView = Utils.findRequiredViewAsType(source, R.id.days_remaining, "field 'daysRemainingAppTextView'", AppTextView.class);
        target.passportCard = Utils.findRequiredViewAsType(source, R.id.passport_card, "field 'passportCard'", CardView.class);
        target.passportUnlockProgressView = Utils.findRequiredViewAsType(source, R.id.passport_unlock_progress, "field 'passportUnlockProgressView'", RelativeLayout.class);
        target.studentPacksFormView = Utils.findRequiredViewAsType(source, R.id.student_packs_form, "field 'studentPacksFormView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Single use: the target is read and cleared before the fields are nulled, so a second
        // unbind throws instead of touching a released activity.
        StudentMyPacksActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCategoryTabLayout = null;
        target.mCategoryViewPager = null;
        target.passportValidityAppTextView = null;
        target.daysRemainingAppTextView = null;
        target.passportCard = null;
        target.passportUnlockProgressView = null;
        target.studentPacksFormView = null;
    }
}
