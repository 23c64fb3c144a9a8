/*
 * Plain data holder for a study level: an id, a name and a list of exam ids, with public fields
 * plus getters and setters. The no-argument constructor leaves every field null.
 */
package com.zaltalio.student.data.local;

import com.zaltalio.common.models.BaseModel;

import java.util.List;

public  class FbaseStudyLevel  extends BaseModel {
    public String id;
    public List<String> exam_ids;
    public String name;
    public FbaseStudyLevel() {
    }

    public List<String> getExam_ids() {
        return this.exam_ids;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setExam_ids(List<String> exam_ids) {
        this.exam_ids = exam_ids;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
