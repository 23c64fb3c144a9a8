/*
 * Base for fragments whose screen switches between loading, content, empty and no-internet states
 * through an LceView bound from the layout. onCreateView inflates the subclass layout, binds the
 * views and then calls setupViews, which hands the subclass content view to the LceView and sends
 * its taps to the abstract handlers. Subclasses report progress through onDataloadingStarted,
 * onDataLoadingFinished and onDataLoadingError, each of which does nothing while the LceView is
 * unbound.
 */
package com.zaltalio.common.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.LceView;

/**
 * Subclasses supply a layout that contains R.id.lce_view, plus the content view and the tap
 * handlers.
 */
public abstract class BaseNetworkFragment extends BaseFragment {

    @BindView(R.id.lce_view)
    public LceView mLoadingEmptyContentInternetView;

    public View getEmptyLayout() {
        // Requires the bound LceView; before binding, the field is null and this call throws
        // NullPointerException.
        return mLoadingEmptyContentInternetView.getEmptyLayout();
    }

    public boolean isNoNetworkScreenVisible() {
        return mLoadingEmptyContentInternetView.getNoInternetLayout() != null && mLoadingEmptyContentInternetView.getNoInternetLayout().getVisibility() == View.VISIBLE;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(getLayoutResource(), container, false);
        // Binding must come before setupViews, which reads the bound LceView and the subclass
        // content view.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    public void onDataLoadingError(int errorStatus) {
        // 102 shows the no-internet layout and 101 the empty layout; any other status leaves the
        // current state unchanged.
        switch (errorStatus) {
            case 102:
                if (mLoadingEmptyContentInternetView != null) {
                    mLoadingEmptyContentInternetView.showNoInternetView();
                }
                break;

            case 101:
                if (mLoadingEmptyContentInternetView != null) {
                    mLoadingEmptyContentInternetView.showEmptyContentView();
                }
                break;
        }
    }

    public void onDataLoadingFinished() {
        if (mLoadingEmptyContentInternetView != null) {
            mLoadingEmptyContentInternetView.showContentLoadedView();
        }
    }

    public void onDataloadingStarted() {
        if (mLoadingEmptyContentInternetView != null) {
            mLoadingEmptyContentInternetView.showLoadingView();
        }
    }

    public void setupViews() {
        // When either view is missing, setupViews does nothing, and the LceView gets no content
        // and no tap handling.
        if (getContentView() != null && mLoadingEmptyContentInternetView != null) {
            mLoadingEmptyContentInternetView.addContentView(getContentView());
            mLoadingEmptyContentInternetView.addEmptyView(getEmptyLayout());
            mLoadingEmptyContentInternetView.setOnTapListener(new LceView.LeiViewTapListener() {
                @Override
                public void onEmptyContentLayoutTapped() {
                    onEmptyContentLayoutTap();
                }

                @Override
                public void onNoInternetLayoutTapped() {
                    onNoInternetLayoutTap();
                }
            });
        }
    }

    public void showEmptyContentView() {
        // Requires the bound LceView, because the field is not checked for null here.
        mLoadingEmptyContentInternetView.showEmptyContentView();
    }

    public abstract View getContentView();

    public abstract void onNoInternetLayoutTap();

    public abstract void onEmptyContentLayoutTap();

    public abstract int getLayoutResource();

}
