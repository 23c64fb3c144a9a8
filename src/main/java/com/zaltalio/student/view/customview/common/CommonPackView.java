/*
 * Shows one assessment pack as a card inflated from the common pack layout. It shows name, book
 * name, author, background image, publisher logo, a tag for free, live or premium content, and a
 * price in purchase mode. Construction binds every field, so populateViews can be called right
 * away and repeated on a reused view. Values that are null or empty leave the matching view
 * unchanged. Clicks are routed to the inner root container.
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

public class CommonPackView extends RelativeLayout {

    @BindView(R.id.bg_image)public ImageView bgImage;
    @BindView(R.id.tag_indicator)public ImageView tagIndicator;
    @BindView(R.id.name)public AppTextView name;
    @BindView(R.id.product_type_name)public AppTextView productTypeName;
    @BindView(R.id.product_owner)public AppTextView authorDescriptionTextView;
    @BindView(R.id.publisher_logo)public ImageView publishLogoImage;
    /**
     * This id comes from the com.zaltalio.now R class, unlike the others.
     */
    @BindView(com.zaltalio.now.R.id.clRoot)public ConstraintLayout container;
    @BindView(R.id.amount_textview)public AppTextView amountTextView;

    /**
     * The constructor's context, used later for images, drawables, strings and preferences.
     */
    public Context context;

    public CommonPackView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public CommonPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * The inflated children are attached directly under this view, and binding then searches them.
     * A missing id throws during construction.
     */
    private void init(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_common_pack_view, this);
        ButterKnife.bind(this,view);

    }

    /**
     * Fills the views from a single test; activity must not be null. For example, activity
     * "purchase_test" shows the amount, while "Purchase_test" or any other value leaves it
     * untouched.
     */
    public void populateViews(AssessTestModel model, String activity){
        name.setText(model.getProductName());
        // The background loads only for a non-empty URL; otherwise the old image stays.
        if (model.getItemFilterUrl()!=null && !model.getItemFilterUrl().isEmpty()) {
            HLImageLoader.getPicassoInstance(context).load(model.getItemFilterUrl()).into(bgImage);
        }

        //set up tag view
        if(model.getContentType()!=null) {
            // The tag is made visible before the switch. An unknown type such as "paid" hits
            // default and is hidden again.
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

        // Set visible only here, so a null author leaves whatever the layout or an earlier call
        // had.
        if (model.getAuthorName()!=null) {
            authorDescriptionTextView.setVisibility(View.VISIBLE);
            authorDescriptionTextView.setText(model.getAuthorName());
        }

        //Show the amount only when the pack is shown for purchasing a test
        if(activity.contentEquals("purchase_test")){
            // Made visible even if no price text is then set.
            amountTextView.setVisibility(View.VISIBLE);
            // A missing preference counts as false, which selects the discounted price. A passport
            // holder whose passport price is null sees no price text change.
            boolean passportStatus = PreferencesUtils.getBoolean(context, "user_has_passport",false);

            if(passportStatus){
                if (model.getPassportPrice()!=null) {
                    // The resource string serves as the format pattern with the price as its
                    // argument.
                    amountTextView.setText(String.format(context.getResources().getString(R.string.rupee_symbol_with_placeholder), model.getPassportPrice()));
                }
            }
            else if (model.getDiscountedPrice()!=null) {
                amountTextView.setText(String.format(context.getResources().getString(R.string.rupee_symbol_with_placeholder), model.getDiscountedPrice()));
            }
        }

    }

    /**
     * Group version of the test overload, with the background taken from the book image URL and
     * otherwise the same steps and null rules.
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
     * Forwards the listener to the root container, so this layout itself gets no listener from
     * this call.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        container.setOnClickListener(l);
    }
}
