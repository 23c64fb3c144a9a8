/*
 * Connects the player activity to its layout. The constructor looks up four required views by id
 * and stores them in the activity's fields, then puts a debounced click listener on the small
 * educator view that calls onEducatorViewClicked. unbind may run once after construction; it
 * clears those fields and detaches the listener so the activity no longer holds the views.
 */
package com.zaltalio.student.hashliveplayer;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zaltalio.R;
import com.zaltalio.student.hashliveplayer.player.PlayerCustomView;
import com.zaltalio.student.hashliveplayer.player.PlayerMetadataCustomView;

public class HLPlayerActivity_ViewBinding implements Unbinder {
    public HLPlayerActivity target;

    /**
     * Kept only so unbind can detach the click listener, since no activity field holds the
     * educator view.
     */
    public View educatorView;

    @UiThread
    public HLPlayerActivity_ViewBinding(HLPlayerActivity target) {
        // Looks up views under the window's decor view, so the activity's content must already be
        // set; otherwise each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HLPlayerActivity_ViewBinding(final HLPlayerActivity target, View source) {
        this.target = target;

        View view;
        target.playerCustomView = Utils.findRequiredViewAsType(source, R.id.player_custom_view, "field 'playerCustomView'", PlayerCustomView.class);
        target.playerMetadataCustomView = Utils.findRequiredViewAsType(source, R.id.player_metadata_customview, "field 'playerMetadataCustomView'", PlayerMetadataCustomView.class);
        target.lectureActionContainer = Utils.findRequiredViewAsType(source, R.id.lecture_action_container, "field 'lectureActionContainer'", FrameLayout.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        // The description names the method that needs this view and appears in the error if the id
        // is missing from the layout.
        view = Utils.findRequiredView(source, R.id.educator_view_small, "method 'onEducatorViewClicked'");
        educatorView = view;
        // The debouncing listener ignores a second click that arrives before the first one's
        // handling is released, so a quick double tap calls onEducatorViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEducatorViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HLPlayerActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerCustomView = null;
        target.playerMetadataCustomView = null;
        target.lectureActionContainer = null;
        target.animationView = null;

        educatorView.setOnClickListener(null);
        educatorView = null;
    }
}
