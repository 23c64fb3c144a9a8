/*
 * Holds one card of the home screen list, read by Gson. homeDataType names the card kind, and each
 * kind's payload sits under its own key, from streak and welcome data to blog, banner and live
 * test or video cards. equals decides sameness by the card kind and, for four kinds, by one key
 * field of the payload. So two cards can count as equal while their other payload fields differ.
 * The getters and setters read and write the public fields with no checks.
 */
package com.zaltalio.student.models.home;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.student.models.home.welcomedata.HomeWelcomeData;
import com.zaltalio.student.models.streak.StreakDataModel;

import java.util.ArrayList;

public class HomeListModel extends BaseModel {

  /**
   * The card kind. equals compares it first, and the kinds it tests by name are "marketing",
   * "hl_blog", "video_card" and "banner_card".
   */
  @SerializedName("type")
  public String homeDataType;
  @SerializedName("streak_data")
  public StreakDataModel streakDataModel;
  @SerializedName("welcome_data")
  public HomeWelcomeData homeWelcomeData;
  @SerializedName("passport_data")
  public HomePassportData homePassportData;
  @SerializedName("b2b_summary_data")
  public HomeB2BSummaryData homeB2BSummaryData;
  /**
   * The only list-valued slot in this class. It stays null when dashboard_action_items_data is
   * absent.
   */
  @SerializedName("dashboard_action_items_data")
  public ArrayList<HomeActionItemModel> homeActionItemModelList;
  @SerializedName("test_upcoming_data")
  public HomeUpcomingTestData homeUpcomingTestData;
  @SerializedName("video_upcoming_data")
  public HomeUpcomingVideoData homeUpcomingVideoData;
  @SerializedName("profile_completion_data")
  public HomeIncompleteProfileData homeIncompleteProfileData;
  @SerializedName("purchase_qpg_data")
  public HomeQPGData homePurchaseQPGData;
  @SerializedName("purchase_test_data")
  public HomeTestData homePurchaseTestData;
  @SerializedName("clear_doubt_data")
  public HomeClearDoubtData homeClearDoubtData;
  @SerializedName("recent_activity_data")
  public HomeRecentActivityData homeRecentActivityData;
  @SerializedName("popular_books_data")
  public HomePopularBookCardData homePopularBookCardData;
  @SerializedName("qp_special_type_data")
  public HomeQPSpecialTypeData homeQPSpecialTypeData;
  @SerializedName("test_special_type_data")
  public HomeTestSpecialTypeData homeTestSpecialTypeData;
  @SerializedName("popular_videos_data")
  public HomePopularVideoData homePopularVideoCardData;
  @SerializedName("test_live_data")
  public HomeLiveTestData homeLiveTestData;
  @SerializedName("video_live_data")
  public HomeLiveVideoData homeLiveVideoData;
  /**
   * For "banner_card" cards, equals compares this reference with ==. Two cards are equal only when
   * they hold the same HomeBannerData object; equal contents are not enough.
   */
  @SerializedName("banner_data")
  public HomeBannerData homeBannerData;
  /**
   * For "marketing" cards, equals compares getHeading() of this payload.
   */
  @SerializedName("marketing_data")
  public HomeMarketingData homeMarketingData;
  /**
   * For "hl_blog" cards, equals compares this payload's title, which is read from its heading key.
   */
  @SerializedName("hl_blog_data")
  public HomeHLBlogData hlBlogData;
  /**
   * The key is video_data, not video_card. For "video_card" cards, equals compares getVideo_id()
   * of this payload.
   */
  @SerializedName("video_data")
  public HomeMarketingVideoData homeMarketingVideoData;
  @SerializedName("web_link_opener_data")
  public HomeWebLinkData homeWebLinkData;
  @SerializedName("recommended_qpg_data")
  public HomeRecommQpgData homeRecommendedQPGData;
  @SerializedName("recommended_test_data")
  public HomeRecommTestData homeRecommendedTestData;
  /**
   * This slot, like every slot that equals does not name, never affects equality.
   */
  @SerializedName("live_course_intro_data")
  public HomeIntroToCoursesData homeIntroToCoursesData;

