/*
 * A RelativeLayout that inflates a horizontal section layout into itself. When populateViews is
 * given a PlanTypeGroupModel, it shows the group's name, an optional description and its plan
 * types as a horizontal list, and taps go to the passed listener. init binds the view fields
 * during construction, so populateViews depends on that binding having succeeded; if binding
 * throws, the error is only printed and the fields stay null.
 */
package com.zaltalio.student.view.customview.store;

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
import com.zaltalio.student.interfaces.StoreInterface;
import com.zaltalio.student.models.store.PlanTypeGroupModel;
import com.zaltalio.student.view.adapter.store.StorePlanTypeListAdapter;

public class StorePlantypeGroupView extends RelativeLayout {
  @BindView(R.id.heading)
  public AppTextView headingTextView;
  @BindView(R.id.description)
  public AppTextView descriptionTextView;
  @BindView(R.id.view_all)
  public AppTextView viewAllTextView;
  @BindView(com.zaltalio.now.R.id.recyclerView)
  public RecyclerView recyclerView;

  /**
   * Kept for populateViews, which needs it for the color lookup, the layout manager and the
   * adapter.
   */
  public Context context;

  public StorePlantypeGroupView(Context context) {
    super(context);
    init(context);
  }

  public StorePlantypeGroupView(Context context , AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    this.context = context;

    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // With this as root, the layout's children attach to this view and the call returns this view,
    // so binding against it finds their ids.
    View view = layoutInflater.inflate(R.layout.layout_horizontal_section_view, this);
    try {
      ButterKnife.bind(this, view);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void populateViews(PlanTypeGroupModel planTypeGroupModel, StoreInterface.PlanTypeTapListener planTypeTapListener) {
    viewAllTextView.setVisibility(GONE);
    headingTextView.setText(planTypeGroupModel.getName());
    // Only null hides the description; an empty string still leaves it visible.
    if (planTypeGroupModel.getDescription() != null) {
      descriptionTextView.setText(planTypeGroupModel.getDescription());
      descriptionTextView.setVisibility(VISIBLE);
    } else {
      descriptionTextView.setVisibility(GONE);
    }
    recyclerView.hasFixedSize();
    recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
    recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    // A new adapter on each call replaces the old one, so repopulating shows only the latest
    // group's items.
    StorePlanTypeListAdapter mSyllabusPlannerSubsectionAdapter = new StorePlanTypeListAdapter(context, planTypeTapListener);
    recyclerView.setAdapter(mSyllabusPlannerSubsectionAdapter);
    mSyllabusPlannerSubsectionAdapter.setData(planTypeGroupModel.getPlanTypeModels());
    mSyllabusPlannerSubsectionAdapter.notifyDataSetChanged();
  }
}
