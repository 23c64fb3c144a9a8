/*
 * Draws one evaluation item card from an EvaluateBaseModel. setData colours the content area,
 * loads the logo, fills the headers, the completion block and the user count. It then shows or
 * hides parts by evaluation type, and for tests also by assignment type. Expiry text and colour
 * are set on their own through setExpiryTextAndColorValue, which either uses the text it is given
 * or builds it from a timestamp. Clicks are routed to the container and to the info icon. Every
 * bound child exists only after the bind in init, and the colour, string and image helpers read
 * mContext.
 */
package com.zaltalio.student.view.customview.evaluate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.evaluate.EvaluateBaseModel;
import com.zaltalio.student.utils.EvaluateUtils;

public class EvaluateItemCustomView extends RelativeLayout {

    @BindView(R.id.evaluate_item_container)
    public RelativeLayout evaluateItemContainer;

    @BindView(R.id.evaluate_content_form)
    public RelativeLayout evaluateContentForm;

    @BindView(R.id.evaluate_completion_form)
    public RelativeLayout evaluateCompletionForm;

    @BindView(R.id.evaluate_item_logo)
    public ImageView evaluateItemLogoImage;

    @BindView(R.id.evaluate_item_header)
    public AppTextView evaluateItemHeader;

    @BindView(R.id.evaluate_item_sub_header_one)
    public AppTextView evaluateItemSubHeaderOne;

    @BindView(R.id.evaluate_item_sub_header_two)
    public AppTextView evaluateItemSubHeaderTwo;

    @BindView(R.id.evaluate_completion_text)
    public AppTextView evaluateCompletionHTMLTexView;

    @BindView(R.id.evaluate_completion_status_text)
    public AppTextView evaluateCompletionStatusCountText;

    @BindView(R.id.evaluate_completion_progress)
    public ProgressBar evaluateCompletionProgress;

    @BindView(R.id.evaluate_item_expiry)
    public AppTextView evaluateItemExpiry;

    @BindView(R.id.evaluate_total_user_count)
    public AppTextView evaluateTotalUserCount;

    @BindView(R.id.offline_test_tag)
    public AppTextView offlineTestTagTextView;

    @BindView(R.id.card_view)
    public CardView cardView;

    @BindView(R.id.topic_info)
    public ImageView topicInfoImage;

    /**
     * Context used for colour and string resources and for the image loader. Both constructors set
     * it before any public method can run.
     */
    public Context mContext;

    public EvaluateItemCustomView(Context context) {
        super(context);
        this.mContext = context;
        init(context);
    }

