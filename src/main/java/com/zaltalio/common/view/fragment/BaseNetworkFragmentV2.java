/*
 * Base for fragments that show loading, content, empty and no-internet states through an LceView,
 * with the binding tied to the view lifecycle. onCreateView inflates the subclass layout and binds
 * the views, keeping the Unbinder. onViewCreated then calls setupViews, and onDestroyView unbinds,
 * which sets the LceView field back to null. After that, the null-checked state methods do nothing
 * until the next onCreateView.
 */
package com.zaltalio.common.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.LceView;

public abstract class BaseNetworkFragmentV2 extends BaseFragment {

    @BindView(R.id.lce_view)
    public LceView mLoadingEmptyContentInternetView;

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private Unbinder mUnbinder;

    public View getEmptyLayout() {
        return mLoadingEmptyContentInternetView.getEmptyLayout();
    }

    public boolean isNoNetworkScreenVisible() {
        // Requires the bound LceView, so it only works between onCreateView and onDestroyView.
        return mLoadingEmptyContentInternetView.getNoInternetLayout() != null && mLoadingEmptyContentInternetView.getNoInternetLayout().getVisibility() == View.VISIBLE;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(getLayoutResource(), container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound field.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing mUnbinder prevents a second unbind, which the binding rejects with
        // IllegalStateException.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void onDataLoadingError(int errorStatus) {
        // 102 shows the no-internet layout and 101 the empty layout; other statuses are ignored.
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has bound the views, so setupViews sees the LceView and the
        // subclass content view.
        setupViews();
    }

    public void setupViews() {
        // Nothing is attached or wired when either view is missing.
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
        // Not checked for null, so a call after onDestroyView throws NullPointerException.
        mLoadingEmptyContentInternetView.showEmptyContentView();
    }

    public abstract View getContentView();

    public abstract void onNoInternetLayoutTap();

    public abstract void onEmptyContentLayoutTap();

    public abstract int getLayoutResource();

}
