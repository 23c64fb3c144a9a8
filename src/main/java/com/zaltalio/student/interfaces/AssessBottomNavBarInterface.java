/*
 * Supplies a bottom bar with the current assess filters, as a list or as one string, plus a plan
 * category id.
 */
package com.zaltalio.student.interfaces;

import com.zaltalio.student.models.assess.AssessFilterSectionItemModel;

import java.util.ArrayList;

public interface AssessBottomNavBarInterface {
    ArrayList<AssessFilterSectionItemModel.Filter> getFilterItemList();
    String getFilterItemListString();
    String getPlanCategoryId();
}
