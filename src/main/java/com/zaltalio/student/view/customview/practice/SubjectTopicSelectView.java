/*
 * A tappable topic card: populateData shows a TopicData's name, subheading and progress,
 * setContentType chooses the icon from a content-type string, and a tap on the card passes the
 * most recently populated TopicData to the registered listener. Both constructors run init, which
 * inflates the layout into this view and binds the fields before it attaches the click handler.
 * After showProgressBar, exactly one of the progress bar and a spacer is visible, because the two
 * are swapped.
 */
package com.zaltalio.student.view.customview.practice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.practice.TopicData;

public class SubjectTopicSelectView extends LinearLayout {

    @BindView(R.id.card)
    public CardView mRootCard;

    @BindView(R.id.tvTitleName)
    public AppTextView mTvTitleName;

    @BindView(R.id.tvQuestionText)
    public AppTextView mTvQuestionText;

    @BindView(R.id.progress)
    public ProgressBar mProgressBar;

    @BindView(R.id.space1)
    public Space mSpace;

    @BindView(R.id.ivContentType)
    public AppCompatImageView ivContentType;

    public Context mContext;

    public OnTopicActionListener mOnTopicActionListener;

    public TopicData mTopicData;

    public SubjectTopicSelectView(Context context) {
        super(context);
        init(context);
    }

    public SubjectTopicSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as the parent attaches the layout and returns the parent, so
        // root is this same view.
        View root = inflater.inflate(R.layout.widget_subject_topic_select_view, this);
        ButterKnife.bind(root, this);

        mRootCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before populateData passes null, because mTopicData is still unset. With
                // no listener the tap is ignored.
                if (mOnTopicActionListener != null) {
                    mOnTopicActionListener.onClick(mTopicData);
                }
            }
        });
    }

    /**
     * No image is set here. The icon changes only through setContentType.
     */
    public void populateData(TopicData data) {
        mTopicData = data;
        mTvTitleName.setText(data.getName());
        mTvQuestionText.setText(data.getSubheading());
        mProgressBar.setProgress(data.getProgress());
    }

    public void setContentType(String contentType) {
        // contentType must not be null, because a switch on a null String throws
        // NullPointerException. Only "courses" gets the video icon. "practice" and any other
        // value, for example "quiz", get the graph icon.
        switch (contentType) {
            case "courses":
                ivContentType.setImageResource(R.drawable.ic_video_black);
                break;

            case "practice":
                ivContentType.setImageResource(R.drawable.ic_graph_black);
                break;

            default:
                ivContentType.setImageResource(R.drawable.ic_graph_black);
                break;
        }
    }

    public interface OnTopicActionListener {
        void onClick(TopicData topicData);
    }

    public void setOnTopicActionListener(OnTopicActionListener listener) {
        mOnTopicActionListener = listener;
    }

    public void showProgressBar(boolean isVisible) {
        mProgressBar.setVisibility(isVisible ? VISIBLE : GONE);
        // The spacer fills the bar's place when the bar is hidden. showProgressBar(false) makes
        // the bar GONE and the spacer VISIBLE, and true does the reverse.
        mSpace.setVisibility(isVisible ? GONE : VISIBLE);
    }
}