  /**
   * Returns false for a null argument or a non-HomeListModel argument, since instanceof is false
   * for both. Otherwise it compares homeDataType, then for the four named kinds compares one
   * payload field. For example, two "hl_blog" cards both titled "Exams" are equal even with
   * different background images, while two "video_card" cards with different video ids are not.
   */
  @Override
  public boolean equals(@Nullable Object obj) {
    if (!(obj instanceof HomeListModel)) {
      return false;
    }
    HomeListModel model = (HomeListModel) obj;
    // Worked out before the try so the catch can return it. If this card's homeDataType is null,
    // String.equals returns false, so every branch below ends in false.
    boolean typeEquals = model.homeDataType.equals(homeDataType);
    try {
      // Every branch needs typeEquals first, so the homeDataType.equals call runs only when both
      // kinds match and this card's kind is non-null.
      if (typeEquals && homeDataType.equals("marketing")) {
        return model.homeMarketingData.getHeading().equals(homeMarketingData.getHeading());
      } else if (typeEquals && homeDataType.equals("hl_blog")) {
        return model.hlBlogData.getTitle().equals(hlBlogData.getTitle());
      } else if (typeEquals && homeDataType.equals("video_card")) {
        return model.homeMarketingVideoData.getVideo_id().equals(homeMarketingVideoData.getVideo_id());
      } else if (typeEquals && homeDataType.equals("banner_card")) {
        return model.homeBannerData == homeBannerData;
      } else {
        // Reached in two cases. If the kinds differ, it returns false. If the kinds match but are
        // none of the four named kinds, it returns true without comparing any payload.
        return typeEquals;
      }
    } catch (Exception ignored) {
      return typeEquals;
    }
  }

  public HomeHLBlogData getHlBlogData() {
    return hlBlogData;
  }

  /**
   * Returns the stored list itself, not a copy.
   */
  public ArrayList<HomeActionItemModel> getHomeActionItemModelList() {
    return homeActionItemModelList;
  }

  public HomeB2BSummaryData getHomeB2BSummaryData() {
    return homeB2BSummaryData;
  }

  public HomeBannerData getHomeBannerData() {
    return homeBannerData;
  }

  public HomeClearDoubtData getHomeClearDoubtData() {
    return homeClearDoubtData;
  }

  public String getHomeDataType() {
    return homeDataType;
  }

  public HomeIncompleteProfileData getHomeIncompleteProfileData() {
    return homeIncompleteProfileData;
  }

  public HomeIntroToCoursesData getHomeIntroToCoursesData() {
    return homeIntroToCoursesData;
  }

  public HomeLiveTestData getHomeLiveTestData() {
    return homeLiveTestData;
  }

  public HomeLiveVideoData getHomeLiveVideoData() {
    return homeLiveVideoData;
  }

  public HomeMarketingData getHomeMarketingData() {
    return homeMarketingData;
  }

  public HomeMarketingVideoData getHomeMarketingVideoData() {
    return homeMarketingVideoData;
  }

  public HomePassportData getHomePassportData() {
    return homePassportData;
  }

  public HomePopularBookCardData getHomePopularBookCardData() {
    return homePopularBookCardData;
  }

  public HomePopularVideoData getHomePopularVideoCardData() {
    return homePopularVideoCardData;
  }

  public HomeQPGData getHomePurchaseQPGData() {
    return homePurchaseQPGData;
  }

  public HomeTestData getHomePurchaseTestData() {
    return homePurchaseTestData;
  }

  public HomeQPSpecialTypeData getHomeQPSpecialTypeData() {
    return homeQPSpecialTypeData;
  }

  public HomeRecentActivityData getHomeRecentActivityData() {
    return homeRecentActivityData;
  }

  public HomeRecommQpgData getHomeRecommendedQPGData() {
    return homeRecommendedQPGData;
  }

  public HomeRecommTestData getHomeRecommendedTestData() {
    return homeRecommendedTestData;
  }

  public HomeTestSpecialTypeData getHomeTestSpecialTypeData() {
    return homeTestSpecialTypeData;
  }

  public HomeUpcomingTestData getHomeUpcomingTestData() {
    return homeUpcomingTestData;
  }

  public HomeUpcomingVideoData getHomeUpcomingVideoData() {
    return homeUpcomingVideoData;
  }

  public HomeWebLinkData getHomeWebLinkData() {
    return homeWebLinkData;
  }

  public HomeWelcomeData getHomeWelcomeData() {
    return homeWelcomeData;
  }

  public StreakDataModel getStreakDataModel() {
    return streakDataModel;
  }

