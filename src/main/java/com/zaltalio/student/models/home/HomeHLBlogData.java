/*
 * Holds a blog card read by Gson: background image, button label, redirect link and heading.
 * buttonType and webLinkData hold what the button does.
 */
package com.zaltalio.student.models.home;

import com.google.gson.annotations.SerializedName;

public class HomeHLBlogData {
  @SerializedName("bg_img_url")
  public String bgImageUrl;
  @SerializedName("button_text")
  public String buttonText;
  @SerializedName("redirect_url")
  public String redirectUrl;
  /**
   * The heading key is stored as title. HomeListModel.equals compares this value to decide whether
   * two "hl_blog" cards are the same.
   */
  @SerializedName("heading")
  public String title;
  /**
   * What the card's button does: "youtube" opens webLinkData.url, "open_blog" opens the blog.
   */
  @SerializedName("button_type")
  public String buttonType;
  /**
   * buttonType and webLinkData have no getters or setters, so callers read the public fields
   * directly. webLinkData stays null when web_link_data is absent.
   */
  @SerializedName("web_link_data")
  public WebLinkData webLinkData;

  /** The link a "youtube" button opens. */
  public static class WebLinkData {
    @SerializedName("url")
    public String url;
  }

  public String getBgImageUrl() {
    return bgImageUrl;
  }

  public String getButtonText() {
    return buttonText;
  }

  public String getRedirectUrl() {
    return redirectUrl;
  }

  public String getTitle() {
    return title;
  }

  public void setBgImageUrl(String bgImageUrl) {
    this.bgImageUrl = bgImageUrl;
  }

  public void setButtonText(String buttonText) {
    this.buttonText = buttonText;
  }

  public void setRedirectUrl(String redirectUrl) {
    this.redirectUrl = redirectUrl;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
