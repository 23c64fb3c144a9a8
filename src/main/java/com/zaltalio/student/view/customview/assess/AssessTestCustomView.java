/*
 * Renders one assessment test card. The constructors save the context and inflate
 * layout_qpq_and_assess_custom_view into this layout, binding eight child views; one of three fill
 * methods then writes a model into them. All three run the same steps in the same order: name,
 * background image, content tag, book name, publisher logo, author, and, only for the
 * purchase_test action, a price chosen by the stored passport flag. They differ only in model type
 * and in which image URL feeds the background. Clicks are routed to the inner container rather
 * than to this layout.
 */
package com.zaltalio.student.view.customview.assess;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.assess.AssessTestGroupDetailModel;
import com.zaltalio.student.models.assess.AssessTestModel;

public class AssessTestCustomView extends RelativeLayout {
    @BindView(R.id.bg_image)
    public ImageView bgImage;
    @BindView(R.id.tag_indicator)
    public ImageView tagIndicator;
    @BindView(R.id.name)
    public AppTextView name;
    @BindView(R.id.container)
    public FrameLayout container;
    @BindView(R.id.product_type_name)
    public AppTextView productTypeName;
    @BindView(R.id.product_owner)
    public AppTextView authorDescriptionTextView;
    @BindView(R.id.publisher_logo)
    public ImageView publishLogoImage;
    @BindView(R.id.amount_textview)
    public AppTextView amountTextView;

    /**
     * Saved by the constructors before init; every image load, drawable lookup, preference read
     * and string read in the fill methods goes through it.
     */
    public Context context;

