/*
 * Feeds a ViewPager with intro pages built from three parallel arrays, all indexed by page
 * position. Each page is inflated when the pager asks for it, added to the container here and
 * removed again in destroyItem. The inflated view itself is the page key, and isViewFromObject
 * compares it by identity.
 */
package com.zaltalio.student.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zaltalio.R;

/**
 * Intro pages swiped through on the account chooser, one image, title and description each. The
 * pages are fixed, so the chooser can draw one dot per page as soon as the adapter is made.
 */
public class AccChooserIntroAdapter extends PagerAdapter {

    /**
     * IMAGES, TITLES and DESCRIPTIONS must keep the same length and order, because getCount uses
     * TITLES alone. If another array is shorter, instantiateItem throws
     * ArrayIndexOutOfBoundsException at its last positions.
     */
    private static final int[] IMAGES = {R.drawable.img_onboarding3, R.drawable.img_onboarding1, R.drawable.img_onboarding2};
    private static final String[] TITLES = {
            "1 free doubt Clearing Session",
            "Free, Unlimited access to books",
            "Free, Unlimited access to all video lectures"};
    private static final String[] DESCRIPTIONS = {
            "Clear doubts instantly with IIT/NEET tutors - 24/7",
            "Practise questions & take tests from best-selling books for your exams",
            "Learn the toughest concepts and problems"};

    private final Context mContext;

    public AccChooserIntroAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false so the view is not attached during inflation; the addView below is
        // the single step that puts it in the container, as a PagerAdapter must do itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_acc_chooser_intro, container, false);
        ((ImageView) view.findViewById(R.id.ivIntroImage)).setImageResource(IMAGES[position]);
        ((TextView) view.findViewById(R.id.tvIntroTitle)).setText(TITLES[position]);
        ((TextView) view.findViewById(R.id.tvIntroDescription)).setText(DESCRIPTIONS[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
