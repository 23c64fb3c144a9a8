/*
 * Subclass of RecentLectureModel that adds no fields or behavior.
 */
package com.zaltalio.student.models.history;

import com.zaltalio.student.models.recentactivity.RecentLectureModel;

public class HistoryLectureModel extends RecentLectureModel {

  public HistoryLectureModel() {
    super();
  }
}
