/*
 * A recent-lecture card: populateViews copies a RecentLectureModel's heading, button text, lecture
 * name, duration and educator name into the bound views. It also sets the action button to report
 * the course id and lecture id to a StudentActivityTapListener. Both constructors run init, which
 * inflates the layout into this view and binds the fields, so populateViews has to be called after
 * construction.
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
import com.zaltalio.student.models.recentactivity.RecentLectureModel;

public class RecentLectureCustomView extends RelativeLayout {

    @BindView(R.id.card_heading)
    public AppTextView cardHeadingTextView;

    @BindView(R.id.action_button)
    public AppButton actionButton;

    @BindView(R.id.lecture_name)
    public AppTextView lectureNameAppTextView;

    @BindView(R.id.lecture_duration)
    public AppTextView lectureDurationAppTextView;

    @BindView(R.id.educator_name)
    public AppTextView educatorNameAppTextView;

    public Context context;

    public RecentLectureCustomView(Context context) {
        super(context);
        this.init(context);
    }

    public RecentLectureCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    private void init(Context context){
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(
                R.layout.layout_recent_lecture_card_item,
                this
        );
        // root is this view, because inflating with this view as the parent returns the parent.
        ButterKnife.bind(this, root);
    }

    public void populateViews(RecentLectureModel recentLectureModel, final StudentActivityTapListener listener) {
        cardHeadingTextView.setText(recentLectureModel.getCardHeading());
        actionButton.setText(recentLectureModel.getButtonText());
        lectureNameAppTextView.setText(recentLectureModel.getLectureName());
        lectureDurationAppTextView.setText(recentLectureModel.getLectureDuration());
        educatorNameAppTextView.setText(recentLectureModel.getEducatorName());
        // Each call replaces the button's handler, so a tap reports the ids from the most recent
        // model. With a null listener the tap does nothing.
        actionButton.setOnClickListener(v -> {
            if(listener != null){
                listener.onLectureActionButtonTap(recentLectureModel.getCourseId(), recentLectureModel.getLectureId());
            }
        });
    }
}
