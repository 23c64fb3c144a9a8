/*
 * Holds evaluation items read by Gson in three buckets, keyed due_today, past_due and upcoming.
 * Each bucket is an EvaluateListItemModel with its own item list and count.
 */
package com.zaltalio.student.models.evaluate;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class EvaluateListModel extends BaseModel {
  @SerializedName("due_today")
  public EvaluateListItemModel dueTodayItems;
  @SerializedName("past_due")
  public EvaluateListItemModel pastDueItems;
  @SerializedName("upcoming")
  public EvaluateListItemModel upcomingItems;

  public EvaluateListItemModel getDueTodayItems() {
    return dueTodayItems;
  }

  public EvaluateListItemModel getPastDueItems() {
    return pastDueItems;
  }

  public EvaluateListItemModel getUpcomingItems() {
    return upcomingItems;
  }

  /**
   * One bucket of items. totalItemCount comes straight from total_item_count and is not worked out
   * from itemList, so the two values are kept separately and may differ.
   */
  public static class EvaluateListItemModel {
    @SerializedName("item_list")
    public ArrayList<EvaluateBaseModel> itemList;
    @SerializedName("total_item_count")
    public int totalItemCount;

    public ArrayList<EvaluateBaseModel> getItemList() {
      return itemList;
    }

    public int getTotalItemCount() {
      return totalItemCount;
    }
  }
}
