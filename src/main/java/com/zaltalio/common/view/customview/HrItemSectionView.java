package com.zaltalio.common.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.student.utils.GenericListDecorator;

/**
 * This class handled only one external listener that is for view all click handler listener.
 */

public class HrItemSectionView extends RelativeLayout {

    public Context context;

    @BindView(R.id.tv_section_hr_view_title)
    public AppTextView headingAppTextView;

    @BindView(R.id.rcv_section_hr_item_list)
    public RecyclerView rcvItemList;

    @BindView(R.id.view_all)
    public AppTextView viewAllAppTextView;

    /**
     * Listener over the View all button
     */
    public HrItemSectionViewAllClickListener viewAllClickListener;
    /**
     * Each constructor inflates the layout and wires the list, so the view is ready to use as soon
     * as it exists.
     */
    public HrItemSectionView(Context context) {
        super(context);
        initView(context);
    }

    public HrItemSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewRoot = inflater.inflate(R.layout.widget_common_hr_item_section_view, this);
        ButterKnife.bind(this, viewRoot);
        // setupViews reads the bound fields, so it must run after ButterKnife.bind or those fields
        // are still null.
        setupViews();
    }

    /**
     * Setting RecyclerView's adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        rcvItemList.setAdapter(adapter);
    }

    /**
     * Setting below recycler view heading
     */
    public void setTitle(String headingText) {
        headingAppTextView.setText(headingText);
    }

    /**
     * Setting view all button click listener;
     */
    public void setViewAllButtonClickListener(HrItemSectionViewAllClickListener viewAllClickListener) {
        this.viewAllClickListener = viewAllClickListener;
    }

    /**
     * here handling below and beside spacing
     */
    public final void setupViews() {
        rcvItemList.setHasFixedSize(true);
        // Items scroll sideways. This uses the context field, which is set earlier in initView.
        rcvItemList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rcvItemList.addItemDecoration(new GenericListDecorator(15, 0, 0, 15));
        // The listener is read at click time, so it can be set or replaced after construction.
        // With no listener set, the click does nothing.
        viewAllAppTextView.setOnClickListener(view -> {
            if (viewAllClickListener != null)
                viewAllClickListener.onViewAllClick();
        });
    }

    /**
     * This below listener is used to provide click event over the view all button
     */
    public interface HrItemSectionViewAllClickListener {
        public void onViewAllClick();
    }
}
