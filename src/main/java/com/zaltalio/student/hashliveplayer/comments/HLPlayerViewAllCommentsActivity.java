/*
 * Hosts the saved comments fragment for the one course lecture named in the intent extras.
 * onCreate reads course_id and lecture_id and finishes at once if either extra is missing.
 * Otherwise it sets the title and places an HLPlayerSavedCommentsFragment in the container.
 */
package com.zaltalio.student.hashliveplayer.comments;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppTextView;

public class HLPlayerViewAllCommentsActivity extends BaseActivity {

    @BindView(R.id.title)
    public AppTextView title;

    public int courseId, lectureId;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_hl_player_view_all_comments;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the default that marks a missing extra, so a real id of -1 would also close the
        // screen.
        courseId = getIntent().getIntExtra("course_id", -1);
        lectureId = getIntent().getIntExtra("lecture_id", -1);
        if (courseId == -1 || lectureId == -1) {
            finish();
            // Returning here keeps setupViews from running on an activity that is already
            // finishing.
            return;
        }
        setupViews();
    }

    /**
     * Setup the title and add the saved comments fragment
     */
    public final void setupViews() {
        title.setText(R.string.activity_title_view_all_comments);
        disableTitle();
        HLPlayerSavedCommentsFragment savedCommentsFragment =
                HLPlayerSavedCommentsFragment.newInstance(courseId, lectureId);
        // replace swaps out any fragment already in R.id.container, so only one saved comments
        // fragment remains. The four animators set fade in and fade out for both enter and exit,
        // including a pop.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.fragment_fade_in, R.animator.fragment_fade_out,
                        R.animator.fragment_fade_in, R.animator.fragment_fade_out)
                .replace(R.id.container, savedCommentsFragment)
                .commit();
    }

    @OnClick(R.id.closeButton)
    public void onCloseButtonClicked() {
        finish();
    }
}
