/*
 * Shows one plan type tile: its name, product type, an optional owner line, an optional tag, and a
 * background image and publisher logo loaded through HLImageLoader's Picasso instance.
 * populateViews fills every part from a PlanTypeModel. Click listeners set on this view are passed
 * to the inner container, so taps on the tile reach whoever calls setOnClickListener.
 */
package com.zaltalio.student.view.customview.store;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.store.PlanTypeModel;

public class StorePlanTypeCustomView extends RelativeLayout {

    @BindView(R.id.name)
    public AppTextView name;

    @BindView(R.id.bg_image)
    public ImageView bgImage;

    @BindView(R.id.product_type_name)
    public AppTextView productTypeName;

    @BindView(R.id.product_owner)
    public AppTextView productOwner;

    @BindView(R.id.tag_indicator_with_text)
    public AppTextView tagIndicatorWithText;

    @BindView(R.id.publisher_logo)
    public ImageView publishLogoImage;

    @BindView(R.id.container)
    public FrameLayout container;


    /**
     * Set before init in both constructors; populateViews passes it to the image loader.
     */
    public Context context = null;

    public StorePlanTypeCustomView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public StorePlanTypeCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * Inflates the tile layout into this view and binds its seven fields, which populateViews and
     * setOnClickListener use.
     */
    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View jobCard = layoutInflater.inflate(R.layout.layout_qpq_and_assess_custom_view, this);
        ButterKnife.bind(this, jobCard);
    }

    public void populateViews(@NonNull PlanTypeModel planTypeModel) {

        name.setText(planTypeModel.getProductName());

        // Loads only for a non-null, non-empty address; otherwise bgImage keeps whatever it showed
        // before.
        if (planTypeModel.getBackgroundImage() != null && !planTypeModel.getBackgroundImage().isEmpty()) {
            HLImageLoader.getPicassoInstance(context)
                    .load(planTypeModel.getBackgroundImage())
                    .into(bgImage);
        }

        productTypeName.setText(planTypeModel.getProductTypeName());

        if (planTypeModel.getProductOwnerLogo() != null && !planTypeModel.getProductOwnerLogo().isEmpty()) {
            HLImageLoader.getPicassoInstance(context)
                    .load(planTypeModel.getProductOwnerLogo())
                    .into(publishLogoImage);
        }

        // Only null hides the owner line; an empty string still makes it visible with no text.
        if (planTypeModel.getProductOwner() != null) {
            productOwner.setVisibility(VISIBLE);
            productOwner.setText(planTypeModel.getProductOwner());
        } else {
            productOwner.setVisibility(GONE);
        }

        // Unlike the owner line, the tag is hidden for both null and empty text.
        if (planTypeModel.getTagText() != null && !planTypeModel.getTagText().isEmpty()) {
            tagIndicatorWithText.setText(planTypeModel.getTagText());
            tagIndicatorWithText.setVisibility(VISIBLE);
        } else {
            tagIndicatorWithText.setVisibility(GONE);
        }


    }

    /**
     * The listener goes to the container, not to this view itself, so taps are handled by the
     * container that fills the tile.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        container.setOnClickListener(l);
    }
}
