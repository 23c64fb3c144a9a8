/*
 * Inflates a recent-test card into this view, binds its child views, and fills them from a
 * RecentTestModel. Either constructor runs the inflate-and-bind step before populateViews can be
 * used. populateViews sets the heading, the test name, marks and rank, wires the action button to
 * report the test UUID, and then chooses between two panels. The info form and the status message
 * are never both visible after a call.
 */
package com.zaltalio.student.view.customview.recentactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.StudentActivityTapListener;
import com.zaltalio.student.models.recentactivity.RecentTestModel;

public class RecentTestCustomView extends RelativeLayout {

    @BindView(R.id.card_heading)
    public AppTextView cardHeadingTextView;

    @BindView(R.id.test_name)
    public AppTextView testNameTextView;

    @BindView(R.id.overall_rank)
    public AppTextView overallRankTextView;

    @BindView(R.id.overall_marks)
    public AppTextView overallMarksTextView;

    @BindView(R.id.action_button)
    public AppButton actionButton;

    @BindView(R.id.test_info_form)
    public LinearLayout testInfoFormLayout;

    @BindView(R.id.test_status_message)
    public AppTextView testStatusMessageTextView;

    public RecentTestCustomView(Context context) {
        super(context);
        init(context);
    }

    public RecentTestCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View view = layoutInflater.inflate(R.layout.layout_recent_test_card_item, this);
        // Binding must follow inflation because the annotated ids only exist once the layout is
        // attached.
        ButterKnife.bind(this,view);
    }

    public void populateViews(final RecentTestModel recentTestModel, final StudentActivityTapListener listener){

        cardHeadingTextView.setText(recentTestModel.getCardHeading());

        testNameTextView.setText(recentTestModel.getTestName());

        // The marks text is set as given, even when null or empty. Only the rank's visibility
        // reacts to it.
        overallMarksTextView.setText(recentTestModel.getOverallMarks());

        overallRankTextView.setText(recentTestModel.getOverallRank());
        // Rank visibility follows whether marks are present, not the rank value itself. The
        // rank is hidden without marks and shown again when marks are present.
        if(recentTestModel.getOverallMarks() == null || recentTestModel.getOverallMarks().isEmpty()){
            overallRankTextView.setVisibility(GONE);
        } else {
            overallRankTextView.setVisibility(VISIBLE);
        }

        actionButton.setText(recentTestModel.getButtonText());

        // The UUID is read from the captured model when the button is tapped, and a null listener
        // makes the tap do nothing.
        actionButton.setOnClickListener(view -> {
            if(listener!=null){
                listener.onTestActionButtonTap(recentTestModel.getTestUUID());
            }
        });
        // With a null message the text view is cleared.
        if(recentTestModel.getDisplayMessage() != null) {
            testStatusMessageTextView.setText(recentTestModel.getDisplayMessage());
        } else {
            testStatusMessageTextView.setText("");
        }
        // With isShow true the info form shows and the message hides; with false the message,
        // already set above, shows alone.
        if(recentTestModel.isShow()) {
            testInfoFormLayout.setVisibility(VISIBLE);
            testStatusMessageTextView.setVisibility(GONE);
        }else {
            testStatusMessageTextView.setVisibility(VISIBLE);
            testInfoFormLayout.setVisibility(GONE);
        }
    }
}
