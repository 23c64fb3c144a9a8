/*
 * Row for one passport feature: a title, a list of description lines and two icons. populateUI
 * reads a PassportFeatureDetailModel, adds one PassportFeatureSubHeadingCustomView per description
 * string to the container, and loads the left icon through CircleTransform and the right icon
 * unchanged, both through the Picasso instance from HLImageLoader. mContext keeps the
 * constructor's context for building those child views and image requests.
 */
package com.zaltalio.student.view.customview;

import android.app.Activity;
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
import com.zaltalio.common.utils.CircleTransform;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.passport.PassportFeatureDetailModel;

public class PassportFeatureRowCustomView extends RelativeLayout {

    @BindView(R.id.header)
    public AppTextView headerAppTextView;
    @BindView(R.id.description_container)
    public LinearLayout descriptionContainer;
    @BindView(R.id.left_icon)
    public ImageView leftIconImageView;
    @BindView(R.id.right_icon)
    public ImageView rightIconImageView;

    public Context mContext;

    public PassportFeatureRowCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public PassportFeatureRowCustomView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_passport_feature_row_custom_view, this);
        ButterKnife.bind(this, view);
    }

    public void populateUI(PassportFeatureDetailModel featureDetailModel) {
        headerAppTextView.setText(featureDetailModel.getTitle());
        // Child views are appended to what the container already holds; e.g. two calls with three
        // description lines leave six sub-heading views.
        for (String descpText : featureDetailModel.getDescriptionDetails()) {
            PassportFeatureSubHeadingCustomView view = new PassportFeatureSubHeadingCustomView(mContext);
            view.setText(descpText);
            descriptionContainer.addView(view);

        }
        // Picasso's into sets the image when loading finishes, after populateUI has returned.
        HLImageLoader.getPicassoInstance(mContext).load(featureDetailModel.getLeftIconUrl()).transform(new CircleTransform()).into(leftIconImageView);
        HLImageLoader.getPicassoInstance(mContext).load(featureDetailModel.getRightIconUrl()).into(rightIconImageView);
    }
}
