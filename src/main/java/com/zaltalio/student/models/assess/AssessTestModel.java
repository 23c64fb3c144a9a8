/*
 * Gson-mapped model for one assessment test that can also travel between Android components as a
 * Parcelable. JSON keys fill the public fields, and the no-argument constructor gives Gson an
 * instance to fill. For parceling, writeToParcel writes the ZaltaLioProductModel state and then
 * this class's fields. The Parcel constructor, reached through CREATOR, reads them back in the
 * same sequence. The two booleans travel as single bytes.
 */
package com.zaltalio.student.models.assess;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.store.ZaltaLioProductModel;

public class AssessTestModel extends ZaltaLioProductModel implements Parcelable {
	/**
	 * Used by Android to rebuild instances from a Parcel; newArray returns an array of the
	 * requested size whose slots are all null.
	 */
	public static final Creator<AssessTestModel> CREATOR = new Creator<AssessTestModel>() {
		@Override
		public AssessTestModel createFromParcel(Parcel source) {
			return new AssessTestModel(source);
		}

		@Override
		public AssessTestModel[] newArray(int size) {
			return new AssessTestModel[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	public String getAssessmentTestGroupName() {
		return assessmentTestGroupName;
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public String getBookId() {
		return bookId;
	}

	public String getBookName() {
		return bookName;
	}

	public String getButtonText() {
		return buttonText;
	}

	public String getContentType() {
		return contentType;
	}

	public String getDetailText() {
		return detailText;
	}

	public String getDetailTextHTML() {
		return detailTextHTML;
	}

	public String getItemFilterUrl() {
		return itemFilterUrl;
	}

	public String getItemUrl() {
		return itemUrl;
	}

	public String getPublisherLogoUrl() {
		return publisherLogoUrl;
	}

	public String getPublisherName() {
		return publisherName;
	}

	public String getTestUUID() {
		return testUUID;
	}

	public boolean isRequiresPassport() {
		return requiresPassport;
	}

	public boolean isUnlocked() {
		return unlocked;
	}

	public void setAssessmentTestGroupName(String assessmentTestGroupName) {
		this.assessmentTestGroupName = assessmentTestGroupName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setDetailText(String detailText) {
		this.detailText = detailText;
	}

	public void setDetailTextHTML(String detailTextHTML) {
		this.detailTextHTML = detailTextHTML;
	}

	public void setItemFilterUrl(String itemFilterUrl) {
		this.itemFilterUrl = itemFilterUrl;
	}

	public void setItemUrl(String itemUrl) {
		this.itemUrl = itemUrl;
	}

	public void setPublisherLogoUrl(String publisherLogoUrl) {
		this.publisherLogoUrl = publisherLogoUrl;
	}

	public void setPublisherName(String publisherName) {
		this.publisherName = publisherName;
	}

	public void setRequiresPassport(boolean requiresPassport) {
		this.requiresPassport = requiresPassport;
	}

	public void setTestUUID(String testUUID) {
		this.testUUID = testUUID;
	}

	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}

	/**
	 * Filled from "item_url_with_filter", while itemUrl comes from "item_url"; both are kept as
	 * given strings.
	 */
	@SerializedName("item_url_with_filter")
	public String itemFilterUrl;

	@SerializedName("item_url")
	public String itemUrl;

	@SerializedName("content_type")
	public String contentType;

	@SerializedName("book_id")
	public String bookId;

	/**
	 * Primitive, so a missing "unlocked" key leaves false; the same holds for requiresPassport.
	 */
	@SerializedName("unlocked")
	public boolean unlocked;

	@SerializedName("long_description_html")
	public String detailTextHTML;

	@SerializedName("button_text")
	public String buttonText;

	@SerializedName("publisher_logo")
	public String publisherLogoUrl;

	@SerializedName("publisher_name")
	public String publisherName;

	@SerializedName("book_name")
	public String bookName;

	@SerializedName("author_name")
	public String authorName;

	@SerializedName("long_description")
	public String detailText;

	@SerializedName("banner_url")
	public String bannerUrl;

	@SerializedName("uuid")
	public String testUUID;

	@SerializedName("requires_passport")
	public boolean requiresPassport;

	@SerializedName("assessment_test_group_name")
	public String assessmentTestGroupName;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass must write first because the Parcel constructor calls super(in) before
		// reading these fields. The field sequence below must match the reads in the constructor
		// exactly, or every later value lands in the wrong field.
		super.writeToParcel(dest, flags);
		dest.writeString(this.itemFilterUrl);
		dest.writeString(this.itemUrl);
		dest.writeString(this.contentType);
		dest.writeString(this.bookId);
		// Encodes true as 1 and false as 0; the reader treats any nonzero byte as true.
		dest.writeByte(this.unlocked ? (byte) 1 : (byte) 0);
		dest.writeString(this.detailTextHTML);
		dest.writeString(this.buttonText);
		dest.writeString(this.publisherLogoUrl);
		dest.writeString(this.publisherName);
		dest.writeString(this.bookName);
		dest.writeString(this.authorName);
		dest.writeString(this.detailText);
		dest.writeString(this.bannerUrl);
		dest.writeString(this.testUUID);
		dest.writeByte(this.requiresPassport ? (byte) 1 : (byte) 0);
		dest.writeString(this.assessmentTestGroupName);
	}

	/**
	 * Used by Gson to create the instance it fills from JSON; fields start at their defaults (null
	 * strings, false flags).
	 */
	public AssessTestModel() {
		super();
	}

	public AssessTestModel(Parcel in) {
		// Lets ZaltaLioProductModel consume its share of the parcel first, leaving the read
		// position at this class's first value, itemFilterUrl.
		super(in);
		this.itemFilterUrl = in.readString();
		this.itemUrl = in.readString();
		this.contentType = in.readString();
		this.bookId = in.readString();
		// Mirrors the byte written for unlocked; reading it as a string or skipping it would shift
		// all following reads.
		this.unlocked = in.readByte() != 0;
		this.detailTextHTML = in.readString();
		this.buttonText = in.readString();
		this.publisherLogoUrl = in.readString();
		this.publisherName = in.readString();
		this.bookName = in.readString();
		this.authorName = in.readString();
		this.detailText = in.readString();
		this.bannerUrl = in.readString();
		this.testUUID = in.readString();
		this.requiresPassport = in.readByte() != 0;
		// Last value written, so any new field must be added at the same position in both
		// writeToParcel and here to keep the sequence aligned.
		this.assessmentTestGroupName = in.readString();
	}
}
