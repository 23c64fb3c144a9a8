package com.zaltalio.student.hashliveplayer.comments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;
import butterknife.ViewCollections;

import com.zaltalio.R;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.firebase.firestore.courses.events.comment.CommentAddedEvent;
import com.zaltalio.firebase.firestore.courses.events.comment.CommentUpdatedEvent;
import com.zaltalio.student.hashliveplayer.events.HLPLayerScreenActionEvent;
import com.zaltalio.student.utils.HLPlayerUtils;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

/**
 * Live comments panel of the player. Comments arrive through bus subscriptions while courseApp
 * listeners are attached between onStart and onStop. The input area shows either the send button
 * or the bookmark form, depending on whether the typed text is blank.
 */
@SuppressWarnings("FieldCanBeLocal")
public class HLPlayerLiveCommentsFragment extends HLPlayerBaseCommentsFragment implements TextWatcher, View.OnFocusChangeListener {

    public String username;

    public String displayName;

    public String initials;

    public boolean hasPassport;

    /**
     * Set from the arguments in onCreate. When false, the toggle button is hidden and comments
     * stay disabled until bus action 2 shows the toggle again.
     */
    public boolean commentsEnabledBySystem;

    // to maintain whether user manually disable comments or not : default is false
    public boolean commentsDisabledByUser = false;

    /**
     * The badge shows this as text, capped at "99+" by updateBookmarkCountText.
     */
    public int bookmarkCount = 0;

    /**
     * The keys written here must match the ones read back in onCreate. Arguments survive
     * recreation of the fragment, while plain fields do not.
     */
    public static HLPlayerLiveCommentsFragment newInstance(int courseId, int lectureId, boolean commentsEnabledBySystem,
                                                           int bookmarkCount) {
        HLPlayerLiveCommentsFragment liveCommentsFragment = new HLPlayerLiveCommentsFragment();
        Bundle args = HLPlayerBaseCommentsFragment.getArgsBundle(courseId, lectureId);
        args.putBoolean("is_comments_enabled_by_system", commentsEnabledBySystem);
        args.putInt("bookmark_count", bookmarkCount);
        liveCommentsFragment.setArguments(args);
        return liveCommentsFragment;
    }

    @NonNull
    @Override
    public String getCommentMode() {
        return "player_live_comments";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        username = PreferencesUtils.getString(getActivity(), "username", null);
        hasPassport = PreferencesUtils.getBoolean(getActivity(), "user_has_passport", false);
        // Without arguments the fields keep their defaults, false and 0, so comments start hidden
        // and the bookmark count is zero.
        if (getArguments() != null) {
            commentsEnabledBySystem = getArguments().getBoolean("is_comments_enabled_by_system");
            bookmarkCount = getArguments().getInt("bookmark_count");
        }
    }

    /**
     * Setup all the relevant comment items like comment icon, empty comment layout etc.
     */
    @Override
    public void setupComments() {
        // Base setup runs first, so the visibility calls below are applied after it.
        super.setupComments();
        // setup the comment list visibilities on basis of whether comments are enabled by system or not
        if (commentsEnabledBySystem) {
            enableComments();
        } else {
            hideCommentFeature();
        }
        updateBookmarkCountText();

        // get user details for submitting comments
        displayName = UserSessionUtil.getDisplayName(getActivity());
        initials = UserSessionUtil.getInitials(getActivity());
        commentEditText.addTextChangedListener(this);
        commentEditText.setOnFocusChangeListener(this);
    }


