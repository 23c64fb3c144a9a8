/*
 * Shows one assessment pack as a card with a background image, a content-type tag, name, book
 * name, author, publisher logo and, in purchase mode, a price. Both constructors inflate the
 * layout and bind the fields, so either populateViews overload can be called right after
 * construction and again on the same view. Each overload fills from a test or a test-group model,
 * and a value that is null or empty leaves its view as it was. A listener set with
 * setOnClickListener goes to the inner root container.
 */
package com.zaltalio.student.view.customview.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.assess.AssessTestGroupDetailModel;
import com.zaltalio.student.models.assess.AssessTestModel;

public class CommonActionPackView extends RelativeLayout {

    @BindView(R.id.bg_image)public ImageView bgImage;
    @BindView(R.id.tag_indicator)public ImageView tagIndicator;
    @BindView(R.id.name)public AppTextView name;
    @BindView(R.id.product_type_name)public AppTextView productTypeName;
    @BindView(R.id.product_owner)public AppTextView authorDescriptionTextView;
    @BindView(R.id.publisher_logo)public ImageView publishLogoImage;
    @BindView(R.id.amount_textview)public AppTextView amountTextView;
    /**
     * Unlike the other ids here, clRoot comes from the com.zaltalio.now R class.
     */
    @BindView(com.zaltalio.now.R.id.clRoot)public ConstraintLayout container;

    /**
     * Kept for image loading, drawable lookup, resource strings and the preference read in the
     * populate methods.
     */
    public Context context;

    public CommonActionPackView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public CommonActionPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * Inflating with this view as root puts the layout's children under it and returns it, so
     * binding finds every annotated id among them. A missing id makes construction fail with an
     * exception.
     */
    private void init(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_common_pack_view, this);
        ButterKnife.bind(this,view);

    }

    /**
     * Only an activity exactly equal to purchase_test, compared case-sensitively, shows a price. A
     * null activity throws when that comparison is reached.
     */
    public void populateViews(AssessTestModel model, String activity){
        name.setText(model.getProductName());
        // With no URL, the previous background drawable stays in place.
        if (model.getItemFilterUrl()!=null && !model.getItemFilterUrl().isEmpty()) {
            HLImageLoader.getPicassoInstance(context).load(model.getItemFilterUrl()).into(bgImage);
        }

        //set up tag view
        if(model.getContentType()!=null) {
            // The tag is made visible first and the switch then picks its drawable. A type that
            // matches no case hides it again, so "Free" with a capital letter falls to default.
            tagIndicator.setVisibility(View.VISIBLE);
            switch (model.getContentType()) {
                case "free":
                    tagIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_free));
                    break;
                case "live":
                    tagIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_live));
                    break;
                case "premium":
                    tagIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_premium));
                    break;
                default:
                    tagIndicator.setVisibility(View.GONE);
                    break;
            }
        }
        else{
            tagIndicator.setVisibility(View.GONE);
        }

        productTypeName.setText(model.getBookName());
        if (model.getPublisherLogoUrl()!=null && !model.getPublisherLogoUrl().isEmpty()) {
            HLImageLoader.getPicassoInstance(context).load(model.getPublisherLogoUrl()).into(publishLogoImage);
        }

        // Only ever made visible here. A null author keeps the view's earlier visibility and text.
        if (model.getAuthorName()!=null) {
            authorDescriptionTextView.setVisibility(View.VISIBLE);
            authorDescriptionTextView.setText(model.getAuthorName());
        }

        //Show the amount only when the pack is shown for purchasing a test
        if(activity.contentEquals("purchase_test")){
            // Shown in purchase mode even when neither price is set, in which case the old text
            // remains.
            amountTextView.setVisibility(View.VISIBLE);
            // The stored flag, false when absent, picks the price: passport holders see the
            // passport price, others the discounted one. A holder with a null passport price gets
            // no fallback.
            boolean passportStatus = PreferencesUtils.getBoolean(context, "user_has_passport",false);

            if(passportStatus){
                if (model.getPassportPrice()!=null) {
                    // The string resource is the format pattern and the price is its argument.
                    amountTextView.setText(String.format(context.getResources().getString(R.string.rupee_symbol_with_placeholder), model.getPassportPrice()));
                }
            }
            else if (model.getDiscountedPrice()!=null) {
                amountTextView.setText(String.format(context.getResources().getString(R.string.rupee_symbol_with_placeholder), model.getDiscountedPrice()));
            }
        }

    }

    /**
     * Fills the views the same way for a test group, but takes the background from the book image
     * URL. The same mode rule and null handling apply.
     */
    public void populateViews(AssessTestGroupDetailModel model, String activity){
        name.setText(model.getProductName());
        if (model.getBookImageUrl()!=null && !model.getBookImageUrl().isEmpty()) {
            HLImageLoader.getPicassoInstance(context).load(model.getBookImageUrl()).into(bgImage);
        }

        //set up tag view
        if(model.getContentType()!=null) {
            tagIndicator.setVisibility(View.VISIBLE);
            switch (model.getContentType()) {
                case "free":
                    tagIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_free));
                    break;
                case "live":
                    tagIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_live));
                    break;
                case "premium":
                    tagIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_premium));
                    break;
                default:
                    tagIndicator.setVisibility(View.GONE);
                    break;
            }
        }
        else{
            tagIndicator.setVisibility(View.GONE);
        }

        productTypeName.setText(model.getBookName());
        if (model.getPublisherLogoUrl()!=null && !model.getPublisherLogoUrl().isEmpty()) {
            HLImageLoader.getPicassoInstance(context).load(model.getPublisherLogoUrl()).into(publishLogoImage);
        }

        if (model.getAuthorName()!=null) {
            authorDescriptionTextView.setVisibility(View.VISIBLE);
            authorDescriptionTextView.setText(model.getAuthorName());
        }

        //Show the amount only when the pack is shown for purchasing a test
        if(activity.contentEquals("purchase_test")){
            amountTextView.setVisibility(View.VISIBLE);
            boolean passportStatus = PreferencesUtils.getBoolean(context, "user_has_passport",false);

            if(passportStatus){
                if (model.getPassportPrice()!=null) {
                    amountTextView.setText(String.format(context.getResources().getString(R.string.rupee_symbol_with_placeholder), model.getPassportPrice()));
                }
            }
            else if (model.getDiscountedPrice()!=null) {
                amountTextView.setText(String.format(context.getResources().getString(R.string.rupee_symbol_with_placeholder), model.getDiscountedPrice()));
            }
        }

    }

    /**
     * Clicks go to the bound root container rather than to this RelativeLayout itself.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        container.setOnClickListener(l);
    }

}
