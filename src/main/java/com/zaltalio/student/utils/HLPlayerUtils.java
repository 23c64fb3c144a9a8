/*
 * Helpers for a lecture player screen built on a YouTube player view: they turn two timestamps
 * into one of the status strings "live", "not_started" or "complete", then use that status to set
 * the player's buttons, the user or view count and the live widgets. setPlayerSetting runs
 * setupPlayerControls, which runs updateUserCount, and then switches the live UI on or off. Other
 * helpers build bookmark and comment models, and drive the rating UI:
 * handleLectureRatingBarChanged sets the rating text and submit button, then passes the rating to
 * populateRatingReasonChips. The status literals are repeated in several methods and must match.
 */
package com.zaltalio.student.utils;

import android.content.Context;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.HlAppUtils;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.firebase.firestore.courses.models.LectureDoc;
import com.zaltalio.firebase.firestore.courses.models.LectureReviewReason;
import com.zaltalio.firebase.firestore.courses.models.MetaData;
import com.zaltalio.student.hashliveplayer.bookmarks.HLPlayerBookMarkModel;
import com.zaltalio.student.hashliveplayer.comments.HLPlayerCommentsModel;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HLPlayerUtils {

    /** Set up user controls of the player */
    public static void setupPlayerControls(YouTubePlayerView youTubePlayerView, String broadCastStatus, LectureDoc lecturesDoc){
        youTubePlayerView.getPlayerUiController().showYouTubeButton(false);
        youTubePlayerView.getPlayerUiController().showPlayPauseButton(true);
        youTubePlayerView.getPlayerUiController().showMenuButton(false);
        updateUserCount(youTubePlayerView, broadCastStatus, lecturesDoc);
    }
    /** Update user controls for live video in HL player depending on the live, not_started or complete status (sets live or view count) */
    public static void updateUserCount(YouTubePlayerView youTubePlayerView, String broadCastStatus, LectureDoc lecturesDoc){
        // The count is shown only when this flag is on and the count is non-zero, so a live
        // lecture with 0 viewers hides the badge instead of showing "0".
        boolean shouldShowUserCount = HlAppUtils.shouldShowVideoCount();
        // A status other than the three literals matches no case and leaves the count UI as it
        // was.
        switch (broadCastStatus){
            case "live":
                // formatCount takes a Number, so the count is boxed here; for example, 1500 shows
                // as "1.5k".
                youTubePlayerView.getPlayerUiController().setUserCountValue(formatCount(lecturesDoc.getLiveUserCount()));
                youTubePlayerView.getPlayerUiController().showUserCount(shouldShowUserCount && lecturesDoc.getLiveUserCount() != 0.0);
                break;
            case "complete":
                youTubePlayerView.getPlayerUiController().setUserCountValue(formatCount(lecturesDoc.getTotalViewCount()));
                youTubePlayerView.getPlayerUiController().showUserCount(shouldShowUserCount && lecturesDoc.getTotalViewCount() != 0.0);
                break;
            case "not_started":
                // The value is not reset, only hidden, so a later "live" or "complete" call sets
                // it again.
                youTubePlayerView.getPlayerUiController().showUserCount(false);
                break;
        }
    }

    /** Returns bookmark model built from the given values with empty notes */
    public static HLPlayerBookMarkModel getBookMark(String id, int seekTimeInSeconds, long createdAt, String thumbnail,
                                                          int courseId, int bookComponentId, MetaData metadata){
        // bookComponentId is stored as the lecture id.
        HLPlayerBookMarkModel bookMark = new HLPlayerBookMarkModel();
        bookMark.setId(id);
        bookMark.setSeekTimeInSeconds(seekTimeInSeconds);
        bookMark.setCreatedAt(createdAt);
        bookMark.setThumbnail(thumbnail);
        bookMark.setCourseId(courseId);
        bookMark.setLectureId(bookComponentId);
        // Zero note timestamps mark a bookmark with no saved notes; getUpdatedNotes checks for 0
        // to detect the first save.
        bookMark.setNotesCreated(0L);
        bookMark.setNotesUpdated(0L);
        bookMark.setMetadata(metadata);
        return bookMark;
    }

    /** Returns broadcast state */
    public static String getBroadCastState(long scheduledStartTime, long actualEndTime){
        // These literals are the same strings matched in updateUserCount and setPlayerSetting, so
        // a change here must be made there too.
        String LIVE = "live";
        String NOT_STARTED = "not_started";
        String COMPLETE = "complete";
        // Start passed and end not yet passed gives "live", both passed gives "complete", and a
        // start still in the future gives "not_started" whatever the end time is.
        if (DateAndTimeUtils.isTimeStampExpired(scheduledStartTime)) {
            if (!DateAndTimeUtils.isTimeStampExpired(actualEndTime)) {
                return LIVE;
            } else {
                return COMPLETE;
            }
        } else {
            // Not Started
            return NOT_STARTED;
        }
    }

    /** Return comment model for the given user and @param message from the user input in HL Player */
    public static HLPlayerCommentsModel getComment(String userFullName, String username, String userInitials, String message, boolean userHasPassport){
        HLPlayerCommentsModel hlPlayerCommentsModel = new HLPlayerCommentsModel();
        hlPlayerCommentsModel.setDisplay_name(userFullName);
        hlPlayerCommentsModel.setUser_initials(userInitials);
        // The time and the UUID are fresh on each call, so two calls with the same message give
        // two distinct comments.
        hlPlayerCommentsModel.setCreated_at(DateAndTimeUtils.getCurrentEpochTimeStampInMilli());
        hlPlayerCommentsModel.setMessage(message);
        hlPlayerCommentsModel.setUsername(username);
        hlPlayerCommentsModel.setUuid(AppUtils.getUUID());
        hlPlayerCommentsModel.setSafe(true);
        hlPlayerCommentsModel.setUser_has_passport(userHasPassport);
        return hlPlayerCommentsModel;
    }

    /** Returns the bookmark with updated notes, setting the created time if not set yet and the updated time */
    public static HLPlayerBookMarkModel getUpdatedNotes(HLPlayerBookMarkModel bookMark, String notesDescription) {
        // One timestamp serves both fields, so on the first save notes created and notes updated
        // are equal.
        long epochTimeStampNow = DateAndTimeUtils.getCurrentEpochTimeStampInMilli();
        // A new bookmark has empty notes, so the created time is set when notes are saved the first time.
        if (bookMark.getNotesCreated() == 0){
            bookMark.setNotesCreated(epochTimeStampNow);
        }
        bookMark.setNotesUpdated(epochTimeStampNow);
        bookMark.setNotes(notesDescription);
        // The same instance is changed in place and returned; callers holding the old reference
        // see the new notes.
        return bookMark;
    }

    /** handle rating change and chip selection of rating of the lecture */
    public static void handleLectureRatingBarChanged(Context context, float rating, HLPLayerInterfaces.RatingReasonChipInterface ratingChipInterface,
                                                     int selectedReasonId, String commentForOther,
                                                     AppTextView ratingTextView, String[] ratingTexts,
                                                     ChipGroup ratingReasonChipGroup, List<LectureReviewReason> lectureReviewReasonList,
                                                     AppEditTextView ratingOtherFixEditText, AppTextView ratingOtherFixTextView,
                                                     AppTextView ratingOtherTitleTextView, AppButton rateReviewBtn) {
        // The cast truncates, so 2.5 becomes 2 and any rating below 1 becomes 0.
        int ratingInt = (int) rating;
        int textIndex = ratingInt - 1; // Convert rating to 0 based index
        // Update rating text
        if (textIndex >= 0 && textIndex < 5) {
            String ratingText = ratingTexts[textIndex];

            // Handle the visibility of rating text and submit button
            if (ratingTextView.getVisibility() != View.VISIBLE){
                ratingTextView.setVisibility(View.VISIBLE);
            }
            if (rateReviewBtn.getVisibility() != View.VISIBLE){
                rateReviewBtn.setVisibility(View.VISIBLE);
            }
            ratingTextView.setText(ratingText);
        } else {
            if (ratingTextView.getVisibility() != View.GONE){
                ratingTextView.setVisibility(View.GONE);
            }
            if (rateReviewBtn.getVisibility() != View.GONE){
                rateReviewBtn.setVisibility(View.GONE);
            }
        }

        // Handle chip group based on rating
        populateRatingReasonChips(context,  ratingInt, ratingChipInterface,  selectedReasonId,
                commentForOther, ratingReasonChipGroup,lectureReviewReasonList, ratingOtherFixEditText,
                ratingOtherFixTextView, ratingOtherTitleTextView);
    }

    /** Set player controls depending on broadcast state */
    public static void setPlayerSetting(YouTubePlayerView youTubePlayerView, String broadCastStatus, LectureDoc lecturesDoc){
        // Being final and set from literals, these locals are compile-time constants, which the
        // switch needs for case labels.
        final String LIVE = "live";
        final String COMPLETE = "complete";
        // The controls and the count are set first; a "not_started" or unknown status then matches
        // neither case, so the live widgets keep their earlier state.
        setupPlayerControls(youTubePlayerView, broadCastStatus, lecturesDoc);
        switch (broadCastStatus){
            case LIVE:
                showLiveVideoUi(youTubePlayerView);
                break;
            case COMPLETE:
                hideLiveVideoUi(youTubePlayerView);
                break;
        }
    }

    /** Format count of users to e.g., 1000 to 1k etc */
    public static String formatCount(Number n) {
        // Index 0 is never appended, because the suffix path is reached only with m of at least 1.
        char[] c = new char[]{' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        // The fraction is dropped, so 1500.9 is treated as 1500.
        long a = n.longValue();
        // For 0, log10 gives negative infinity, which the int cast turns into Integer.MIN_VALUE; e
        // is then below 3 and the value is printed as "0".
        int e = (int) Math.floor(Math.log10(a));
        // Example: 12345 gives e = 4 and m = 1, then b = 12.345, which prints as "12.3k"; 2000
        // gives b = 2.0 and prints as "2k".
        int m = (e / 3); // Find how many multiple of 1000

        // Case below 1000 or beyond the largest suffix
        if (e < 3 || m >= c.length) {
            // Values under 1000 print with grouping only, so 999 stays "999".
            return new DecimalFormat("#,##0").format(a);
        }

        final double b = a / Math.pow(10, m * 3);

        // Makes the format of the decimal
        final double d = b - Math.floor(b);
        // A whole b drops the decimal ("2k"); any fraction keeps one digit ("1.5k").
        final String format = (d == 0.0) ? "#0" : "#0.0";

        return new DecimalFormat(format).format(b) + c[m];
    }

    /**
     * Turns on the live layout, the current time, the seek bar and the live indicator together.
     */
    public static void showLiveVideoUi(YouTubePlayerView youTubePlayerView) {
        youTubePlayerView.getPlayerUiController().enableLiveVideoUi(true);
        youTubePlayerView.getPlayerUiController().showCurrentTime(true);
        youTubePlayerView.getPlayerUiController().showSeekBar(true);
        youTubePlayerView.getPlayerUiController().showLiveIndicator(true);
    }

    /**
     * Only the live layout and the indicator are turned off; the current time and seek bar stay as
     * showLiveVideoUi left them.
     */
    public static void hideLiveVideoUi(YouTubePlayerView youTubePlayerView) {
        youTubePlayerView.getPlayerUiController().enableLiveVideoUi(false);
        youTubePlayerView.getPlayerUiController().showLiveIndicator(false);
    }

    /** Populate rating reason chips */
    public static void populateRatingReasonChips(Context context, int ratingInt, HLPLayerInterfaces.RatingReasonChipInterface ratingChipInterface,
                                                 int selectedReasonId, String commentForOther,
                                                 ChipGroup ratingReasonChipGroup, List<LectureReviewReason> lectureReviewReasonList,
                                                 AppEditTextView ratingOtherFixEditText, AppTextView ratingOtherFixTextView,
                                                 AppTextView ratingOtherTitleTextView) {
        // Only ratings 1 to 3 get reason chips and the comment area; every other value takes the
        // hide branch below.
        if (ratingInt > 0 && ratingInt <= 3) { // For ratings up to 3, show the chip group
            // The listener below captures this list while it is still empty, but it reads it only
            // on a selection, by which time the loop has filled it.
            List<LectureReviewReason> filteredReasons = new ArrayList<>();
            // Chips from an earlier rating are removed so repeated changes don't stack them.
            ratingReasonChipGroup.removeAllViews();
            ratingReasonChipGroup.setOnCheckedChangeListener((group, checkedId) -> {
                HlAppUtils.fixSingleSelectionClickable(ratingReasonChipGroup);
                // A negative id means no chip is checked, which is reported as a deselection.
                if (checkedId >= 0) {
                    // Chip ids are positions in filteredReasons, so the id indexes straight into
                    // it; the bound check keeps a stray id from throwing.
                    if (ratingChipInterface != null &&  checkedId < filteredReasons.size()) {
                        ratingChipInterface.onReasonChipSelected(filteredReasons.get(checkedId).getId());
                    }
                } else {
                    if (ratingChipInterface != null) {
                        ratingChipInterface.onReasonChipDeselected();
                    }
                }
            });

            // Ids count only the matching reasons; for example, reasons rated [2, 1, 2] with
            // rating 2 give chips 0 and 1, mapped to filteredReasons[0] and [1].
            int chipId = 0;
            for (LectureReviewReason reason : lectureReviewReasonList) {
                if (reason.getRating() == ratingInt) {
                    filteredReasons.add(reason);
                    Chip chip = HlAppUtils.getHLSelectableChip(context);
                    chip.setId(chipId);
                    chip.setText(reason.getReason());

                    // The chip already chosen starts checked and is made not clickable, so tapping
                    // it again can't uncheck it.
                    if (selectedReasonId == reason.getId()){
                        chip.setChecked(true);
                        chip.setClickable(false);
                    }
                    chipId ++;
                    ratingReasonChipGroup.addView(chip);
                }
            }

            if(ratingReasonChipGroup.getVisibility() == View.GONE){ratingReasonChipGroup.setVisibility(View.VISIBLE);}
            if(ratingOtherTitleTextView.getVisibility() == View.GONE){ratingOtherTitleTextView.setVisibility(View.VISIBLE);}

            // A saved comment is shown in the edit field in place of the sample text; with none,
            // the sample text shows and the edit field is hidden.
            if (commentForOther != null && !commentForOther.isEmpty()){
                // Hide sample text
                if (ratingOtherFixTextView.getVisibility() != View.GONE){
                    ratingOtherFixTextView.setVisibility(View.GONE);
                }

                // Show comment EditText and set other data
                if (ratingOtherFixEditText.getVisibility() != View.VISIBLE){
                    ratingOtherFixEditText.setVisibility(View.VISIBLE);
                }
                ratingOtherFixEditText.setText(commentForOther);
            }
            else{
                // Show sample text
                if (ratingOtherFixTextView.getVisibility() != View.VISIBLE){
                    ratingOtherFixTextView.setVisibility(View.VISIBLE);
                }

                // Hide comment EditText
                if (ratingOtherFixEditText.getVisibility() != View.GONE){
                    ratingOtherFixEditText.setVisibility(View.GONE);
                }
            }
        } else { // For other ratings, hide the chip group
            if(ratingReasonChipGroup.getVisibility() == View.VISIBLE){ratingReasonChipGroup.setVisibility(View.GONE);}
            // The edit text is cleared only when it was visible, so text typed under a low rating
            // is dropped on moving to a higher one.
            if(ratingOtherFixEditText.getVisibility() == View.VISIBLE){ratingOtherFixEditText.setVisibility(View.GONE);ratingOtherFixEditText.setText("");}
            if(ratingOtherFixTextView.getVisibility() == View.VISIBLE){ratingOtherFixTextView.setVisibility(View.GONE);}
            if(ratingOtherTitleTextView.getVisibility() == View.VISIBLE){ratingOtherTitleTextView.setVisibility(View.GONE);}
        }
    }
}
