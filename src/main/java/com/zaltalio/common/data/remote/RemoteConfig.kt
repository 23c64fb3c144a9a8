package com.zaltalio.common.data.remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zaltalio.ZaltaLioApp

/**
 * Getters return the activated remote value, falling back to the defaults from initDefaults. A key
 * with neither gives Firebase's static default: empty string, false or 0.
 */
object RemoteConfig {
    /**
     * It gives usually student chat "Im online" message
     */
    fun getStudentIsOnlineNotifyMessage(): String {
        return FirebaseRemoteConfig.getInstance().getString("student_online_message")
    }

    /**
     * Check if to end lesson enables
     */
    fun isTutorEndLessongEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance()
            .getBoolean("tutor_end_lesson_enabled")
    }

    /**
     * Tutor can accept only after at least TutorLesson_AcceptMinTimeSec
     */
    fun getTutorLessonAcceptMinTimeSec(): Long {
        return FirebaseRemoteConfig.getInstance().getLong("tutor_lesson_accept_min_time")
    }

    /**
     * Show home blog article of day
     */
    fun showHomeBlogArticleOfTheDay(): Boolean {
        return FirebaseRemoteConfig.getInstance()
            .getBoolean("home_blog_show_article_of_day")
    }

    /**
     * Practice: "Rate us" popup check time second.
     */
    fun getPracticeRateUsCheckTimeSec(): Long {
        return FirebaseRemoteConfig.getInstance().getLong("practice_rate_us_time")
    }

    /**
     * User signup "I am in" text
     */
    fun getSignUpClassHeader(): String {
        return FirebaseRemoteConfig.getInstance().getString("signup_class_prefix_text")
    }

    /**
     * User signup "What are you studying VAR_NAME?" text
     */
    fun getSignUpClassHeaderV2(): String {
        // The default holds the literal VAR_NAME, and it is returned unreplaced.
        return FirebaseRemoteConfig.getInstance().getString("signup_class_prefix_text_v2")
    }

    /**
     * User signup "Enter your full name" header name
     */
    fun getSignUpScreenHeaderName(): String {
        return FirebaseRemoteConfig.getInstance()
            .getString("signup_screen_header_name")
    }

    /**
     * User signup "I am preparing for" text
     */
    fun getSignUpExamHeader(): String {
        return FirebaseRemoteConfig.getInstance().getString("signup_exam_prefix_text")
    }

    /**
     * Onboarding Json
     */
    fun getOnBoardingJson(): String {
        return FirebaseRemoteConfig.getInstance().getString("student_onboarding_json")
    }

    /**
     * Is onboarding screen enabled
     */
    fun isOnBoardingEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("student_onboarding_is_enabled")
    }

    /*
    * User sign in/up sub title text
    * */
    fun getSignInUpSubTitleText(): String {
        return FirebaseRemoteConfig.getInstance().getString("signup_screen_subtitle")
    }

    /**
     * Inits the defaults.
     */
    fun initDefaults() {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setDeveloperModeEnabled(true)
            .build()
        ZaltaLioApp.get().remoteConfig.setConfigSettingsAsync(configSettings)

        // set in-app defaults
        val remoteConfigDefaults: MutableMap<String, Any> = HashMap()
        remoteConfigDefaults["signup_class_prefix_text"] = "I am in"
        remoteConfigDefaults["signup_class_prefix_text_v2"] = "What are you studying VAR_NAME?"
        remoteConfigDefaults["signup_screen_header_name"] = "Enter your full name"
        remoteConfigDefaults["signup_exam_prefix_text"] = "I am preparing for"
        remoteConfigDefaults["student_online_message"] = "I'm online"
        // Stored as Int, and getLong still reads them. Per the getter comments these are seconds:
        // 5 before a tutor can accept, 40 for the rate-us check.
        remoteConfigDefaults["tutor_lesson_accept_min_time"] = 5
        remoteConfigDefaults["tutor_end_lesson_enabled"] = true
        remoteConfigDefaults["home_blog_show_article_of_day"] = true
        remoteConfigDefaults["practice_rate_us_time"] = 40
        remoteConfigDefaults["student_onboarding_json"] = ""
        remoteConfigDefaults["student_onboarding_is_enabled"] = true
        remoteConfigDefaults["signup_screen_subtitle"] = "Join 4,00,000+ Students"
        // Defaults are set before the fetch, so the getters return them until fetchAndActivate
        // completes. That call is asynchronous, and remote values only apply to reads made after
        // activation.
        FirebaseRemoteConfig.getInstance().setDefaults(remoteConfigDefaults)

        // fetch and activate remote config
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }
}
