/*
 * Adds space above section rows and draws a header whose text comes from a SectionCallback.
 * onDrawOver walks the visible rows in order, sets the text on one reused header view and draws it
 * wherever the text differs from the previous visible row or the callback marks a section. The
 * first visible row qualifies unless its text is empty and it is no section. With stickyHeader
 * set, a header whose row has scrolled up stays pinned at the top edge.
 */
package com.zaltalio.common.view.decorator;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;

public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {

    public final int sectionHeaderOffset;
    /**
     * When true, drawStickyHeader clamps the header's top at 0 so it stays at the top of the list.
     */
    public final boolean stickyHeader;
    public final SectionCallback sectionCallback;

    public TextView headerTextView;
    public View headerView;

    public RecyclerSectionItemDecoration(int sectionHeaderOffset, boolean stickyHeader,
                                         @NonNull SectionCallback sectionCallback) {
        this.sectionHeaderOffset = sectionHeaderOffset;
        this.stickyHeader = stickyHeader;
        this.sectionCallback = sectionCallback;
    }

    public final void drawStickyHeader(Canvas canvas, View child, View headerView) {

        canvas.save();
        if (stickyHeader)
            canvas.translate(0, Math.max(0, child.getTop() - headerView.getHeight()));
        else
            canvas.translate(0, child.getTop() - headerView.getHeight());
        headerView.draw(canvas);
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int adapterPosition = parent.getChildAdapterPosition(view);

        // Other rows keep the offsets from the base class; only section rows get the header gap.
        if (sectionCallback.isSection(adapterPosition))
            outRect.top = sectionHeaderOffset;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (headerView == null) {
            headerView = createHeaderView(parent);
            headerTextView = headerView.findViewById(R.id.tvSectionCommon);
            // This is the only measurement, so each later title is drawn within the size the
            // header took with its first text.
            measureAndLayout(headerView, parent);
        }

        CharSequence previousHeader = "";

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            CharSequence title = sectionCallback.getSectionHeader(position);
            headerTextView.setText(title);

            // previousHeader starts as "", so the first visible row gets a header unless its text
            // is empty and it is no section.
            if (!previousHeader.equals(title) || sectionCallback.isSection(position)) {
                drawStickyHeader(c, child, headerView);
                previousHeader = title;
            }
        }
    }

    public final View createHeaderView(RecyclerView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.section_divider_common, parent, false);
    }

    public final void measureAndLayout(View headerView, ViewGroup parent) {

        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(height, parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);

        headerView.measure(childWidth, childHeight);
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    /**
     * isSection picks the rows that get the offset and always get a header. getSectionHeader must
     * return text for any position, since neighbouring visible rows are compared by it. Both may
     * receive -1 for a row not bound to the adapter.
     */
    public interface SectionCallback {
        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }

}
