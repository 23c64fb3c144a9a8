/*
 * Shows a lecture's title, chapter and subject, info text and educator in a panel that expands and
 * collapses, along with share and rating action icons. Construction inflates the layout, binds
 * views and clicks, reads the rating-display preference, sets default icons and starts collapsed.
 * The host then feeds in data through setLectureData, setLectureReviewReasonList and
 * updateRatingIcon, and registers a SocialActionInterface through setupListener. Share and rating
 * taps go to that interface; the rating tap passes through a feedback dialog that starts from the
 * stored reasons and the user's previous rating.
 */
package com.zaltalio.student.hashliveplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.firebase.firestore.courses.models.LectureDoc;
import com.zaltalio.firebase.firestore.courses.models.LectureRating;
import com.zaltalio.firebase.firestore.courses.models.LectureReviewReason;
import com.zaltalio.firebase.firestore.courses.models.UserLectureDoc;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;
import com.zaltalio.student.models.course.BaseLectureModel;
import com.zaltalio.student.models.course.EducatorModel;
import com.zaltalio.student.view.customview.course.EducatorViewSmall;

import java.util.ArrayList;
import java.util.List;

public class PlayerMetadataCustomView extends RelativeLayout {

    @BindView(R.id.lecture_title)
    public AppTextView lectureTitleTextView;
    @BindView(R.id.chapter_subject_name)
    public AppTextView chapterSubjectNameTextView;
    @BindView(R.id.lecture_info)
    public AppTextView lectureInfoTextView;
    @BindView(R.id.educator_view_small)
    public EducatorViewSmall educatorViewSmall;
    @BindView(R.id.rating_icon_custom_view)
    public PlayerSocialActionCustomView ratingIconCustomView;
    @BindView(R.id.share_icon_custom_view)
    public PlayerSocialActionCustomView shareIconCustomView;
    @BindView(R.id.toggle_metadata_imageview)
    public ImageView toggleMetadataImageView;
    @BindView(R.id.expandable_layout)
    public ExpandableRelativeLayout expandableRelativeLayout;
    /**
     * Kept from construction for resource lookups and for the feedback dialog.
     */
    public Context context;
    public HLPLayerInterfaces.SocialActionInterface socialActionListener;
    /**
     * The current user's previous rating, set by updateRatingIcon. It is null until then, or when
     * the user has not rated, and it is passed to the feedback dialog as its starting state.
     */
    public LectureRating lectureRating;
    public List<LectureReviewReason> lectureReviewReasons = new ArrayList<>();
    /**
     * Read once from preferences during construction, so an existing view does not see a later
     * change to the preference.
     */
    public boolean showLectureRating;

    public PlayerMetadataCustomView(Context context) {
        super(context);
        initView(context);
    }

    public PlayerMetadataCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.layout_player_metadata_custom_view, this);
        ButterKnife.bind(this, rootView);
        initialize();
    }

    public final void initialize() {
        showLectureRating = PreferencesUtils.getBoolean(context, "should_show_lecture_rating", false);
        setupActionIcons();
        // Starts with the expandable section folded; the user opens it through
        // onMetadataToggleClicked.
        collapseMetadata();

        expandableRelativeLayout.setListener(new ExpandableLayoutListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onPreOpen() {

            }

            @Override
            public void onPreClose() {

            }

            // The open and close callbacks keep the arrow pointing up when the panel is expanded
            // and down when it is collapsed. The other callbacks need no action.
            @Override
            public void onOpened() {
                toggleMetadataImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_up_arrow_round_grey));
            }

            @Override
            public void onClosed() {
                toggleMetadataImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_down_arrow_round_grey));
            }
        });

    }

    public final void setupActionIcons() {
        shareIconCustomView.setIconImageView(R.drawable.ic_player_share_icon);
        shareIconCustomView.setIconText(context.getString(R.string.button_text_share));

        ratingIconCustomView.setIconImageView(R.drawable.ic_player_rating_icon_inactive);
        ratingIconCustomView.setIconText(context.getString(R.string.button_text_rate));
    }

    /**
     * Tapping the title, the subject line, the info text or the arrow logs the click and flips the
     * panel between open and closed.
     */
    @OnClick({R.id.lecture_title, R.id.chapter_subject_name, R.id.lecture_info, R.id.toggle_metadata_imageview})
    public void onMetadataToggleClicked() {
        AnalyticsUtils.trackUserClickedOnDropDownInPlayer();
        expandableRelativeLayout.toggle();
    }

    /**
     * lectureDoc and its metadata must be non-null. A null educatorModel leaves the educator view
     * showing whatever it held before.
     */
    public void setLectureData(LectureDoc lectureDoc, EducatorModel educatorModel) {
        BaseLectureModel lectureModel = lectureDoc.getMetadata().getLectureModel();

        lectureTitleTextView.setText(lectureModel.getTitle());
        chapterSubjectNameTextView.setText(context.getString(R.string.lecture_chapter_subject_name, lectureModel.getTopicName(), lectureModel.getSubjectName()));
        lectureInfoTextView.setText(lectureModel.getLectureInfo());
        if (educatorModel != null) {
            educatorViewSmall.setEducator(educatorModel);
        }
        // The average is shown only when it exists, is above zero and the preference is on. For
        // example, an average of 4.5 with the flag set shows 4.5, while an average of 0 or a
        // disabled flag shows the Rate label.
        if (lectureDoc.getAverageRating() != null && lectureDoc.getAverageRating() > 0.0 && showLectureRating) {
            ratingIconCustomView.setIconText(String.valueOf(lectureDoc.getAverageRating()));
        } else {
            ratingIconCustomView.setIconText(context.getString(R.string.button_text_rate));
        }
    }

    /***
     * this call back hook ask on every click of {@link R.id.share_icon_custom_view}
     * {@link HLPLayerInterfaces.SocialActionInterface#onShareButtonTap()} will be called
     */
    @OnClick(R.id.share_icon_custom_view)
    public void onShareIconClicked() {
        if (socialActionListener != null) {
            socialActionListener.onShareButtonTap();
        }
    }

    @OnClick(R.id.rating_icon_custom_view)
    public void onRatingButtonClicked() {
        if (socialActionListener != null) {

            // Inside the callback, lectureRating is the dialog's result, which shadows the field
            // of the same name. The listener is checked again because setupListener may replace or
            // clear it while the dialog is open.
            MsgUtils.displayLectureFeedbackDialogue(context, lectureReviewReasons, lectureRating, lectureRating -> {
                if (socialActionListener != null) {
                    socialActionListener.onLectureRated(lectureRating);
                }
            });
        }


    }

    public void setupListener(HLPLayerInterfaces.SocialActionInterface listener) {
        this.socialActionListener = listener;
    }

    public void setLectureReviewReasonList(List<LectureReviewReason> lectureReviewReasons) {
        // The list is kept as given and handed to the next feedback dialog.
        this.lectureReviewReasons = lectureReviewReasons;
    }

    public void updateRatingIcon(UserLectureDoc userLectureDoc) {
        // userLectureDoc must be non-null. Its rating picks the active or inactive icon and also
        // becomes the dialog's starting rating.
        this.lectureRating = userLectureDoc.getLectureRating();

        if (lectureRating == null) {
            ratingIconCustomView.setIconImageView(R.drawable.ic_player_rating_icon_inactive);
        } else {
            ratingIconCustomView.setIconImageView(R.drawable.ic_player_rating_icon_active);
        }
    }

    public void collapseMetadata() {
        expandableRelativeLayout.collapse();
    }

}
