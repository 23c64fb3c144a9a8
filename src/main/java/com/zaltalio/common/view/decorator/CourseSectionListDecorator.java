/*
 * Adds spacing above each row and draws a section label above each visible row that starts a run
 * of lectures in the same class state (past, live, upcoming or future). refresh must be called
 * with the adapter's list before drawing, because it fills sectionTypes, which getItemOffsets,
 * isSectionStart and getSectionTitle all read. One inflated header view is reused for every label:
 * onDrawOver sets its text, measures it again and draws it into the canvas above the matching row.
 * updateText can replace three of the four labels at any time.
 */
package com.zaltalio.common.view.decorator;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.student.models.course.CourseLectureListModel;

import java.util.ArrayList;

public class CourseSectionListDecorator extends RecyclerView.ItemDecoration {

    /**
     * Labels for type codes 2, 3 and 4; updateText overwrites them, while the label for code 1 is
     * fixed in getSectionLabel.
     */
    public String liveClassText = "Live Class";
    public String upcomingClassText = "Upcoming Class";
    public String futureClassText = "Future Class";

    public TextView headerTextView;
    public View headerView;

    public int sectionSpacing;
    public int itemSpacing;

    /**
     * Keys are adapter positions that begin a section and values are type codes 1 to 4, or 0 for
     * an unrecognised type; a position that is absent reads as 0.
     */
    public SparseIntArray sectionTypes = new SparseIntArray();

    /**
     * After refresh, holds the type of the last item in the list.
     */
    public int currentSectionType = 0;

    public CourseSectionListDecorator(int sectionSpacing, int itemSpacing) {
        this.sectionSpacing = sectionSpacing;
        this.itemSpacing = itemSpacing;
    }

    public final void drawStickyHeader(Canvas canvas, View child, View headerView) {

        canvas.save();
        // Moves the canvas so the header's bottom edge meets the row's top edge, inside the gap
        // from getItemOffsets; a row at top 200 with a 60-pixel header is drawn from 140. The
        // value is not clamped, so headers scroll off the screen with their rows.
        canvas.translate(0, child.getTop() - headerView.getHeight());
        headerView.draw(canvas);
        canvas.restore();
    }

    public final String getSectionLabel(int sectionType) {
        switch (sectionType) {
            case 1:
                return "Past Class";
            case 2:
                return liveClassText;
            case 3:
                return upcomingClassText;
            case 4:
                return futureClassText;
        }
        // Code 0 and any other unknown code give an empty label, which onDrawOver treats as no
        // header.
        return "";
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // A row not bound to the adapter has position -1, is absent from the map and gets
        // itemSpacing.
        if (isSectionStart(parent, view))
            outRect.top = sectionSpacing;
        else
            outRect.top = itemSpacing;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // The header is inflated on the first draw and kept for later frames.
        if (headerView == null) {
            headerView = createHeaderView(parent);
            headerTextView = headerView.findViewById(R.id.tvSectionCommon);
            measureAndLayout(headerView, parent);
        }

        CharSequence previousHeader = "";

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            CharSequence title = getSectionTitle(position);
            headerTextView.setText(title);

            // The text has just changed, so the header is measured again to fit the new label.
            measureAndLayout(headerView, parent);
            // A header is drawn for the first visible row whose non-empty title differs from the
            // one before, and at every section start.
            if (title.length() > 0 && (!previousHeader.equals(title) || isSectionStart(parent, child))) {
                drawStickyHeader(c, child, headerView);
                previousHeader = title;
            }
        }
    }

    /**
     * Records position 0 and every position where the type changes from the previous item, keyed
     * by the new type. An empty list leaves the map empty.
     */
    public void refresh(ArrayList<CourseLectureListModel> courseLectureListModelList) {
        sectionTypes.clear();
        for (int i = 0; i < courseLectureListModelList.size(); i++) {
            currentSectionType = getSectionType(courseLectureListModelList.get(i).getCourseClassDataType());
            // Example: types past, past, live, live, upcoming give {0:1, 2:2, 4:3}. An unknown
            // type that follows a known one is stored as 0, which isSectionStart reads as not a
            // start.
            if (i == 0 || currentSectionType != getSectionType(courseLectureListModelList.get(i - 1).getCourseClassDataType()))
                sectionTypes.put(i, currentSectionType);
        }
    }

    public void updateText(String liveText, String upcomingText, String futureText) {
        // TextUtils.isEmpty is true for null and "", so such arguments keep the current label.
        if (!TextUtils.isEmpty(liveText))
            liveClassText = liveText;
        if (!TextUtils.isEmpty(upcomingText))
            upcomingClassText = upcomingText;
        if (!TextUtils.isEmpty(futureText))
            futureClassText = futureText;
    }

    public final View createHeaderView(RecyclerView parent) {
        // Inflating against the parent without attaching it gives the view the layout params that
        // measureAndLayout reads.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.section_divider_common, parent, false);
    }

    public final void measureAndLayout(View headerView, ViewGroup parent) {

        // Width is the list's exact width, reduced by its horizontal padding according to the
        // header's width param; height is unbounded unless the header's height param fixes one, so
        // the header takes the height its content needs.
        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(height, parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);

        headerView.measure(childWidth, childHeight);
        // The view stays at the origin, and drawStickyHeader places it by moving the canvas.
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    public final boolean isSectionStart(RecyclerView parent, View child) {
        // A start stored with type code 0 counts as not a start, so it gets itemSpacing and no
        // header.
        return sectionTypes.get(parent.getChildAdapterPosition(child), 0) != 0;
    }

    public final CharSequence getSectionTitle(int position) {
        return getSectionLabel(sectionTypes.get(position));
    }

    public final int getSectionType(String courseClassDataType) {
        try {
            // A null string makes this switch throw NullPointerException, which the catch turns
            // into 0, as with any unlisted string.
            switch (courseClassDataType) {
                case "video_past":
                case "test_past":
                    return 1;
                case "video_live":
                case "test_live":
                    return 2;
                case "video_upcoming":
                case "test_upcoming":
                    return 3;
                case "video_future":
                case "test_future":
                    return 4;
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

}
