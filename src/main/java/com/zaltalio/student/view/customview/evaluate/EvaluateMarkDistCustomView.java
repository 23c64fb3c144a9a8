/*
 * A panel with a title, a reveal icon and a mark distribution text. onRevealClicked shows the text
 * view, fills it with HTML and hides the icon, so the reveal happens once per panel. setTitle
 * builds the title through EvaluateUtils, using the context saved in init.
 */
package com.zaltalio.student.view.customview.evaluate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.utils.EvaluateUtils;

public class EvaluateMarkDistCustomView extends RelativeLayout {

    @BindView(R.id.mark_dist)
    public AppTextView markDistTextView;

    @BindView(R.id.reveal_icon)
    public ImageView revealIconImageView;

    @BindView(R.id.border)
    public View borderView;

    @BindView(R.id.title)
    public AppTextView title;

    public Context context;

    public EvaluateMarkDistCustomView(Context context) {
        super(context);
        init(context);
    }

    public EvaluateMarkDistCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View markDistPanelLayout = inflater.inflate(R.layout.layout_evaluate_mark_dist, this);
        ButterKnife.bind(this, markDistPanelLayout);
    }

    /**
     * Only the reveal icon gets clicks. Once onRevealClicked hides it with GONE, the listener can
     * no longer fire.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        revealIconImageView.setOnClickListener(listener);
    }

    public void onRevealClicked(String markDistHTMLText) {
        markDistTextView.setVisibility(View.VISIBLE);
        markDistTextView.setHTMLText(markDistHTMLText);
        revealIconImageView.setVisibility(GONE);
    }

    /**
     * The header is passed through EvaluateUtils with the saved context rather than being shown as
     * it is.
     */
    public void setTitle(String testHeader) {
        title.setText(EvaluateUtils.getMarkDistHeader(context, testHeader));
    }
}
