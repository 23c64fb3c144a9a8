/*
 * A card that shows streak information in one of two modes chosen by a type string. Construction
 * inflates the layout into the view itself, binds the annotated fields, then sets up a
 * seven-column grid for the day list. Callers then pass a streak model to populateViews, which
 * sets the heading, shows and fills the section for the mode, and installs a fresh adapter with
 * the model's days. Tap events go out through an optional listener.
 */
package com.zaltalio.student.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.HomeTapListener;
import com.zaltalio.student.models.streak.StreakDataModel;
import com.zaltalio.student.utils.GenericListDecorator;
import com.zaltalio.student.view.adapter.streak.StreakDataAdapter;

public class StreakCustomView extends RelativeLayout {
    /**
     * Used for string and resource lookups in the populate methods and for the grid layout
     * manager; init sets it before setupViews needs it.
     */
    public Context context;

    @BindView(R.id.best_streak)
    public AppTextView bestStreakTextView;
    @BindView(R.id.current_streak)
    public AppTextView currentStreakTextView;
    @BindView(R.id.streak_action_button)
    public AppButton streakActionButton;
    @BindView(R.id.home_streak_form)
    public LinearLayout homeStreakFormLayout;
    @BindView(R.id.heading)
    public AppTextView headingTextView;
    @BindView(R.id.sub_heading)
    public AppTextView subHeadingTextView;
    @BindView(R.id.streak_history_summary)
    public AppTextView streakHistorySummary;
    @BindView(R.id.view_history)
    public AppTextView viewHistoryTextView;
    /**
     * This id is taken from a different R class than the other fields.
     */
    @BindView(com.zaltalio.now.R.id.recyclerView)
    public RecyclerView recyclerView;

    public StreakCustomView(Context context) {
        super(context);
        init(context);
    }

    public StreakCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.layout_streak_custom_view, this);
        // Binding must come before setupViews, since the recycler view field stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, root);
        setupViews();
    }


    /**
     * Formats both streak counts into their string templates and wires the two tap targets. A null
     * listener is allowed: it is checked at tap time, and taps are then ignored.
     */
    private void handleHomeSectionStreak(StreakDataModel streakDataModel, HomeTapListener homeTapListener) {
        String currentStreak = context.getString(R.string.textview_current_streak, streakDataModel.getCurrentStreak());
        String bestStreak = context.getString(R.string.textview_best_streak, streakDataModel.getBestStreak());
        currentStreakTextView.setHTMLText(currentStreak);
        bestStreakTextView.setHTMLText(bestStreak);
        streakActionButton.setText(streakDataModel.getButtonText());
        streakActionButton.setOnClickListener((view) -> {
            if (homeTapListener != null)
                homeTapListener.onStreakActionButtonTap();
        });
        viewHistoryTextView.setOnClickListener((view) -> {
            if (homeTapListener != null)
                homeTapListener.onStreakViewHistoryTap();
        });
    }

    private void setupViews() {
        // One column per day of the week
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The decorator is added once here, at construction, so repeated populateViews calls do
        // not stack extra spacing.
        int margin = getResources().getDimensionPixelSize(R.dimen.recent_list_hor_decorator);
        GenericListDecorator mSq1ListDecorator = new GenericListDecorator(0, 0, margin, 0);
        recyclerView.addItemDecoration(mSq1ListDecorator);

    }

    /**
     * A null streakType throws a NullPointerException at the switch. Any value other than the two
     * cases skips both sections but still sets the heading and the day list. Sections are only
     * made visible here, never hidden, so a view reused with another type keeps what was shown
     * before.
     */
    public void populateViews(StreakDataModel streakDataModel, String streakType, HomeTapListener homeTapListener) {
        headingTextView.setText(streakDataModel.getHeading());
        switch (streakType) {
            case "streak":
                viewHistoryTextView.setVisibility(View.VISIBLE);
                homeStreakFormLayout.setVisibility(View.VISIBLE);
                handleHomeSectionStreak(streakDataModel, homeTapListener);
                break;
            case "streak_history":
                subHeadingTextView.setVisibility(View.VISIBLE);
                streakHistorySummary.setVisibility(View.VISIBLE);
                handleStreakHistory(streakDataModel);
                break;
        }
        setDataList(streakDataModel, streakType);

    }

    private void setDataList(StreakDataModel streakDataModel, String streakType) {
        // A new adapter replaces any earlier one on each call; the data is set after attaching it
        // and then refreshed.
        StreakDataAdapter streakDataAdapter = new StreakDataAdapter(context);
        recyclerView.setAdapter(streakDataAdapter);
        streakDataAdapter.setData(streakDataModel.getDaysList(), streakType);
        streakDataAdapter.notifyDataSetChanged();
    }

    private void handleStreakHistory(StreakDataModel streakDataModel) {
        subHeadingTextView.setText(streakDataModel.getSubHeading());
        // The counts arrive as strings. Integer.valueOf throws NumberFormatException if any of
        // them is null or not a whole number, after the sub-heading is set but before the summary
        // is.
        int doubCleared = Integer.valueOf(streakDataModel.getDoubtsCleared());
        int questionPracticed = Integer.valueOf(streakDataModel.getQuestionsPracticed());
        int testTaken = Integer.valueOf(streakDataModel.getTestTaken());
        int videoWatched = Integer.valueOf(streakDataModel.getLecturesViewed());

        // Each count both picks the plural form and fills its placeholder, so a count of 1 and a
        // count of 3 can give different wording from the same resource.
        String doubtsCleared = context.getResources().getQuantityString(R.plurals.streak_doubt_cleared, doubCleared, doubCleared);
        String questionPracticeString = context.getResources().getQuantityString(R.plurals.streak_practice_question, questionPracticed, questionPracticed);
        String testTakenString = context.getResources().getQuantityString(R.plurals.streak_test_taken, testTaken, testTaken);
        String videoWatchedString = context.getResources().getQuantityString(R.plurals.streak_video_watched, videoWatched, videoWatched);
        // The four phrases fill the summary template in this order: doubts, questions, tests,
        // videos.
        String summaryHistory = context.getString(R.string.textview_streak_history_summary, doubtsCleared, questionPracticeString, testTakenString, videoWatchedString);
        streakHistorySummary.setHTMLText(summaryHistory);
    }
}
