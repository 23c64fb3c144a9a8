/*
 * Applies the same fixed insets around every item of a RecyclerView. One constructor takes dp
 * values and converts them to pixels, while the other takes pixels as they are. getItemOffsets
 * copies the stored values, so two vertically neighbouring items end up separated by bottom plus
 * top.
 */
package com.zaltalio.student.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.common.utils.DisplayUtils;

public class GenericListDecorator extends RecyclerView.ItemDecoration {

    public int top;
    public int bottom;
    public int right;
    public int left;

    /**
     * The 0 to 40 range is only a lint hint; values outside it are still converted.
     */
    public GenericListDecorator(Context context,
                                @IntRange(from = 0, to = 40) int top,
                                @IntRange(from = 0, to = 40) int bottom,
                                @IntRange(from = 0, to = 40) int right,
                                @IntRange(from = 0, to = 40) int left) {

        this.top = DisplayUtils.convertDpToPixel(top, context);
        this.bottom = DisplayUtils.convertDpToPixel(bottom, context);
        this.right = DisplayUtils.convertDpToPixel(right, context);
        this.left = DisplayUtils.convertDpToPixel(left, context);
    }


    /**
     * Values are used as raw pixels without conversion.
     */
    public GenericListDecorator(int top,
                                int bottom,
                                int right,
                                int left) {

        this.top = top;
        this.bottom = bottom;
        this.right = right;
        this.left = left;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets identical offsets, with no special case for the first or last item.
        outRect.top = top;
        outRect.bottom = bottom;
        outRect.left = left;
        outRect.right = right;
    }
}
