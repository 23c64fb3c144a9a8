/*
 * Lists filter sections for the assess screen: one row per section, with a title and one checkbox
 * view per filter. Checked filters are kept in selectedItemMap, keyed by each filter's value.
 * Checkbox listeners add and remove entries, and each bind ticks a box when its value is a key.
 * The map can be read with getSelectedItemMap, replaced with setSelectedItemMap, or emptied with
 * reset, so a screen can hand in an earlier selection and read back the new one.
 */
package com.zaltalio.student.view.adapter.assess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.LoggerUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.assess.AssessFilterSectionItemModel;
import com.zaltalio.student.view.customview.assess.AssessFilterItemCustomView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AssessFilterListAdapter extends RecyclerView.Adapter<AssessFilterListAdapter.AssessFilterSecionViewHolder> {
    public Context context;
    public ArrayList<AssessFilterSectionItemModel> filterSectionItemList = new ArrayList<>();

    /**
     * Filters that share a value share one entry. Checking either one shows both as checked on the
     * next bind, and unchecking either one removes the entry for both.
     */
    public HashMap<String, AssessFilterSectionItemModel.Filter> selectedItemMap = new HashMap<>();

    public AssessFilterListAdapter (Context context) {
        this.context = context;
    }

    private void handleCheckBoxChange(AssessFilterSectionItemModel.Filter model, boolean isChecked) {
        if (isChecked) {
            // A put on an existing key replaces the stored filter without growing the map, so
            // checking an already selected value leaves the size unchanged.
            selectedItemMap.put(model.getValue(), model);
        } else {
            // Unchecking a value that was never selected leaves the map as it is.
            if (selectedItemMap.get(model.getValue()) != null) {
                selectedItemMap.remove(model.getValue());
            }
        }
        LoggerUtils.d("hl-Log-2", "filter checkbox changed - new size " + selectedItemMap.size());
    }

    @Override
    public int getItemCount() {
        return filterSectionItemList.size();
    }

    public HashMap<String, AssessFilterSectionItemModel.Filter> getSelectedItemMap() {
        return selectedItemMap;
    }

    public void reset() {
        selectedItemMap.clear();
    }

    public void setDataset(ArrayList<AssessFilterSectionItemModel> filterSectionItemList) {
        // remove empty data
        Iterator<AssessFilterSectionItemModel> iterator = filterSectionItemList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getFilterList().isEmpty()) {
                iterator.remove();
            }
        }
        this.filterSectionItemList = filterSectionItemList;
    }

    public void setSelectedItemMap(HashMap<String, AssessFilterSectionItemModel.Filter> itemMap) {
        // The given map is kept by reference, so checkbox changes also write into the caller's
        // map.
        this.selectedItemMap = itemMap;
    }

    @Override
    public void onBindViewHolder(AssessFilterSecionViewHolder holder, int position) {
        AssessFilterSectionItemModel filterSectionItemModel = filterSectionItemList.get(position);

        holder.title.setText(filterSectionItemModel.getSectionTitle());
        // Rows are reused, so filter views left from another section are removed before this
        // section's views are added.
        holder.filterComponentForm.removeAllViews();

        for (AssessFilterSectionItemModel.Filter filterItem: filterSectionItemModel.getFilterList()) {
            AssessFilterItemCustomView filterItemView = new AssessFilterItemCustomView(context);
            filterItemView.setName(filterItem.getDiplayName());
            filterItemView.setCheckBoxChangeListener((view, isChecked) -> {
                handleCheckBoxChange(filterItem, isChecked);
            });
            // The listener is already attached when setChecked runs. Any callback this triggers
            // either puts a key that is already present or removes one that is absent, so
            // restoring the state leaves the map unchanged.
            filterItemView.setChecked(selectedItemMap.containsKey(filterItem.getValue()));
            holder.filterComponentForm.addView(filterItemView);
        }
    }

    @Override
    public AssessFilterSecionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The section layout supplies the title and the LinearLayout that receives the filter
        // views.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_assess_filter_section_item, parent, false);
        return new AssessFilterSecionViewHolder(view);
    }

    public static class AssessFilterSecionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public AppTextView title;

        @BindView(R.id.filter_component_form)
        public LinearLayout filterComponentForm;

        public AssessFilterSecionViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the two @BindView fields from itemView so onBindViewHolder can use them.
            ButterKnife.bind(this, itemView);
        }
    }
}
