/*
 * An abstract educator card in which each subclass names its layout through getLayout. The
 * constructor inflates that layout into this view and binds the name, institution and image views.
 * setEducator then fills them from an EducatorModel, loading the image through a shared Picasso
 * instance with a circular crop.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.CircleTransform;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.course.EducatorModel;

public abstract class EducatorBaseView extends RelativeLayout {

    public Context mContext;

    @BindView(R.id.educator_name)
    public AppTextView educatorName;

    @BindView(R.id.educator_institute)
    public AppTextView educatorInstitute;

    @BindView(R.id.educator_image)
    public ImageView educatorImage;


    public EducatorBaseView(Context context) {
        super(context);
        init(context);
    }

    public EducatorBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * getLayout is called from the constructor, before subclass fields are initialized, so
     * implementations must return a constant.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(getLayout(), this);
        ButterKnife.bind(this, view);
    }

    /**
     * educatorModel must be non-null. The image is loaded asynchronously into educatorImage.
     */
    public void setEducator(EducatorModel educatorModel) {
        educatorName.setText(educatorModel.getName());
        educatorInstitute.setText(educatorModel.getInstitution());
        HLImageLoader.getPicassoInstance(mContext).load(educatorModel.getImageUrl()).transform(new CircleTransform()).into(educatorImage);
    }

    public abstract int getLayout();
}
