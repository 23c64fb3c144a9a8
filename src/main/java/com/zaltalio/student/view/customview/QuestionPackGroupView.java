/*
 * Inflates a card layout into a RelativeLayout and fills it from a question pack group model. It
 * shows the name, the author description, two images, the book name, a premium or free tag and, on
 * the purchase screen, a price. Both constructors store the context and run init, which inflates
 * the layout and binds the views, so the bound fields are ready before
 * populateFieldsFromQuestionPack is called. Card taps go to the listener passed to populate or to
 * one installed later through setOnClickListener. Both set the card's single listener, so
 * whichever runs last wins.
 */
package com.zaltalio.student.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.QPGTapListenerLegacy;
import com.zaltalio.student.models.QuestionPackGroupModel;

public class QuestionPackGroupView extends RelativeLayout {

    @BindView(R.id.name)
    public AppTextView questionGroupNameAppTextView;
    @BindView(R.id.product_type_name)
    public AppTextView productTypeName;
    @BindView(R.id.product_owner)
    public AppTextView authorDescriptionAppTextView;
    @BindView(R.id.bg_image)
    public ImageView questionPackImage;
    @BindView(R.id.tag_indicator)
    public ImageView tagIndicator;
    @BindView(R.id.publisher_logo)
    public ImageView publisher_logo;
    @BindView(R.id.card)
    public CardView cardView;
    @BindView(R.id.amount_textview)
    public AppTextView amountTextView;

    /**
     * Kept for image loading, drawable and string lookups, and the preference read in
     * populateFieldsFromQuestionPack.
     */
    public Context context;

    public QuestionPackGroupView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public QuestionPackGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout as children of this view, and the
        // bind below looks the ids up in it.
        View view = mInflater.inflate(R.layout.layout_qpq_and_assess_custom_view, this);
        ButterKnife.bind(this, view);
    }

    public void populateFieldsFromQuestionPack(QuestionPackGroupModel questionPackGroupModel, String screenName, QPGTapListenerLegacy qpgTapListenerLegacy){

        questionGroupNameAppTextView.setText(questionPackGroupModel.getProductName());
        // Author is shown with a description and hidden when the description is null.
        if(questionPackGroupModel.getAuthorDescription() != null){
            authorDescriptionAppTextView.setVisibility(VISIBLE);
            authorDescriptionAppTextView.setText(questionPackGroupModel.getAuthorDescription());
        } else {
            authorDescriptionAppTextView.setVisibility(GONE);
        }
        // Both images are loaded through the shared Picasso instance, which fills the image views
        // once the loads finish.
        HLImageLoader.getPicassoInstance(context).load(questionPackGroupModel.getQuestionPackImageUrl()).into(questionPackImage);
        HLImageLoader.getPicassoInstance(context).load(questionPackGroupModel.getPublisherLogoUrl()).into(publisher_logo);
        productTypeName.setText(questionPackGroupModel.getBookName());
        // Only the exact strings "premium" and "free" show a tag. The match is case-sensitive, so
        // "Premium", any other value or null hides the indicator.
        if(questionPackGroupModel.getContentType() != null){
            tagIndicator.setVisibility(VISIBLE);
            switch (questionPackGroupModel.getContentType()){
                case "premium":{
                    tagIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_premium));
                    break;
                }
                case "free" : {
                    tagIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_free));
                    break;
                }
                default:{
                    tagIndicator.setVisibility(GONE);
                    break;
                }
            }
        }else {
            tagIndicator.setVisibility(GONE);
        }

        // The lambda captures this model and listener. With a null listener a tap does nothing.
        cardView.setOnClickListener(v-> {
            if(qpgTapListenerLegacy != null){
                qpgTapListenerLegacy.onQPGItemTap(questionPackGroupModel);
            }
        });

        // screenName must not be null, because contentEquals is called on it. On any other screen
        // the amount view's visibility is not touched and stays as it was.
        if(screenName.contentEquals("purchase_qpg")){
            amountTextView.setVisibility(VISIBLE);
            // Users with the passport flag see the passport price and others the discounted price.
            // A null price hides the view.
            if(PreferencesUtils.getBoolean(context, "user_has_passport", false))
            {
                // The chosen price is inserted into the rupee_symbol_with_placeholder string
                // resource with String.format.
                if (questionPackGroupModel.getPassportPrice() != null)
                    amountTextView.setText(String.format(context.getResources().getString(R.string.rupee_symbol_with_placeholder), questionPackGroupModel.getPassportPrice()));
                else
                    amountTextView.setVisibility(GONE);
            }
            else
            {
                if (questionPackGroupModel.getDiscountedPrice() != null)
                    amountTextView.setText(String.format(context.getResources().getString(R.string.rupee_symbol_with_placeholder), questionPackGroupModel.getDiscountedPrice()));
                else
                    amountTextView.setVisibility(GONE);
            }
        }
    }

    /**
     * Clicks are routed to the inner card rather than this view. This replaces any listener set by
     * populateFieldsFromQuestionPack, and a later populate call replaces this one.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        cardView.setOnClickListener(l);
    }
}
