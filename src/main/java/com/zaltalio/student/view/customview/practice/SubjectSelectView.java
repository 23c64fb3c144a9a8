/*
 * A tappable subject card: populateData copies a SubjectData's name, subheading and progress into
 * the bound views and loads its background image, and a tap on the card passes the most recently
 * populated SubjectData to the registered listener. Both constructors run init, which inflates the
 * layout into this view and binds the fields before it attaches the click handler, so the fields
 * are ready right after construction. The listener and the data field are shared by
 * setOnSubjectActionListener, populateData and the click handler, and either may be set first.
 */
package com.zaltalio.student.view.customview.practice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.now.R;
import com.zaltalio.student.models.practice.SubjectData;

public class SubjectSelectView extends LinearLayout {
    @BindView(com.zaltalio.R.id.card)
    public CardView mRootCard;

    @BindView(R.id.tvSubjectName)
    public AppTextView mTvSubjectName;

    @BindView(com.zaltalio.R.id.tvSubTitle)
    public AppTextView tvSubTitle;

    @BindView(com.zaltalio.R.id.progressSubject)
    public ProgressBar mProgressBar;

    @BindView(R.id.ivSubjectBg)
    public ImageView ivSubjectBg;

    public Context mContext;

    public OnSubjectActionListener mOnSubjectActionListener;

    public SubjectData mSubjectData;

    public SubjectSelectView(Context context) {
        super(context);
        init(context);
    }

    public SubjectSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as the parent attaches the layout and returns the parent, so
        // root is this same view in the bind call below.
        View root = inflater.inflate(com.zaltalio.R.layout.widget_subject_select_view, this);
        ButterKnife.bind(root, this);

        mRootCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before populateData passes null to the listener, because mSubjectData is
                // still unset. With no listener the tap does nothing.
                if (mOnSubjectActionListener != null) {
                    mOnSubjectActionListener.onClick(mSubjectData);
                }
            }
        });
    }

    private void setBackgroundImage(String subjectImageUrl) {
        // A null or empty URL returns early, so the image view keeps whatever picture it already
        // shows.
        if (TextUtils.isEmpty(subjectImageUrl)) {
            return;
        }
        HLImageLoader.getPicassoInstance(mContext).load(subjectImageUrl).into(ivSubjectBg);
    }

    public void populateData(SubjectData data) {
        mSubjectData = data;
        mTvSubjectName.setText(data.getName());
        tvSubTitle.setText(data.getSubheading());
        mProgressBar.setProgress(data.getProgress());
        setBackgroundImage(data.getBgImageUrl());
    }

    public interface OnSubjectActionListener {
        void onClick(SubjectData subjectData);
    }

    public void setOnSubjectActionListener(OnSubjectActionListener listener) {
        mOnSubjectActionListener = listener;
    }

    public void showProgressBar(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden bar also gives up its space in the layout.
        mProgressBar.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
