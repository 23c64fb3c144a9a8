package com.zaltalio.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.common.utils.DisplayUtils;

/**
 * Vertical counterpart of HorizontalSpacesItemDecoration: the gap goes below each item instead of
 * to its right.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public boolean includeTop = false;
    public boolean includeHorizontal = false;


    /**
     * @param context
     * @param spacingResId R.dimen value of spacing
     */
    public SpacesItemDecoration(Context context, int spacingResId) {
        // Resource constructors read a pixel size from dimens, rounded by getDimensionPixelSize.
        // They do no dp conversion here.
        this.spacing = context.getResources().getDimensionPixelSize(spacingResId);
    }

    /**
     * Constructor of this class
     *
     * @param context Instance of the context
     * @param spacing Spacing in DP for items
     */
    public SpacesItemDecoration(Context context, int spacing, boolean includeTop) {
        // This spacing is given in dp and converted to pixels.
        this.spacing = DisplayUtils.convertDpToPixel(spacing, context);
        this.includeTop = includeTop;
    }

    /**
     * @param context
     * @param spacing
     * @param isDp              Spacing is given in DP
     * @param includeTop        Add spacing at the top of the item
     * @param includeHorizontal Add spaces at the horizontal ends of the Items
     */
    public SpacesItemDecoration(Context context, int spacing, boolean isDp, boolean includeTop, boolean includeHorizontal) {
        this.spacing = isDp ? DisplayUtils.convertDpToPixel(spacing, context) : spacing;
        this.includeTop = includeTop;
        this.includeHorizontal = includeHorizontal;
    }

    /**
     * @param context
     * @param spacingResId      R.dimen value of spacing
     * @param includeTop        true to add spacing at the top
     * @param includeHorizontal true to add spacing at the horizontal end of any Item
     */
    public SpacesItemDecoration(Context context, @DimenRes int spacingResId, boolean includeTop, boolean includeHorizontal) {
        this.spacing = context.getResources().getDimensionPixelSize(spacingResId);
        this.includeTop = includeTop;
        this.includeHorizontal = includeHorizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Horizontal spacing pads both sides of every item, not only the list edges.
        if (includeHorizontal) {
            outRect.right = spacing;
            outRect.left = spacing;
        }
        // Only adapter position 0 gets top padding, so the list top is padded once.
        if (includeTop && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
        // Every item pads its bottom, which gives one spacing between rows and after the last row.
        outRect.bottom = spacing;
    }
}
