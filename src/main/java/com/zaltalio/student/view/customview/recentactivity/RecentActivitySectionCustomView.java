/*
 * A horizontally scrolling section with a heading and a view-all link. init inflates the layout,
 * binds the fields and configures the RecyclerView once. populateViews then fills the heading and
 * the list from a HomeRecentActivityData. The same StudentActivityTapListener, which may be null,
 * goes both to the view-all click handler and to the list adapter.
 */
package com.zaltalio.student.view.customview.recentactivity;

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
import com.zaltalio.common.view.HorizontalSpacesItemDecoration;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.StudentActivityTapListener;
import com.zaltalio.student.models.home.HomeRecentActivityData;
import com.zaltalio.student.view.adapter.recentactivity.RecentActivityListAdapter;

@Deprecated
public class RecentActivitySectionCustomView extends RelativeLayout {

    @BindView(R.id.heading)
    public AppTextView headingTextView;

    @BindView(R.id.view_all)
    public AppTextView viewAllTextView;

    @BindView(com.zaltalio.now.R.id.recyclerView)
    public RecyclerView recyclerView;

    public Context context;

    public RecentActivitySectionCustomView(Context context) {
        super(context);
        this.init(context);
    }

    public RecentActivitySectionCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this view attaches the layout and returns this view, so root is this view
        // itself.
        View root = inflater.inflate(R.layout.layout_horizontal_section_view, this);
        // A binding failure is printed and not rethrown, so construction continues to setupViews.
        try {
            ButterKnife.bind(this, root);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupViews();
    }

    private void setupViews() {
        recyclerView.addItemDecoration(new HorizontalSpacesItemDecoration(
                context,
                8,
                true,
                false
        ));
        // Tells the RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));

        // Horizontal and not reversed, so the first item sits at the start edge and the list
        // scrolls sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void populateViews(HomeRecentActivityData data, final StudentActivityTapListener listener) {
        headingTextView.setText(data.getHeading());
        // Each call replaces this click handler. A tap reports the heading from the most recent
        // populateViews call, and a null listener makes the tap a no-op.
        viewAllTextView.setOnClickListener(view -> {
            if(listener != null){
                listener.onRecentSectionTapViewAll(data.getHeading());
            }
        });

        // Each call builds a new adapter and sets it on the list, which discards the previous
        // adapter and its items.
        RecentActivityListAdapter adapter = new RecentActivityListAdapter(context, true, listener);
        recyclerView.setAdapter(adapter);
        adapter.setDataSet(data.getRecentActivityListModels(), 0);
        // notifyDataSetChanged comes after setDataSet so that the list redraws with the new items.
        adapter.notifyDataSetChanged();
    }
}
