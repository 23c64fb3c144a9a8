/*
 * Feeds StudyLevel items to a spinner and shows each level's name in one TextView of the given
 * layout. getView reuses a recycled row only if its tag marks it as a collapsed view; otherwise it
 * inflates a new one. Item ids are simply positions and are reported as stable.
 */
package com.zaltalio.student.ui.dashboard.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaltalio.R;
import com.zaltalio.student.models.StudyLevel;

import java.util.List;

public class StudyLevelSpinnerAdapter extends ArrayAdapter<StudyLevel> {

    /**
     * Layout inflated for every collapsed view in getView.
     */
    public int layoutResource=0;


    public StudyLevelSpinnerAdapter(@NonNull Context context, int resource, @NonNull List<StudyLevel> objects) {
        super(context, resource, objects);
        this.layoutResource=resource;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Views without the "NON_DROPDOWN" tag are replaced by a fresh inflation rather than
        // reused.
        if(view == null || !view.getTag().toString().equals("NON_DROPDOWN")) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(layoutResource, parent, false);
            view.setTag("NON_DROPDOWN");
        }


        StudyLevel model = getItem(position);
        TextView textView = view.findViewById(R.id.study_level_selector_header1);
        textView.setText(model.getStudyLevelName());
        return view;
    }

}