  public void setHlBlogData(HomeHLBlogData hlBlogData) {
    this.hlBlogData = hlBlogData;
  }

  public void setHomeActionItemModelList(ArrayList<HomeActionItemModel> homeActionItemModelList) {
    this.homeActionItemModelList = homeActionItemModelList;
  }

  public void setHomeB2BSummaryData(HomeB2BSummaryData homeB2BSummaryData) {
    this.homeB2BSummaryData = homeB2BSummaryData;
  }

  public void setHomeBannerData(HomeBannerData homeBannerData) {
    this.homeBannerData = homeBannerData;
  }

  public void setHomeClearDoubtData(HomeClearDoubtData homeClearDoubtData) {
    this.homeClearDoubtData = homeClearDoubtData;
  }

  /**
   * Changing the kind changes which payload equals compares, so it can change whether this card
   * equals others.
   */
  public void setHomeDataType(String homeDataType) {
    this.homeDataType = homeDataType;
  }

  public void setHomeIncompleteProfileData(HomeIncompleteProfileData homeIncompleteProfileData) {
    this.homeIncompleteProfileData = homeIncompleteProfileData;
  }

  public void setHomeIntroToCoursesData(HomeIntroToCoursesData homeIntroToCoursesData) {
    this.homeIntroToCoursesData = homeIntroToCoursesData;
  }

  public void setHomeLiveTestData(HomeLiveTestData homeLiveTestData) {
    this.homeLiveTestData = homeLiveTestData;
  }

  public void setHomeLiveVideoData(HomeLiveVideoData homeLiveVideoData) {
    this.homeLiveVideoData = homeLiveVideoData;
  }

  public void setHomeMarketingData(HomeMarketingData homeMarketingData) {
    this.homeMarketingData = homeMarketingData;
  }

  public void setHomeMarketingVideoData(HomeMarketingVideoData homeMarketingVideoData) {
    this.homeMarketingVideoData = homeMarketingVideoData;
  }

  public void setHomePassportData(HomePassportData homePassportData) {
    this.homePassportData = homePassportData;
  }

  public void setHomePopularBookCardData(HomePopularBookCardData homePopularBookCardData) {
    this.homePopularBookCardData = homePopularBookCardData;
  }

  public void setHomePopularVideoCardData(HomePopularVideoData homePopularVideoCardData) {
    this.homePopularVideoCardData = homePopularVideoCardData;
  }

  public void setHomePurchaseQPGData(HomeQPGData homePurchaseQPGData) {
    this.homePurchaseQPGData = homePurchaseQPGData;
  }

  public void setHomePurchaseTestData(HomeTestData homePurchaseTestData) {
    this.homePurchaseTestData = homePurchaseTestData;
  }

  public void setHomeQPSpecialTypeData(HomeQPSpecialTypeData homeQPSpecialTypeData) {
    this.homeQPSpecialTypeData = homeQPSpecialTypeData;
  }

  public void setHomeRecentActivityData(HomeRecentActivityData homeRecentActivityData) {
    this.homeRecentActivityData = homeRecentActivityData;
  }

  public void setHomeRecommendedQPGData(HomeRecommQpgData homeRecommendedQPGData) {
    this.homeRecommendedQPGData = homeRecommendedQPGData;
  }

  public void setHomeRecommendedTestData(HomeRecommTestData homeRecommendedTestData) {
    this.homeRecommendedTestData = homeRecommendedTestData;
  }

  public void setHomeTestSpecialTypeData(HomeTestSpecialTypeData homeTestSpecialTypeData) {
    this.homeTestSpecialTypeData = homeTestSpecialTypeData;
  }

  public void setHomeUpcomingTestData(HomeUpcomingTestData homeUpcomingTestData) {
    this.homeUpcomingTestData = homeUpcomingTestData;
  }

  public void setHomeUpcomingVideoData(HomeUpcomingVideoData homeUpcomingVideoData) {
    this.homeUpcomingVideoData = homeUpcomingVideoData;
  }

  public void setHomeWebLinkData(HomeWebLinkData homeWebLinkData) {
    this.homeWebLinkData = homeWebLinkData;
  }

  public void setHomeWelcomeData(HomeWelcomeData homeWelcomeData) {
    this.homeWelcomeData = homeWelcomeData;
  }

  public void setStreakDataModel(StreakDataModel streakDataModel) {
    this.streakDataModel = streakDataModel;
  }
}