    /**
     * Called when the comment text has changed.
     *
     * @param s      User comment.
     * @param start  User comment start point.
     * @param before length of the replaced text
     * @param count  length of the new text
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // show the send button only when the comment text is not empty
        boolean isCommentEditTextNotEmpty = !commentEditText.getText().toString().trim().isEmpty();
        // Whitespace-only text counts as empty. For example, "   " keeps the bookmark form visible
        // and the send button gone.
        updateCommentFormVisibility(isCommentEditTextNotEmpty);
    }

    // TextWatcher Interface
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void setEmptyCommentsMessage(boolean showMessage) {
        // Do nothing: the empty message has to be handled differently in live comments as compared to saved comments
    }

    /**
     * Update visibility between comments form and bookmark form.
     */
    public final void updateCommentFormVisibility(boolean showCommentsForm) {
        // Exactly one of the send button and the bookmark form is visible at any time.
        commentButton.setVisibility(showCommentsForm ? View.VISIBLE : View.GONE);
        bookmarkFormLayout.setVisibility(showCommentsForm ? View.GONE : View.VISIBLE);
    }

    /**
     * Disable comments.
     * hide all comments related views
     * and show the enable icon on the comment toggle button
     */
    public final void disableComments() {
        // INVISIBLE keeps the space of the active views in the layout, unlike the GONE used for
        // the scroll button.
        ViewCollections.set(activeCommentViews, SET_VISIBILITY, View.INVISIBLE);
        commentScrollButton.setVisibility(View.GONE);
        commentToggleButton.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()),
                R.drawable.ic_live_player_enable_comment));
        disabledCommentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hide comment feature - this function is called if comments are not enabled by the system.
     * Hide the comment toggle button and call disableComments() function
     */
    public final void hideCommentFeature() {
        // Only the system path hides the toggle. When the user disables comments the toggle stays
        // visible, so comments can be turned back on.
        commentToggleButton.setVisibility(View.GONE);
        disableComments();
    }

    /**
     * Enable comments.
     * show all comments related views
     * and show the disable icon on the comment toggle button
     */
    public final void enableComments() {
        // This does not change the toggle's visibility or restore the scroll button hidden by
        // disableComments. Bus action 2 makes the toggle visible before it calls this method.
        ViewCollections.set(activeCommentViews, SET_VISIBILITY, View.VISIBLE);
        // the send button stays only for non-blank text, as onTextChanged keeps it
        updateCommentFormVisibility(!commentEditText.getText().toString().trim().isEmpty());
        commentToggleButton.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()),
                R.drawable.ic_live_player_disable_comment));
        disabledCommentLayout.setVisibility(View.GONE);
    }

    /**
     * Update bookmark count text
     */
    public final void updateBookmarkCountText() {
        // For example, 0 hides the badge, 42 shows "42" and 150 shows "99+".
        if (bookmarkCount == 0) {
            bookmarkCountTextView.setVisibility(View.GONE);
        } else {
            bookmarkCountTextView.setVisibility(View.VISIBLE);
            if (bookmarkCount > 99) {
                bookmarkCountTextView.setText("99+");
            } else {
                bookmarkCountTextView.setText(String.valueOf(bookmarkCount));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // attach the courseApp listeners for courseApp events
        courseApp.attachCommentListeners(courseId, lectureId);
    }

    @Override
    public void onStop() {
        super.onStop();
        // detach the courseApp comment listeners
        courseApp.removeCommentListeners();
    }

    @Override
    public void fetchComments(long commentId) {
        // The spinner shows only for the first load (commentId 0) into an empty list, and only
        // when comments would be visible. Loads with a non-zero id keep the list shown.
        if (commentId == 0 && hlPlayerCommentsAdapter.isEmpty() && !commentsDisabledByUser && commentsEnabledBySystem) {
            progressBar.setVisibility(View.VISIBLE);
            commentList.setVisibility(View.GONE);
        }
        super.fetchComments(commentId);
    }

    /**
     * Called when the focus state of the comment field changes.
     *
     * @param v        View
     * @param hasFocus detects whether view is currently being focused or not
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus posts an event. Losing focus posts nothing.
        if (hasFocus) {
            BusProvider.getInstance().post(new HLPLayerScreenActionEvent(14));
        }
    }

    /**
     * This event is fired when the comment add event received
     *
     * @param event - CommentAddedEvent
     */
    @Subscribe
    public void onCommentAddedEvent(CommentAddedEvent event) {
        HLPlayerCommentsModel hlPlayerCommentsModel = event.getHlPlayerCommentsModel();
        // The comment is added before the scroll check, so the scroll can reach the new item.
        hlPlayerCommentsAdapter.addComment(event.getHlPlayerCommentsModel());
        // scroll the list if its first item is completely visible
        // also in case the current user added the comment
        if ((mCommentsListLayoutManager != null && mCommentsListLayoutManager.findFirstCompletelyVisibleItemPosition() == 0)
                || (username != null && hlPlayerCommentsModel.getUsername().contentEquals(username))) {
            onCommentScrollButtonClicked();
        }
    }

    /**
     * This event is fired when the comment change event received
     *
     * @param event - CommentUpdatedEvent
     */
    @Subscribe
    public void onCommentUpdatedEvent(CommentUpdatedEvent event) {
        hlPlayerCommentsAdapter.updateComment(event.getHlPlayerCommentsModel());
    }


    /**
     * Handles the action events of the lecture player screen
     *
     * @param event - HLPLayerScreenActionEvent
     */
    @Subscribe
    public void onPlayerScreenEvent(HLPLayerScreenActionEvent event) {
        int action = event.getAction();
        // Unlisted actions are ignored. Action 3 hides the whole feature regardless of the user's
        // choice, while action 2 re-enables comments only if the user had not turned them off.
        switch (action) {
            case 1:
                actionFieldsFormLayout.setVisibility(View.VISIBLE);
                break;
            case 0:
                actionFieldsFormLayout.setVisibility(View.GONE);
                break;
            case 6:
                commentButton.setVisibility(View.GONE);
                break;
            case 5:
                commentButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                hideCommentFeature();
                break;
            case 2:
                commentToggleButton.setVisibility(View.VISIBLE);
                if (!commentsDisabledByUser) {
                    enableComments();
                }
                break;
            case 9:
                if (event.getValue() != null) {
                    // The value must be an Integer. A null value leaves both the count and the
                    // badge unchanged.
                    bookmarkCount = (int) event.getValue();
                    updateBookmarkCountText();
                }
                break;
        }
    }

    /**
     * This will build the comment entered by the user and insert it into the lecture
     */
    @OnClick({R.id.send_comment_button})
    public void onCommentButtonClicked() {
        // The text is trimmed before it is sent. The send button is visible only for non-blank
        // text, so a comment sent through it is non-empty.
        HLPlayerCommentsModel hlPlayerCommentsModel = HLPlayerUtils.getComment(
                displayName, username, initials, commentEditText.getText().toString().trim(), hasPassport);
        // we need to pass this on to the courseApp
        courseApp.insertCommentToLecture(courseId, lectureId, hlPlayerCommentsModel);
        // set the text of comments edit text to empty on tap of send comment button
        commentEditText.setText("");
        BusProvider.getInstance().post(new HLPLayerScreenActionEvent(4));
    }

    /**
     * This will toggle the visibility of comments list and this event
     * represent user's interaction with the comments list.
     * When comments are hidden, it means user has locally hidden them.
     */
    @OnClick({R.id.comment_toggle_button})
    public void onCommentToggleButtonClicked() {
        // The direction follows the list's current visibility. The flag records the user's choice,
        // so bus action 2 will not re-enable comments the user turned off.
        if (commentList.getVisibility() == View.VISIBLE) {
            disableComments();
            commentsDisabledByUser = true;
        } else {
            enableComments();
            commentsDisabledByUser = false;
        }
    }

    /**
     * The icon and the count badge both post the same action.
     */
    @OnClick({R.id.bookmark_icon, R.id.bookmark_count})
    public void onBookmarkButtonClicked() {
        BusProvider.getInstance().post(new HLPLayerScreenActionEvent(7));
    }
}
