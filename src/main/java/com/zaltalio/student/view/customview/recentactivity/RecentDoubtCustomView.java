/*
 * A recent-doubt card: populateViews writes a RecentDoubtModel's heading, topic, duration, tutor
 * name and button text into the bound views. It also wires the action button to report the lesson
 * id and lesson state to a StudentActivityTapListener. Both constructors run init, which only
 * inflates the layout and binds the fields. populateViews therefore has to be called after
 * construction, and calling it again overwrites every field and the button handler.
 */
package com.zaltalio.student.view.customview.recentactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.StudentActivityTapListener;
import com.zaltalio.student.models.recentactivity.RecentDoubtModel;

public class RecentDoubtCustomView extends RelativeLayout {

    @BindView(R.id.card_heading)
    public AppTextView cardHeadingTextView;

    @BindView(R.id.topic_name)
    public AppTextView topicNameTextView;

    @BindView(R.id.duration)
    public AppTextView durationTextView;

    @BindView(R.id.tutor_details)
    public AppTextView tutorDetailsTextView;

    @BindView(R.id.action_button)
    public AppButton actionButton;

    public RecentDoubtCustomView(Context context) {
        super(context);
        this.init(context);
    }

    public RecentDoubtCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    private void init(Context context){
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(
                R.layout.layout_recent_doubt_card_item,
                this
        );
        // Inflating into this view returns this view, so root is the view being bound.
        ButterKnife.bind(this, root);
    }

    public void populateViews(RecentDoubtModel recentDoubtModel, final StudentActivityTapListener listener){
        cardHeadingTextView.setText(recentDoubtModel.getCardHeading());
        topicNameTextView.setText(recentDoubtModel.getTopicName());
        durationTextView.setText(recentDoubtModel.getDuration());
        // The tutor line is made visible only for a non-empty name. Otherwise it is hidden.
        if(recentDoubtModel.getTutorName() != null && !recentDoubtModel.getTutorName().isEmpty()){
            tutorDetailsTextView.setVisibility(VISIBLE);
            tutorDetailsTextView.setText(recentDoubtModel.getTutorName());
        } else {
            tutorDetailsTextView.setVisibility(GONE);
        }
        actionButton.setText(recentDoubtModel.getButtonText());

        // Each call replaces the button's handler, so a tap uses the model and listener from the
        // most recent populateViews. With a null listener the tap does nothing.
        actionButton.setOnClickListener(v -> {
            if(listener != null){
                listener.onDoubtActionButtonTap(recentDoubtModel.getLesonId(), recentDoubtModel.getLessonState());
            }
        });
    }
}
