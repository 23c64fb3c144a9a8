/*
 * Subclass of RecentPracticeModel that adds no fields or behavior of its own.
 */
package com.zaltalio.student.models.history;

import com.zaltalio.student.models.recentactivity.RecentPracticeModel;

public class HistoryPracticeModel extends RecentPracticeModel {

  public HistoryPracticeModel() {
    super();
  }
}