    public EvaluateItemCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // Setting this after init does no harm because init reads only its parameter.
        this.mContext = context;
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemHeaderContentLayoutView = inflater.inflate(R.layout.layout_evaluate_item_content, this);
        ButterKnife.bind(this, itemHeaderContentLayoutView);
    }

    /**
     * Turns off the CardView compat padding, which otherwise adds space around the card for its
     * shadow.
     */
    public void disableCustomCompatPadding() {
        cardView.setUseCompatPadding(false);
    }

    public void setData(EvaluateBaseModel data) {
        evaluateContentForm.setBackgroundColor(getBackgroundColor(data));
        // The logo is loaded only for a non-empty URL. Otherwise the image view keeps whatever it
        // showed before, which can be a previous item's logo if the view is reused.
        if(data.getLogoUrl() != null && !data.getLogoUrl().isEmpty())
            setImage(evaluateItemLogoImage, data.getLogoUrl());
        evaluateItemHeader.setText(data.getHeader());
        evaluateItemSubHeaderOne.setText(data.getSubHeaderOne());
        evaluateItemSubHeaderTwo.setText(data.getSubHeaderTwo());
        setCompletionForm(data);
        evaluateTotalUserCount.setText(data.getTotalUsersCount());

        // Tests leave visibility to handleTestAssignmentType. Every other type shows the user
        // count, the second sub-header and the info icon, and hides the offline tag.
        if(data.getEvaluateType().contentEquals("test")){
            handleTestAssignmentType(data);
        }else {
            evaluateTotalUserCount.setVisibility(View.VISIBLE);
            evaluateItemSubHeaderTwo.setVisibility(View.VISIBLE);
            topicInfoImage.setVisibility(VISIBLE);
            offlineTestTagTextView.setVisibility(GONE);
        }
    }

    /**
     * Example: with an empty expiryText and a timestamp already in the past, the expired string is
     * shown in the timer colour. With a future timestamp, the getTimeAgo text is shown in the
     * normal colour. A non-empty expiryText is shown as given, always in the normal colour.
     */
    public void setExpiryTextAndColorValue(long expiryTime, String expiryText) {
        int expiryTextColor = R.color.evaluate_item_expiry_normal_color;
        if(expiryText.isEmpty()) {
            if(DateAndTimeUtils.isTimeStampExpired(expiryTime)){
                expiryText = mContext.getString(R.string.textview_evaluate_item_expired);
                expiryTextColor = R.color.evaluate_item_expiry_timer_color;
            }
            else
                expiryText = DateAndTimeUtils.getTimeAgo(expiryTime).toString();
        }
        setExpiryTextValue(expiryText);
        setExpiryTextColor(expiryTextColor);
    }

    public void setExpiryTextValue(String expiryText) {
        evaluateItemExpiry.setText(expiryText);
    }

    public void setExpiryTextColor(int expiryTextColor) {
        // Takes a colour resource id, not a colour value, and ContextCompat resolves it against
        // mContext.
        evaluateItemExpiry.setTextColor(ContextCompat.getColor(mContext, expiryTextColor));
    }

    /**
     * Replaces the view's own listener: taps go to the container and the info icon, and this
     * layout itself gets none. Both children share the one listener, so the listener must check
     * the clicked view if it needs to tell them apart.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        evaluateItemContainer.setOnClickListener(listener);
        topicInfoImage.setOnClickListener(listener);
    }

    private int getBackgroundColor(EvaluateBaseModel data) {
         return EvaluateUtils.getBackgroundColorBasedOnItemState(mContext, data);
    }

    /**
     * The HTML completion text is set for every type before the null check. A type other than test
     * or homework leaves the completion form's visibility unchanged.
     */
    private void setCompletionForm(EvaluateBaseModel data) {
        evaluateCompletionHTMLTexView.setHTMLText(data.getCompletionStatus().getCompletionText());
        if(data.getEvaluateType() == null){
            return;
        }
        switch (data.getEvaluateType()) {
            case "test":
                evaluateCompletionForm.setVisibility(GONE);
                break;
            case "homework":
                evaluateCompletionForm.setVisibility(VISIBLE);
                evaluateCompletionStatusCountText.setText(getCompletetionStatusCountText(data));
                setProgress(evaluateCompletionProgress, data);
                break;
        }
    }

    /**
     * A null assignment type, or one other than online or offline, leaves every visibility as it
     * already was.
     */
    private void handleTestAssignmentType(EvaluateBaseModel data){
        if(data.getEvaluateType() == null || data.getAssignmentType() == null){
            return;
        }
        switch (data.getAssignmentType()){
            case "online":
                evaluateTotalUserCount.setVisibility(VISIBLE);
                offlineTestTagTextView.setVisibility(GONE);
                evaluateItemSubHeaderTwo.setVisibility(VISIBLE);
                topicInfoImage.setVisibility(VISIBLE);
                break;
            case "offline":
                evaluateItemSubHeaderTwo.setVisibility(GONE);
                evaluateTotalUserCount.setVisibility(GONE);
                topicInfoImage.setVisibility(View.GONE);
                offlineTestTagTextView.setVisibility(VISIBLE);
                break;

        }
    }

    /**
     * Example: 3 completed out of 10 total gives "3/10".
     */
    private String getCompletetionStatusCountText(EvaluateBaseModel data) {
        return data.getCompletionStatus().getCompletedQuestionCount() + "/" + data.getCompletionStatus().getTotalQuestionCount();
    }

    private void setImage(ImageView imageView, String  url) {
        HLImageLoader.getPicassoInstance(mContext).load(url).into(imageView);
    }

    /**
     * The max is set before the progress so the new value is clamped against the new total. For
     * example, 3 of 10 gives a bar that is 30% full.
     */
    private void setProgress(ProgressBar progressBar, EvaluateBaseModel data) {
        progressBar.setMax(data.getCompletionStatus().getTotalQuestionCount());
        progressBar.setProgress(data.getCompletionStatus().getCompletedQuestionCount());
    }

}