    public AssessTestCustomView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public AssessTestCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_qpq_and_assess_custom_view, this);
        ButterKnife.bind(this, view);
    }


    /**
     * Fills the card from an AssessTestModel, taking the background from getItemFilterUrl.
     * actionType must not be null, since contentEquals is called on it.
     */
    public void populateViews(AssessTestModel uiData, String actionType) {
        name.setText(uiData.getProductName());
        // A null or empty URL skips the load, so bgImage keeps whatever it showed before; a
        // non-empty URL is loaded asynchronously through the shared Picasso instance.
        if (uiData.getItemFilterUrl() != null && !uiData.getItemFilterUrl().isEmpty()) {
            HLImageLoader.getPicassoInstance(context).load((uiData.getItemFilterUrl())).into(bgImage);
        }
        // The null check comes first because switching on a null String throws
        // NullPointerException.
        if (uiData.getContentType() != null) {
            // The tag is shown up front and hidden again by the default branch, so only free, live
            // and premium leave a visible tag. Matching is case-sensitive, so "Free" falls to
            // default.
            tagIndicator.setVisibility(VISIBLE);
            switch (uiData.getContentType()) {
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
                    tagIndicator.setVisibility(GONE);
            }
        } else {
            tagIndicator.setVisibility(GONE);
        }
        // Set without a null check, unlike the author below, so productTypeName is never hidden
        // here.
        productTypeName.setText(uiData.getBookName());

        // As with the background, a missing logo URL leaves the previous image in
        // publishLogoImage.
        if ((uiData.getPublisherLogoUrl() != null) && (!uiData.getPublisherLogoUrl().isEmpty())) {
            HLImageLoader.getPicassoInstance(context).load(uiData.getPublisherLogoUrl()).into(publishLogoImage);
        }

        // A null author hides this view.
        if ((uiData.getAuthorName() != null)) {
            authorDescriptionTextView.setVisibility(View.VISIBLE);
            authorDescriptionTextView.setText(uiData.getAuthorName());
        } else {
            authorDescriptionTextView.setVisibility(View.GONE);
        }

        // Any other actionType leaves amountTextView's visibility untouched, so it keeps the state
        // from an earlier fill.
        if (actionType.contentEquals("purchase_test")){
            // Made visible first so that only a missing price hides it below.
            amountTextView.setVisibility(VISIBLE);
            // The passport flag, fetched with false as the default argument, picks the price:
            // passport price when true, discounted price otherwise. Example: flag true, passport
            // price 199, discounted price 249 gives a view showing 199 through
            // rupee_symbol_with_placeholder.
            if (PreferencesUtils.getBoolean(context, "user_has_passport", false)){
                // If the chosen price is null the amount view is hidden.
                if (uiData.getPassportPrice() != null){
                    amountTextView.setText(String.format(context.getResources().getString(R.string.rupee_symbol_with_placeholder), uiData.getPassportPrice()));
                } else {
                    amountTextView.setVisibility(GONE);
                }
            }else {
                if (uiData.getDiscountedPrice() != null){
                    amountTextView.setText(String.format(context.getResources().getString(R.string.rupee_symbol_with_placeholder), uiData.getDiscountedPrice()));
                } else {
                    amountTextView.setVisibility(GONE);
                }
            }
        }
    }
    /**
     * Same steps as the AssessTestGroupDetailModel overload below, except that the background
     * image is taken from getBookImageUrl instead of getImageUrl.
     */
    public void populateViewss(AssessTestGroupDetailModel uiData, String actionType) {
        name.setText(uiData.getProductName());
        if (uiData.getBookImageUrl() != null && !uiData.getBookImageUrl().isEmpty()) {
            HLImageLoader.getPicassoInstance(context).load((uiData.getBookImageUrl())).into(bgImage);
        }
        if (uiData.getContentType() != null) {
            tagIndicator.setVisibility(VISIBLE);
            switch (uiData.getContentType()) {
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
                    tagIndicator.setVisibility(GONE);
            }
        } else {
            tagIndicator.setVisibility(GONE);
        }
        productTypeName.setText(uiData.getBookName());

        if ((uiData.getPublisherLogoUrl() != null) && (!uiData.getPublisherLogoUrl().isEmpty())) {
            HLImageLoader.getPicassoInstance(context).load(uiData.getPublisherLogoUrl()).into(publishLogoImage);
        }

        if ((uiData.getAuthorName() != null)) {
            authorDescriptionTextView.setVisibility(View.VISIBLE);
            authorDescriptionTextView.setText(uiData.getAuthorName());
        } else {
            authorDescriptionTextView.setVisibility(View.GONE);
        }

        // Price choice mirrors the other fill methods: passport price if the stored flag is true,
        // discounted price otherwise, and the view is hidden when the chosen price is null.
        if (actionType.contentEquals("purchase_test")){
            amountTextView.setVisibility(VISIBLE);
            // The flag is fetched again on every fill call, so a change takes effect the next time
            // a card is populated.
            if (PreferencesUtils.getBoolean(context, "user_has_passport", false)){
                if (uiData.getPassportPrice() != null){
                    amountTextView.setText(String.format(context.getResources().getString(R.string.rupee_symbol_with_placeholder), uiData.getPassportPrice()));
                } else {
                    amountTextView.setVisibility(GONE);
                }
            }else {
                if (uiData.getDiscountedPrice() != null){
                    amountTextView.setText(String.format(context.getResources().getString(R.string.rupee_symbol_with_placeholder), uiData.getDiscountedPrice()));
                } else {
                    amountTextView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Fills the card from an AssessTestGroupDetailModel, using getImageUrl for the background. The
     * tag, author and price rules match the AssessTestModel version, including the rule that
     * actionType must not be null.
     */
    public void populateViews(AssessTestGroupDetailModel uiData, String actionType) {
        name.setText(uiData.getProductName());
        // A null or empty image URL skips the load, leaving bgImage unchanged.
        if (uiData.getImageUrl() != null && !uiData.getImageUrl().isEmpty()) {
            HLImageLoader.getPicassoInstance(context).load(uiData.getImageUrl()).into(bgImage);
        }
        if (uiData.getContentType() != null) {
            tagIndicator.setVisibility(VISIBLE);
            switch (uiData.getContentType()) {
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
                    tagIndicator.setVisibility(GONE);
            }
        } else {
            tagIndicator.setVisibility(GONE);
        }
        productTypeName.setText(uiData.getBookName());

        if ((uiData.getPublisherLogoUrl() != null) && (!uiData.getPublisherLogoUrl().isEmpty())) {
            HLImageLoader.getPicassoInstance(context).load(uiData.getPublisherLogoUrl()).into(publishLogoImage);
        }

        if ((uiData.getAuthorName() != null)) {
            authorDescriptionTextView.setVisibility(View.VISIBLE);
            authorDescriptionTextView.setText(uiData.getAuthorName());
        } else {
            authorDescriptionTextView.setVisibility(View.GONE);
        }

        if (actionType.contentEquals("purchase_test")){
            amountTextView.setVisibility(VISIBLE);
            if (PreferencesUtils.getBoolean(context, "user_has_passport", false)){
                if (uiData.getPassportPrice() != null){
                    // rupee_symbol_with_placeholder is used as a format pattern with the price as
                    // its one argument.
                    amountTextView.setText(String.format(context.getResources().getString(R.string.rupee_symbol_with_placeholder), uiData.getPassportPrice()));
                } else {
                    amountTextView.setVisibility(GONE);
                }
            }else {
                if (uiData.getDiscountedPrice() != null){
                    amountTextView.setText(String.format(context.getResources().getString(R.string.rupee_symbol_with_placeholder), uiData.getDiscountedPrice()));
                } else {
                    amountTextView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Attaches the listener to container instead of this layout, so it fires only for taps that
     * container receives.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        container.setOnClickListener(l);
    }
}
