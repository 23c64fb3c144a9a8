package com.zaltalio.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.common.utils.DisplayUtils;

public class HorizontalSpacesItemDecorationV2 extends RecyclerView.ItemDecoration {

    public int spacing;
    public boolean includeVertical = false;
    public boolean includeStart = false;
    /**
     * A pixel value kept separate from spacing so the first item's leading gap can differ from the
     * gaps between items.
     */
    public int startSpacing;

    /**
     * @param context     Instance of the context
     * @param spacing     Spacing in DP for iterms
     * @param startSpacing Spacing DP for the first item
     * @param includeStart true if included
     * @param includeVertical true if included
     */
    public HorizontalSpacesItemDecorationV2(Context context, @IntRange int spacing, @IntRange int startSpacing, boolean includeStart, boolean includeVertical) {
        // Both values arrive in dp and are converted to pixels here.
        this.spacing = DisplayUtils.convertDpToPixel(spacing, context);
        this.startSpacing = DisplayUtils.convertDpToPixel(startSpacing, context);
        this.includeStart = includeStart;
        this.includeVertical = includeVertical;
    }

    /**
     * @param spacing      Spacing in DP fof the rest of Items
     * @param includeStart true if included
     * @param includeVertical true if included
     */
    public HorizontalSpacesItemDecorationV2(Context context, @IntRange int spacing, boolean includeStart, boolean includeVertical) {
        this.spacing = DisplayUtils.convertDpToPixel(spacing, context);
        // Without an explicit start value, the first item's leading gap equals the gap between
        // items.
        this.startSpacing = this.spacing;
        this.includeStart = includeStart;
        this.includeVertical = includeVertical;
    }

    public HorizontalSpacesItemDecorationV2(Context context, @IntRange int spacing) {
        this.spacing = DisplayUtils.convertDpToPixel(spacing, context);
        this.startSpacing = this.spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Top and bottom are set only when includeVertical is true. Otherwise they keep whatever
        // the Rect already holds.
        if (includeVertical) {
            outRect.top = spacing;
            outRect.bottom = spacing;
        }
        // startSpacing applies only to adapter position 0, and only when includeStart is set.
        if (includeStart && parent.getChildAdapterPosition(view) == 0) {
            outRect.left = startSpacing;
        }
        // Each item's right offset separates it from the next item and also pads after the last
        // one.
        outRect.right = spacing;
    }
}
