/*
 * Feeds onboarding slides into a ViewPager. setDataSet copies the items and refreshes the pager.
 * For each page, instantiateItem inflates a layout, fills in its label, title and description, and
 * chooses between the next arrow and the got-it button. It then draws a row of indicator dots
 * through updatePageIndicators. The inflated view itself serves as the page key, which
 * isViewFromObject and destroyItem rely on, and arrow taps are forwarded to the optional
 * GoNextListener.
 */
package com.zaltalio.student.ui.signinup.onboarding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.button.MaterialButton;
import com.zaltalio.R;
import com.zaltalio.student.models.common.OnboardingItem;

import java.util.ArrayList;

public class SlidePageAdapter1 extends PagerAdapter {
    /**
     * Callback for the next arrow; the adapter only invokes it and does not change the page
     * itself.
     */
    public interface GoNextListener{
        void onGoNext();
    }
    public GoNextListener listener;

    /**
     * Adapter-owned list behind getCount, getItem and the dot count; setDataSet replaces its whole
     * contents.
     */
    public ArrayList<OnboardingItem> items = new ArrayList<>();

    public Context context;
    public LayoutInflater inflater;

    public SlidePageAdapter1(Context context) {
        this.context = context;
        // The inflater is taken once from the given context and reused for every page.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view added in instantiateItem, so removing it detaches exactly that page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, so the pager has nothing to instantiate.
        return items.size();
    }

    public OnboardingItem getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_adapter_signup_onboarding, container, false);
        TextView controlLabel = (AppCompatTextView) view.findViewById(R.id.tvLabel);
        TextView controlHeaderText = (AppCompatTextView) view.findViewById(com.zaltalio.now.R.id.tvHeaderText);
        TextView controlDesc = (AppCompatTextView) view.findViewById(com.zaltalio.now.R.id.tvDescription);
        Button controlBtnActionGotIt = (MaterialButton) view.findViewById(R.id.btnActionGotIt);
        ImageView controlBtnActionNext = (AppCompatImageView) view.findViewById(R.id.ivBtnActionNext);
        OnboardingItem item = getItem(position);
        controlLabel.setText(item.getLabel());
        controlHeaderText.setText(item.getTitle());
        controlDesc.setText(item.getDescription());
        // The last slide shows the got-it button and hides the arrow, and earlier slides do the
        // reverse. With three items, position 2 gets got-it while positions 0 and 1 get the arrow.
        if(position==(items.size()-1)){
            controlBtnActionGotIt.setVisibility(View.VISIBLE);
            controlBtnActionNext.setVisibility(View.GONE);
        }else{
            controlBtnActionNext.setVisibility(View.VISIBLE);
            controlBtnActionGotIt.setVisibility(View.GONE);
        }
        // Taps made before setListener is called, or after it is set to null, do nothing because
        // of the null check.
        controlBtnActionNext.setOnClickListener(v -> {
            if(listener!=null){
                listener.onGoNext();
            }
        });
        // The view was inflated unattached and is added here, matching the removal in destroyItem.
        container.addView(view);
        updatePageIndicators(view,position);
        return view;
    }

    /**
     * Copies the caller's items instead of keeping that list, then notifies the pager so the page
     * count and pages refresh.
     */
    public void setDataSet(ArrayList<OnboardingItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(GoNextListener listener) {
        this.listener = listener;
    }
    /**
     * Rebuilds the page's dot row from scratch on each call: one overlay-tinted dot per item, then
     * the dot at position is retinted with the accent color. position must be a valid index into
     * items.
     */
    public final void updatePageIndicators(View view,int position) {
        ImageView circleImageView;
        LinearLayout indicatorWrapper = view.findViewById(R.id.pageviewindicatorcircles);
        // Clearing first stops repeated calls on the same view from piling up extra dots.
        indicatorWrapper.removeAllViews();
        // Sizes are raw pixels: each dot is 20 by 20 with a 10 pixel margin on every side, and all
        // dots share this one params object.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(20, 20));
        lp.setMargins(10,10,10,10);
        for(int i=0;i<items.size();i++){
            circleImageView = new ImageView(context);
            circleImageView.setImageResource(R.drawable.shape_circle);
            circleImageView.setColorFilter(context.getResources().getColor(R.color.overlay_dark_30), PorterDuff.Mode.SRC_IN);
            indicatorWrapper.addView(circleImageView);
            circleImageView.setLayoutParams(lp);
        }
        // Example: with four items and position 1, the second of the four dots gets the accent
        // tint.
        ImageView imageView = (ImageView)indicatorWrapper.getChildAt(position);
        imageView.setImageResource(R.drawable.shape_circle);
        imageView.setColorFilter(context.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);

    }
}
