/*
 * Switches a layout between loading, empty, no-internet and caller-supplied content states,
 * showing one at a time. initView inflates lce_layout into itself and binds the three built-in
 * state layouts plus a list holding them. Callers then register their own content and empty views
 * and a tap listener before calling the show methods. showOnlyView hides the two registered views
 * and lets VISIBILITY_SETTER leave at most one built-in layout visible. The content and empty show
 * methods then make their own view visible again. Taps on the retry view and the no-internet and
 * empty layouts are passed to the listener.
 */
package com.zaltalio.common.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.zaltalio.R;

import java.util.List;

public class LceView extends RelativeLayout {


    @BindView(R.id.content_loading_progress)
    public RelativeLayout mContentLoadingProgress;
    @BindView(R.id.empty_content_layout)
    public RelativeLayout mEmptyContentLayout;
    @BindView(R.id.no_internet_layout_with_refresh)
    public RelativeLayout mNoInternetLayout;

    @BindViews({R.id.content_loading_progress, R.id.empty_content_layout, R.id.no_internet_layout_with_refresh})
    public List<View> availableViews;

    public View contentView;
    public View emptyView;
    public LceView.LeiViewTapListener tapListener;

    public LceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @OnClick({R.id.retry, R.id.no_internet_layout_with_refresh})
    public void onNoInternetLayoutTapped() {
        // Needs a listener from setOnTapListener before the retry view or no-internet layout is
        // tapped, because tapListener is read here without a null check.
        tapListener.onNoInternetLayoutTapped();
    }

    @OnClick(R.id.empty_content_layout)
    public void onEmptyContentLayoutTapped() {
        tapListener.onEmptyContentLayoutTapped();
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewRoot = inflater.inflate(R.layout.lce_layout, this);
        ButterKnife.bind(this, viewRoot);
    }

    public View getEmptyLayout() {
        return mEmptyContentLayout;
    }

    public View getNoInternetLayout() {
        return mNoInternetLayout;
    }

    public void addContentView(View view) {
        this.contentView = view;
    }

    public void addEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setOnTapListener(LceView.LeiViewTapListener tapListener) {
        this.tapListener = tapListener;
        // Only an empty view added before this call gets the handler. The lambda reads
        // this.tapListener at click time, so a later listener replaces this one for those clicks.
        if (emptyView != null)
            emptyView.setOnClickListener(view -> {
                if (this.tapListener != null) this.tapListener.onEmptyContentLayoutTapped();
            });
    }

    /**
     * contentView must be added first. showOnlyView hides it along with the built-in layouts, and
     * the next line shows it again.
     */
    public void showContentLoadedView() {
        showOnlyView(contentView);
        contentView.setVisibility(VISIBLE);
    }

    public void showEmptyContentView() {
        showOnlyView(emptyView);
        emptyView.setVisibility(VISIBLE);
    }

    public void showLoadingView() {
        showOnlyView(mContentLoadingProgress);
    }

    public void showNoInternetView() {
        showOnlyView(mNoInternetLayout);
    }

    /**
     * Example: showLoadingView passes mContentLoadingProgress, so it becomes VISIBLE and the empty
     * and no-internet layouts GONE. Passing contentView, whose id matches none of the three, sets
     * all three GONE. A null viewToShown hides only the two registered views.
     */
    public final void showOnlyView(View viewToShown) {
        if (contentView != null) contentView.setVisibility(GONE);
        if (emptyView != null) emptyView.setVisibility(GONE);
        if (availableViews != null && viewToShown != null) {
            ViewCollections.set(availableViews, VISIBILITY_SETTER, viewToShown);
        }
    }

    public static final Setter<View, View> VISIBILITY_SETTER = new Setter<View, View>() {
        @Override
        public void set(View view, View viewToShown, int index) {
            if (view != null) {
                // Views are matched by id rather than by reference. viewToShown is never null here
                // because showOnlyView checks it first.
                int visibility = view.getId() == viewToShown.getId() ? VISIBLE : GONE;
                view.setVisibility(visibility);
            }
        }
    };

    public interface LeiViewTapListener {
        public void onNoInternetLayoutTapped();

        public void onEmptyContentLayoutTapped();
    }

}
