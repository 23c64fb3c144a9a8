/*
 * Top-level Gson shape for a question pack store: one QuestionPackSectionModel from
 * "continue_practice_section", a list of QuestionPackGroupSectionModel, and a sample-store flag.
 * Unlike the section's pack list, neither reference field is initialised, so each is null when its
 * key is absent and callers must check before iterating or dereferencing.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class QuestionPackStoreModel extends BaseModel {

  @SerializedName("continue_practice_section")
  public QuestionPackSectionModel questionPackSectionModel;

  @SerializedName("question_pack_groups_section")
  public ArrayList<QuestionPackGroupSectionModel> questionPackGroupSectionModels;

  /**
   * This is false when "is_sample_store" is missing from the payload.
   */
  @SerializedName("is_sample_store")
  public boolean sampleStore;

  public ArrayList<QuestionPackGroupSectionModel> getQuestionPackGroupSectionModels() {
    return questionPackGroupSectionModels;
  }

  public QuestionPackSectionModel getQuestionPackSectionModel() {
    return questionPackSectionModel;
  }

  public boolean isSampleStore() {
    return sampleStore;
  }

  public void setQuestionPackGroupSectionModels(
      ArrayList<QuestionPackGroupSectionModel> questionPackGroupSectionModels) {
    this.questionPackGroupSectionModels = questionPackGroupSectionModels;
  }

  public void setQuestionPackSectionModel(QuestionPackSectionModel questionPackSectionModel) {
    this.questionPackSectionModel = questionPackSectionModel;
  }

  public void setSampleStore(boolean sampleStore) {
    this.sampleStore = sampleStore;
  }
}
