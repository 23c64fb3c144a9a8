package com.zaltalio.common.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.LceView;

/**
 * this is the parent Activity for network call based Activities, like any screen
 * screen that requires remote data loading, or other complex loading operation.
 * And thus we need Loading, Empty Content and No Internet Content support for this screen.
 * Tip: If the screen has dynamic complex layout design then instead of using this, create
 * your own LCE(LoadingContentEmpty) layout design.
 */
public abstract class BaseNetworkActivity extends BaseActivity {

    @BindView(R.id.lce_view)
    public LceView mLoadingEmptyContentInternetView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // super.onCreate binds mLoadingEmptyContentInternetView, so it must run before the view is
        // used.
        super.onCreate(savedInstanceState);
        // getContentView is called twice here, so it should return the same view each time. If it
        // returns null, no content, empty view or tap listener is wired.
        if (getContentView() != null) {
            /**
             * Content layout must be added in this method
             */
            mLoadingEmptyContentInternetView.addContentView(getContentView());
            /**
             * Empty layout must be renedered in this method
             */
            mLoadingEmptyContentInternetView.addEmptyView(getEmptyLayout());
            /**
             * Add a Tap Listener for the no internet and empty content layouts
             */
            mLoadingEmptyContentInternetView.setOnTapListener(new LceView.LeiViewTapListener() {

                @Override
                public void onNoInternetLayoutTapped() {
                    BaseNetworkActivity.this.onNoInternetLayoutTap();
                }

                @Override
                public void onEmptyContentLayoutTapped() {
                    BaseNetworkActivity.this.onEmptyContentLayoutTap();
                }
            });

        }
    }

    /**
     * Sub Layouts can infalte their own content view here
     *
     * @return {@link View} view object of the inflated layout
     */
    public abstract View getContentView();

    @Override
    public int getLayoutResource() {
        return 0;
    }

    public abstract void onEmptyContentLayoutTap();

    public abstract void onNoInternetLayoutTap();

    /**
     * Returns the empty layout of the LCE view
     */
    public View getEmptyLayout() {
        // By default this hands back the LceView's own empty layout. Subclasses may override it to
        // supply another one.
        return mLoadingEmptyContentInternetView.getEmptyLayout();
    }

    /**
     * Show View Loading view
     */
    public void onDataloadingStarted() {
        mLoadingEmptyContentInternetView.showLoadingView();
    }

    /**
     * Call this method when data loading is finished successfully
     */
    public void onDataLoadingFinished() {
        mLoadingEmptyContentInternetView.showContentLoadedView();
    }

    /**
     * Call this method when data is not available
     */
    public void showEmptyContentView() {
        mLoadingEmptyContentInternetView.showEmptyContentView();
    }

    /**
     * Call this method when internet is not available
     */
    private void showNoInternetView() {
        mLoadingEmptyContentInternetView.showNoInternetView();
    }

    /**
     * use this method to show no internet view and empty content
     */
    public void onDataLoadingError(int error) {
        // Code 101 shows the empty view and 102 the no-internet view. Any other code leaves the
        // current view unchanged.
        switch (error) {
            case 101:
                showEmptyContentView();
                break;
            case 102:
                showNoInternetView();
                break;
        }
    }
}
