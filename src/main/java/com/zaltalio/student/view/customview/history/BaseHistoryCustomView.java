/*
 * Shows one entry of the activity history. It inflates a shared list item layout into itself,
 * binds its child views through ButterKnife and fills the parts that every activity kind shares:
 * card heading, button text and creation date. Subclasses reuse the bound fields and the stored
 * context. They set the icon, heading, subheader, detail rows and button action for their own
 * model type.
 */
package com.zaltalio.student.view.customview.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.recentactivity.BaseStudentActivityModel;

public class BaseHistoryCustomView extends RelativeLayout {

    @BindView(R.id.icon)        public ImageView      iconImageView;
    @BindView(R.id.activity_type) public AppTextView  activityType;
    @BindView(R.id.sub_header)        public AppTextView subheaderTextView;
    @BindView(R.id.heading)  public AppTextView      headingTextView;
    @BindView(R.id.details_container) public LinearLayout detailsContainer;
    @BindView(R.id.chat_transcript) public AppTextView chatTranscriptTextView;
    @BindView(R.id.date)   public AppTextView  dateTextView;
    @BindView(R.id.action_button) public AppButton    actionButton;


    /**
     * Kept from construction, because subclasses need it for strings, colors and drawables, and to
     * create detail rows.
     */
    public Context context;

    public BaseHistoryCustomView(Context context) {
        super(context);
        init(context);
    }

    public BaseHistoryCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this. Inflating with this as root attaches the layout's views as
     * children, so binding against the returned view finds the ids declared above. Binding must
     * finish before populateViews, which dereferences these fields.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_history_list_item, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Sets only the shared text. Subclasses call this first and then add to it or overwrite parts
     * of it, such as the date.
     */
    public void populateViews(BaseStudentActivityModel baseStudentActivityModel){
        activityType.setText(baseStudentActivityModel.getCardHeading());
        actionButton.setText(baseStudentActivityModel.getButtonText());
        dateTextView.setText(baseStudentActivityModel.getCreatedAt());
    }
}
