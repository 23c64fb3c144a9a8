/*
 * Gson-mapped model for an assessment test group. It extends ZaltaLioProductModel with book,
 * author, publisher, image, text, access and subscription fields, plus the group's tests as
 * AssessTestModel items. Each field here is filled from its own JSON key and exposed through plain
 * getters and setters. The only accessor that reaches into the superclass is getName. The flag
 * fields are boxed Booleans, so a missing key leaves them null instead of false.
 */
package com.zaltalio.student.models.assess;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.PlanToSubscribe;
import com.zaltalio.student.models.store.ZaltaLioProductModel;

import java.util.ArrayList;

/**
 * Suppresses the lint check for a missing CREATOR. This class defines no Parcel methods of its
 * own, so any parceling is whatever ZaltaLioProductModel provides.
 */
@SuppressLint("ParcelCreator")
public class AssessTestGroupDetailModel extends ZaltaLioProductModel {

	/**
	 * Returns the stored list itself, so changes made through it alter this model; it is null when
	 * the JSON has no "assessment_tests" key.
	 */
	public ArrayList<AssessTestModel> getAssessmentTests() {
		return assessmentTests;
	}

	public String getAuthorDescription() {
		return authorDescription;
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getBannerImageUrl() {
		return bannerImageUrl;
	}

	public String getBookId() {
		return bookId;
	}

	public String getBookImageUrl() {
		return bookImageUrl;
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

	public String getDetailedDescription() {
		return detailedDescription;
	}

	/**
	 * May return null when "free" was missing or null in the JSON; unboxing the result into a
	 * boolean then throws NullPointerException, so compare with Boolean.TRUE instead.
	 */
	public Boolean getFree() {
		return free;
	}

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Returns the product name kept by ZaltaLioProductModel. This class has no name field of its
	 * own.
	 */
	public String getName() {
		return getProductName();
	}

	public PlanToSubscribe getPlanToSubscribe() {
		return planToSubscribe;
	}

	public String getPublisherLogoDetailUrl() {
		return publisherLogoDetailUrl;
	}

	public String getPublisherLogoUrl() {
		return publisherLogoUrl;
	}

	public String getPublisherName() {
		return publisherName;
	}

	/**
	 * Same null case as getFree, for the "requires_passport" key.
	 */
	public Boolean getRequiresPassport() {
		return requiresPassport;
	}

	public String getSubscriptionButtonText() {
		return subscriptionButtonText;
	}

	/**
	 * Null means the "unlocked" key was missing, which callers must not treat as false by
	 * unboxing.
	 */
	public Boolean getUnlocked() {
		return unlocked;
	}

	public String getUuid() {
		return uuid;
	}

	/**
	 * Keeps the passed list reference as given.
	 */
	public void setAssessmentTests(ArrayList<AssessTestModel> assessmentTests) {
		this.assessmentTests = assessmentTests;
	}

	public void setAuthorDescription(String authorDescription) {
		this.authorDescription = authorDescription;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setBannerImageUrl(String bannerImageUrl) {
		this.bannerImageUrl = bannerImageUrl;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public void setBookImageUrl(String bookImageUrl) {
		this.bookImageUrl = bookImageUrl;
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

	public void setDetailedDescription(String detailedDescription) {
		this.detailedDescription = detailedDescription;
	}

	public void setFree(Boolean free) {
		this.free = free;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setPlanToSubscribe(PlanToSubscribe planToSubscribe) {
		this.planToSubscribe = planToSubscribe;
	}

	public void setPublisherLogoDetailUrl(String publisherLogoDetailUrl) {
		this.publisherLogoDetailUrl = publisherLogoDetailUrl;
	}

	public void setPublisherLogoUrl(String publisherLogoUrl) {
		this.publisherLogoUrl = publisherLogoUrl;
	}

	public void setPublisherName(String publisherName) {
		this.publisherName = publisherName;
	}

	public void setRequiresPassport(Boolean requiresPassport) {
		this.requiresPassport = requiresPassport;
	}

	public void setSubscriptionButtonText(String subscriptionButtonText) {
		this.subscriptionButtonText = subscriptionButtonText;
	}

	public void setUnlocked(Boolean unlocked) {
		this.unlocked = unlocked;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * Explicitly null, so unlike the list in AssessTestSectionModel there is no empty default:
	 * callers must null-check before iterating.
	 */
	@SerializedName("assessment_tests")
	public ArrayList<AssessTestModel> assessmentTests = null;

	@SerializedName("author_description")
	public String authorDescription;

	@SerializedName("author_name")
	public String authorName;

	@SerializedName("banner_image_url")
	public String bannerImageUrl;

	@SerializedName("book_id")
	public String bookId;

	@SerializedName("book_image_url")
	public String bookImageUrl;

	@SerializedName("book_name")
	public String bookName;

	@SerializedName("button_text")
	public String buttonText;

	@SerializedName("content_type")
	public String contentType;

	@SerializedName("detailed_description")
	public String detailedDescription;

	@SerializedName("free")
	public Boolean free;

	/**
	 * id, uuid and bookId come from three separate keys and are never derived from one another
	 * here.
	 */
	@SerializedName("id")
	public String id;

	@SerializedName("image_url")
	public String imageUrl;

	/**
	 * Nested PlanToSubscribe object from "plan_to_subscribe"; left null when the key is absent.
	 */
	@SerializedName("plan_to_subscribe")
	public PlanToSubscribe planToSubscribe;

	@SerializedName("publisher_logo_detail_url")
	public String publisherLogoDetailUrl;

	/**
	 * Read from "publisher_logo_url", whereas AssessTestModel fills its publisherLogoUrl field
	 * from "publisher_logo", so the same field name comes from different keys in the two classes.
	 */
	@SerializedName("publisher_logo_url")
	public String publisherLogoUrl;

	@SerializedName("publisher_name")
	public String publisherName;

	@SerializedName("requires_passport")
	public Boolean requiresPassport;

	@SerializedName("subscription_button_text")
	public String subscriptionButtonText;

	@SerializedName("unlocked")
	public Boolean unlocked;

	@SerializedName("uuid")
	public String uuid;

}
