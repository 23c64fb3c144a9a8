/*
 * Gson-mapped model for one assessment report entry. It combines the test's identity (name, type,
 * group, UUID, assignment ID), book and author details, links, and a button flag and text with two
 * nested parts. Report carries a message plus a show flag. ReportDetails carries the total score
 * and two score lists whose items are ScoreItem name and value pairs. Every value is stored as it
 * arrives from JSON and is only read or replaced through plain accessors; no field is computed
 * from another.
 */
package com.zaltalio.student.models.assess;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class AssessReportModel extends BaseModel {
	/**
	 * Status part read from the "report" key; show is a primitive, so it stays false when the key
	 * is missing from the JSON.
	 */
	public static class Report {
		@SerializedName("message")
		public String message;

		@SerializedName("show")
		public boolean show;

		public String getMessage() {
			return message;
		}

		public boolean isShow() {
			return show;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setShow(boolean show) {
			this.show = show;
		}

	}

	/**
	 * Score breakdown read from "report_details"; the two lists share the ScoreItem type and stay
	 * null when their keys are absent, since neither has an initializer.
	 */
	public static class ReportDetails {
		@SerializedName("score_details")
		public ArrayList<ScoreItem> scoreDetailsList;
		@SerializedName("section_wise_score")
		public ArrayList<ScoreItem> sectionScoreList;
		/**
		 * Kept as a string, so any numeric use needs parsing by the caller.
		 */
		@SerializedName("total_score")
		public String totalScore;

		public ArrayList<ScoreItem> getScoreDetailsList() {
			return scoreDetailsList;
		}

		public ArrayList<ScoreItem> getSectionScoreList() {
			return sectionScoreList;
		}

		public String getTotalScore() {
			return totalScore;
		}

		public void setScoreDetailsList(ArrayList<ScoreItem> scoreDetailsList) {
			this.scoreDetailsList = scoreDetailsList;
		}

		public void setSectionScoreList(ArrayList<ScoreItem> sectionScoreList) {
			this.sectionScoreList = sectionScoreList;
		}

		public void setTotalScore(String totalScore) {
			this.totalScore = totalScore;
		}

		/**
		 * Name and value pair used by both score lists of ReportDetails.
		 */
		public static class ScoreItem {

			@SerializedName("name")
			public String scoreName;
			/**
			 * Accepts either a "score" or a "value" key, so one class can read items keyed either
			 * way; if both keys appear in one object, the one read last wins. The value stays a
			 * string.
			 */
			@SerializedName(value = "score", alternate = { "value" })
			public String scoreValue;

			public String getScoreName() {
				return scoreName;
			}

			public String getScoreValue() {
				return scoreValue;
			}

			public void setScoreName(String scoreName) {
				this.scoreName = scoreName;
			}

			public void setScoreValue(String scoreValue) {
				this.scoreValue = scoreValue;
			}
		}

	}

	@SerializedName("assessment_test_group_name")
	public String assessmentTestGroupName;

	@SerializedName("assessment_test_type")
	public String assessmentTestType;

	@SerializedName("assessment_test_uuid")
	public String assessmentTestUuid;

	@SerializedName("assignment_id")
	public String assignmentId;

	@SerializedName("author_name")
	public String authorName;

	@SerializedName("book_name")
	public String bookName;

	@SerializedName("button_text")
	public String buttonText;

	/**
	 * Filled from the "item_url" key despite the field name.
	 */
	@SerializedName("item_url")
	public String imageUrl;

	@SerializedName("item_url_with_filter")
	public String itemFilterUrl;

	@SerializedName("publisher_logo")
	public String publisherLogo;

	@SerializedName("report_details")
	public ReportDetails reportDetails;

	@SerializedName("report")
	public Report reportStatus;

	/**
	 * Primitive, so an absent "show_button" key leaves it false.
	 */
	@SerializedName("show_button")
	public boolean showButton;

	@SerializedName("name")
	public String testName;

	/**
	 * Filled from the "created" key and held as a raw string; no date parsing happens here.
	 */
	@SerializedName("created")
	public String testTime;

	public String getAssessmentTestGroupName() {
		return assessmentTestGroupName;
	}

	public String getAssessmentTestType() {
		return assessmentTestType;
	}

	public String getAssessmentTestUuid() {
		return assessmentTestUuid;
	}

	public String getAssignmentId() {
		return assignmentId;
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getBookName() {
		return bookName;
	}

	public String getButtonText() {
		return buttonText;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getItemFilterUrl() {
		return itemFilterUrl;
	}

	public String getPublisherLogo() {
		return publisherLogo;
	}

	public ReportDetails getReportDetails() {
		return reportDetails;
	}

	public Report getReportStatus() {
		return reportStatus;
	}

	public String getTestName() {
		return testName;
	}

	public String getTestTime() {
		return testTime;
	}

	public boolean isShowButton() {
		return showButton;
	}

	public void setAssessmentTestGroupName(String assessmentTestGroupName) {
		this.assessmentTestGroupName = assessmentTestGroupName;
	}

	public void setAssessmentTestType(String assessmentTestType) {
		this.assessmentTestType = assessmentTestType;
	}

	public void setAssessmentTestUuid(String assessmentTestUuid) {
		this.assessmentTestUuid = assessmentTestUuid;
	}

	public void setAssignmentId(String assignmentId) {
		this.assignmentId = assignmentId;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setItemFilterUrl(String itemFilterUrl) {
		this.itemFilterUrl = itemFilterUrl;
	}

	public void setPublisherLogo(String publisherLogo) {
		this.publisherLogo = publisherLogo;
	}

	public void setReportDetails(ReportDetails reportDetails) {
		this.reportDetails = reportDetails;
	}

	public void setReportStatus(Report reportStatus) {
		this.reportStatus = reportStatus;
	}

	public void setShowButton(boolean showButton) {
		this.showButton = showButton;
	}

	public void setTestName(String testName) {
		this.testName = testName;
	}

	public void setTestTime(String testTime) {
		this.testTime = testTime;
	}
}
