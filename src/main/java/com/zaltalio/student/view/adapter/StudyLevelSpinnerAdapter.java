/*
 * Feeds a Spinner with study levels. getView draws the closed spinner with the layout given to the
 * constructor, and getDropDownView draws each open-list row with layout_study_level_selector. Both
 * methods set the level's name through getTitle. Each view is tagged "NON_DROPDOWN" or "DROPDOWN",
 * so a recycled view of the other kind is inflated anew instead of being reused. addItems and
 * clear change the list but do not call notifyDataSetChanged.
 */
package com.zaltalio.student.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.zaltalio.R;
import com.zaltalio.student.models.StudyLevel;

import java.util.ArrayList;
import java.util.List;

public class StudyLevelSpinnerAdapter extends BaseAdapter {
    public List<StudyLevel> mStudyLevelItems = new ArrayList<>();
    /**
     * Layout for the closed spinner. It must contain a TextView with id
     * study_level_selector_header, because getView looks that id up in it.
     */
    public final int headerLayoutId;

    public StudyLevelSpinnerAdapter(@LayoutRes int headerLayoutId) {
        this.headerLayoutId = headerLayoutId;
    }


    private String getTitle(int position) {
        // Any index outside the list, such as -1, yields an empty title instead of throwing.
        return position >= 0 && position < mStudyLevelItems.size() ? mStudyLevelItems.get(position).getStudyLevelName() : "";
    }

    public void addItems(List<StudyLevel> studyLevelItems) {
        mStudyLevelItems.addAll(studyLevelItems);
    }

    public void clear() {
        mStudyLevelItems.clear();
    }

    @Override
    public int getCount() {
        return mStudyLevelItems.size();
    }

    @Override
    public StudyLevel getItem(int i) {
        return mStudyLevelItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getDropDownView(int i, View recycledView, ViewGroup viewGroup) {
        View dropdownView = recycledView;

        // The two kinds of view use different layouts and different TextView ids. The tag tells
        // which kind a recycled view is, and only a view tagged DROPDOWN is reused here.
        if (dropdownView == null || !dropdownView.getTag().toString().equals("DROPDOWN")) {
            dropdownView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_study_level_selector, viewGroup, false);
            dropdownView.setTag("DROPDOWN");
        }

        TextView textView = dropdownView.findViewById(R.id.study_level_selector_text);
        textView.setText(getTitle(i));

        return dropdownView;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View dropdownView = convertView;

        if (dropdownView == null || !dropdownView.getTag().toString().equals("NON_DROPDOWN")) {
            dropdownView = LayoutInflater.from(parent.getContext()).inflate(headerLayoutId, parent, false);
            dropdownView.setTag("NON_DROPDOWN");
        }

        TextView textView = dropdownView.findViewById(R.id.study_level_selector_header);
        textView.setText(getTitle(position));

        return dropdownView;
    }
}
