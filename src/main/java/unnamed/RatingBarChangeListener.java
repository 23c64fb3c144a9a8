/*
 * Rebuilds the feedback dialogue from the views and data fixed in the constructor each time the
 * star rating changes. reasonIndex is a one-slot array shared with whoever created the listener.
 * Its slot holds the chosen reason id, and -1 means none. The listener only reads the slot; the
 * chip interface callbacks are what change it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zaltalio.common.utils.HlAppUtils;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.firebase.firestore.courses.models.LectureReviewReason;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;

import java.util.List;

/**
 * Fills the lecture feedback dialogue for the chosen star rating: the rating's message, one chip
 * per review reason of that rating (at most one checked), the suggestion field and the submit
 * button. The chosen reason's id goes to the chip interface, which keeps it in reasonIndex.
 */
public class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final Context context;
    public final HLPLayerInterfaces.RatingReasonChipInterface ratingReasonChipInterface;
    /**
     * A shared one-slot holder, read in showReasons and in the chip callbacks, so changes made
     * through the interface are seen on the next read.
     */
    public final int[] reasonIndex;
    public final String comment;
    public final AppTextView selectedRatingMessage;
    /**
     * Holds one message per star count, indexed by stars minus one. It needs at least one entry
     * for any rating of one star or more.
     */
    public final String[] ratingMessages;
    public final ChipGroup reasonChipsContainer;
    public final List<LectureReviewReason> lectureReviewReasons;
    public final AppEditTextView addSuggestionEditText;
    public final AppTextView addSuggestionTextView;
    public final AppTextView reasonHeader;
    public final AppButton submitButton;

    public RatingBarChangeListener(Context context,
                                   HLPLayerInterfaces.RatingReasonChipInterface ratingReasonChipInterface,
                                   int[] reasonIndex,
                                   String comment,
                                   AppTextView selectedRatingMessage,
                                   String[] ratingMessages,
                                   ChipGroup reasonChipsContainer,
                                   List<LectureReviewReason> lectureReviewReasons,
                                   AppEditTextView addSuggestionEditText,
                                   AppTextView addSuggestionTextView,
                                   AppTextView reasonHeader,
                                   AppButton submitButton) {
        this.context = context;
        this.ratingReasonChipInterface = ratingReasonChipInterface;
        this.reasonIndex = reasonIndex;
        this.comment = comment;
        this.selectedRatingMessage = selectedRatingMessage;
        this.ratingMessages = ratingMessages;
        this.reasonChipsContainer = reasonChipsContainer;
        this.lectureReviewReasons = lectureReviewReasons;
        this.addSuggestionEditText = addSuggestionEditText;
        this.addSuggestionTextView = addSuggestionTextView;
        this.reasonHeader = reasonHeader;
        this.submitButton = submitButton;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The float rating is truncated, so 2.5 stars counts as 2 and 0.5 counts as 0.
        int stars = (int) rating;
        // Below one star, for example on a cleared bar, the reasons are hidden and submit is
        // disabled, while the suggestion views stay as they are.
        if (stars < 1) {
            selectedRatingMessage.setText("");
            reasonHeader.setVisibility(View.GONE);
            reasonChipsContainer.setVisibility(View.GONE);
            submitButton.setEnabled(false);
            return;
        }
        // Star counts above the array length reuse the last message. With three messages, 5 stars
        // gives min(5, 3) - 1 = 2, which is the third message.
        selectedRatingMessage.setText(ratingMessages[Math.min(stars, ratingMessages.length) - 1]);
        showReasons(stars);

        // An earlier comment is shown for editing; otherwise the link opens an empty field.
        if (comment != null && !comment.isEmpty() && addSuggestionEditText.getText().toString().isEmpty()) {
            addSuggestionEditText.setText(comment);
        }
        // The field's text after prefilling decides what shows: non-empty text shows the field,
        // and empty text shows only the add-suggestion link.
        boolean editing = addSuggestionEditText.getText().toString().length() > 0;
        addSuggestionEditText.setVisibility(editing ? View.VISIBLE : View.GONE);
        addSuggestionTextView.setVisibility(editing ? View.GONE : View.VISIBLE);
        submitButton.setEnabled(true);
    }

    /**
     * Rebuilds the chips for the reasons of this star rating. A reason chosen earlier stays checked
     * when it belongs to the rating; otherwise the choice is dropped.
     */
    public void showReasons(int stars) {
        reasonChipsContainer.removeAllViews();
        // With single selection, checking one chip unchecks the one checked before.
        reasonChipsContainer.setSingleSelection(true);
        boolean chosenShown = false;
        if (lectureReviewReasons != null) {
            for (final LectureReviewReason reason : lectureReviewReasons) {
                if (reason.getRating() != stars) {
                    continue;
                }
                Chip chip = HlAppUtils.getHLSelectableChip(context);
                chip.setText(reason.getReason());
                // The saved reason is re-checked before the listener is attached, so restoring it
                // does not call onReasonChipSelected again.
                if (reason.getId() == reasonIndex[0]) {
                    chip.setChecked(true);
                    chosenShown = true;
                }
                chip.setOnCheckedChangeListener((button, checked) -> {
                    if (checked) {
                        ratingReasonChipInterface.onReasonChipSelected(reason.getId());
                    } else if (reasonIndex[0] == reason.getId()) {
                        ratingReasonChipInterface.onReasonChipDeselected();
                    }
                });
                reasonChipsContainer.addView(chip);
            }
        }
        // A stored reason that has no chip at this rating is dropped through the interface, for
        // example one chosen at 2 stars after moving to 4. With -1 nothing is stored, so no call
        // is made.
        if (!chosenShown && reasonIndex[0] != -1) {
            ratingReasonChipInterface.onReasonChipDeselected();
        }
        // The header and chips are hidden when no reason matches the star count or the reason list
        // is null.
        boolean hasReasons = reasonChipsContainer.getChildCount() > 0;
        reasonHeader.setText("Select a reason");
        reasonHeader.setVisibility(hasReasons ? View.VISIBLE : View.GONE);
        reasonChipsContainer.setVisibility(hasReasons ? View.VISIBLE : View.GONE);
    }
}
