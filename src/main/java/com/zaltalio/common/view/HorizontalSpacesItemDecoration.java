package com.zaltalio.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.common.utils.DisplayUtils;

public class HorizontalSpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public boolean includeStart = false;
    public boolean includeVertical = false;


    /**
     * Constructor of this class
     *
     * @param context Instance of the context
     * @param spacing Spacing in DP for items
     */
    public HorizontalSpacesItemDecoration(Context context, int spacing) {
        // Context constructors take dp and convert it to pixels. The int-only constructors take
        // pixels as given.
        this.spacing = DisplayUtils.convertDpToPixel(spacing, context);
    }

    /**
     * @param context
     * @param spacing
     * @param includeStart    Add spacing at the start of the item
     * @param includeVertical Add spaces at the vertical of the Items
     */
    public HorizontalSpacesItemDecoration(Context context, int spacing, boolean includeStart, boolean includeVertical) {
        this.spacing = DisplayUtils.convertDpToPixel(spacing, context);
        this.includeStart = includeStart;
        this.includeVertical = includeVertical;
    }

    public HorizontalSpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public HorizontalSpacesItemDecoration(int spacing, boolean includeStart, boolean includeVertical) {
        this.spacing = spacing;
        this.includeStart = includeStart;
        this.includeVertical = includeVertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Vertical spacing pads both the top and bottom of every item.
        if (includeVertical) {
            outRect.top = spacing;
            outRect.bottom = spacing;
        }
        // Only the first adapter position gets a left offset, so the list start is padded once.
        if (includeStart && parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing;
        }
        // Every item pads its right side, which gives one spacing between neighbours and after the
        // last item.
        outRect.right = spacing;
    }
}
