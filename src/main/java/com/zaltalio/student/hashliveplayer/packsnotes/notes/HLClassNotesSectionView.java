/*
 * Horizontal section that shows a heading and a row of bookmarks. init inflates the shared section
 * layout and binds its fields. populateViews fills the heading, hides "view all", and builds a
 * fresh horizontal list whose adapter receives the model's bookmarks and the notes listener.
 */
package com.zaltalio.student.hashliveplayer.packsnotes.notes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;

public class HLClassNotesSectionView extends RelativeLayout {
    private Context context;

    @BindView(R.id.heading)
    AppTextView headingTextView;
    @BindView(R.id.view_all)
    AppTextView viewAllTextView;
    @BindView(com.zaltalio.now.R.id.recyclerView)
    RecyclerView recyclerView;


    public HLClassNotesSectionView(Context context) {
        super(context);
        init(context);
    }

    public HLClassNotesSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Exceptions thrown while binding are printed and not rethrown, so construction carries on.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_horizontal_section_view, this);
        try {
            ButterKnife.bind(this, view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each call creates a new layout manager and adapter, so binding again replaces the previous
     * list completely.
     */
    public void populateViews(HLClassNotesSectionModel classNotesSectionModel,HLPLayerInterfaces.ClassNotesInterface classNotesInterface) {

        headingTextView.setText(classNotesSectionModel.getHeading());
        // The "view all" link is always hidden in this section.
        viewAllTextView.setVisibility(GONE);

        recyclerView.hasFixedSize();
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        HLClassNotesListAdapter hlClassNotesListAdapter = new HLClassNotesListAdapter(classNotesInterface);
        recyclerView.setAdapter(hlClassNotesListAdapter);
        // Runs after the adapter is attached, and sorts the model's own bookmark list by seek
        // time.
        hlClassNotesListAdapter.setDataset(classNotesSectionModel.getHlPlayerBookMarkModels());

    }

}
