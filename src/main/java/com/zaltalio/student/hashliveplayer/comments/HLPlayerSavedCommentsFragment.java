/*
 * Shows a lecture's stored comments through the shared base fragment, hides the live-only controls
 * and shows a message when the list is empty. setupComments runs the base setup and then hides
 * every view in liveCommentComponentViews. fetchComments puts a progress bar in place of the list
 * only for the first load. setEmptyCommentsMessage is the base hook that shows or hides the empty
 * text.
 */
package com.zaltalio.student.hashliveplayer.comments;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ViewCollections;

public class HLPlayerSavedCommentsFragment extends HLPlayerBaseCommentsFragment {

    public static HLPlayerSavedCommentsFragment newInstance(int courseId, int lectureId) {
        HLPlayerSavedCommentsFragment savedCommentsFragment = new HLPlayerSavedCommentsFragment();
        savedCommentsFragment.setArguments(HLPlayerBaseCommentsFragment.getArgsBundle(courseId, lectureId));
        return savedCommentsFragment;
    }

    @NonNull
    @Override
    public String getCommentMode() {
        return "player_saved_comments";
    }

    /**
     * Setup all the relevant comment items like comment icon, empty comment layout etc.
     */
    @Override
    public void setupComments() {
        super.setupComments();
        ViewCollections.run(liveCommentComponentViews, HIDE_VIEW);
    }

    @Override
    public void fetchComments(long commentId) {
        // The spinner replaces the list only when commentId is 0 and no comments are shown yet. A
        // call with a nonzero id, or one made while comments are already listed, leaves the list
        // visible.
        if (commentId == 0 && hlPlayerCommentsAdapter.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            commentList.setVisibility(View.GONE);
        }
        super.fetchComments(commentId);
    }

    @Override
    public void setEmptyCommentsMessage(boolean showMessage) {
        if (showMessage) {
            emptyCommentTextView.setVisibility(View.VISIBLE);
        } else {
            emptyCommentTextView.setVisibility(View.GONE);
        }
    }
}
