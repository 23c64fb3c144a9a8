/*
 * Shows an intro carousel with a row of page-indicator dots and two buttons that open the student
 * or tutor sign-in screens. onCreate marks first launch as done and then calls setUpViews, which
 * sets the pager adapter, creates a page listener and builds the dots. The listener, the dots
 * array and pageCount are shared, and the listener needs addDots to have filled the array before
 * it runs. The selected page is sent to analytics on each page change and again with the student
 * button click.
 */
package com.zaltalio.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppPreferencesUtils;
import com.zaltalio.student.ui.signinup.signin.StudentSignInUpActivity;
import com.zaltalio.student.view.adapter.AccChooserIntroAdapter;
import com.zaltalio.tutor.view.activity.TutorLogInActivity;

/**
 * It is used for displaying account chooser screen when common app is launched
 * for the first time.
 * <p>
 * User will have to choose either he/she is student or tutor and based on
 * that open either the student sign in screen or the tutor log in screen.
 */
public class AccountChooserActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.layoutDots)
    public LinearLayout mDotsLayout;
    /**
     * Holds one indicator per adapter page, filled by addDots, with its length equal to pageCount.
     */
    public ImageView[] dots;
    public int pageCount;
    /**
     * Holds the last selected page, which the page listener updates and the student click reports.
     */
    public int currentPage = 0;
    public ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_account_chooser;
    }


    /**
     * Add dots to view pager
     *
     * @param size
     */
    public final void addDots(int size) {

        pageCount = size;
        dots = new ImageView[pageCount];

        for (int i = 0; i < pageCount; i++) {

            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dot_off));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are in pixels, not dp.
            params.setMargins(8, 0, 8, 0);

            mDotsLayout.addView(dots[i], params);
        }

        // The first dot starts lit to match the pager's starting page.
        dots[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dot_on));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The flag is written as soon as this screen is created, before the user picks an account.
        AppPreferencesUtils.setBoolean(this, "is_first_launch", false);

        // Setup views and adapter
        setUpViews();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.student)
    public void onSignInClick() {
        AnalyticsUtils.trackClickedIamStudent(currentPage);
        startActivity(new Intent(this, StudentSignInUpActivity.class));
    }

    @OnClick(R.id.tutor)
    public void onTutorSignInClick(){
        startActivity(new Intent(this, TutorLogInActivity.class));
    }
    /**
     * Setup views and adapter
     */
    public final void setUpViews() {

        AccChooserIntroAdapter mViewPagerAdapter = new AccChooserIntroAdapter(this);
        mViewPager.setAdapter(mViewPagerAdapter);

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                AnalyticsUtils.trackStudentViewedSignupCarousel(currentPage);
                // All dots are reset to off before the selected one is lit, so only one dot shows
                // as on.
                for (int i = 0; i < pageCount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(AccountChooserActivity.this, R.drawable.dot_off));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(AccountChooserActivity.this, R.drawable.dot_on));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        // Posting defers this call until after setUpViews returns, by which time addDots has
        // filled the dots array, so a direct call here would index a null array. Invoking the
        // listener by hand also lights the starting page's dot and sends its analytics event.
        mViewPager.post(() -> pageChangeListener.onPageSelected(mViewPager.getCurrentItem()));
        mViewPager.addOnPageChangeListener(pageChangeListener);

        addDots(mViewPagerAdapter.getCount());
    }
}
