/*
 * Builds the app's deep link URLs as string constants by joining pieces: the scheme from resources
 * plus "://", then a student or tutor host, then a path prefix, then a fixed segment such as
 * "/inbox". Each constant reuses earlier ones, and Java runs static initializers in textual order,
 * so a base value must be declared above anything that adds to it. DeepLinkUtils matches incoming
 * URLs against these strings and splits challenge URLs on SINGLE_CHALLENGE_SPLITTER.
 */
package com.zaltalio.common.utils;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;

/**
 * Every field is built once, when the class first loads, from resource strings read through
 * ZaltaLioApp.get(). The class must not be touched before the application can serve resources,
 * and later resource changes are not picked up.
 */
public class DeepLinkConstants {

    /**
     * A fixed literal, not a resource; DeepLinkUtils.getChallengeUUIdFromUri keeps the text after
     * it, so "x/Question/abc" yields "abc".
     */
    public static final String SINGLE_CHALLENGE_SPLITTER = "Question/";
    public static final String SINGLE_CHALLENGE_PATH_PREFIX = ZaltaLioApp.get().getString(R.string.path_prefix_single_challenge);

    public static final String BASE_DEEP_LINK = ZaltaLioApp.get().getString(R.string.scheme) + "://";

    public static final String STUDENT_BASE_DEEP_LINK = BASE_DEEP_LINK + ZaltaLioApp.get().getString(R.string.host_student);
    /**
     * Holds only a path prefix, with no scheme or host; the links below append it to
     * STUDENT_BASE_DEEP_LINK with no separator, so the resource value itself must supply the
     * leading "/".
     */
    public static final String STUDENT_DASHBOARD_BASE_DEEP_LINK = ZaltaLioApp.get().getString(R.string.path_prefix_student_dashboard);

    /**
     * Also a bare path prefix; the two evaluate links place it between the student host and their
     * own sub-prefix.
     */
    public static final String STUDENT_EVAL_BASE_DEEP_LINK = ZaltaLioApp.get().getString(R.string.path_prefix_student_evaluate);


    //using for student dashboard
    @Deprecated
    public static final String STUDENT_DOUBTS_TAB_DEEP_LINK = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/doubts";


    @Deprecated
    public static final String STUDENT_PRACTICE_TAB_DEEP_LINK = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/practice";

    @Deprecated
    public static final String STUDENT_ASSESS_TEST_TAB_DEEP_LINK = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/assess_test";

    @Deprecated
    public static final String STUDENT_ASSESS_REPORT_TAB_DEEP_LINK = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/assess_report";

    public static final String STUDENT_CHECK_IN_SCREEN_DEEP_LINK = STUDENT_BASE_DEEP_LINK  + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/checkin";
    public static final String STUDENT_INBOX_DEEP_LINK = STUDENT_BASE_DEEP_LINK  + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/inbox";

    /**
     * Some shorter segments are prefixes of longer ones ("/store" of "/store_passport",
     * "/practice" of "/practice_topic", "/doubts" of "/doubts_legacy", "/videos" of
     * "/videos_topic"), so a contains or startsWith test against the shorter link also matches the
     * longer one; test the longer link first.
     */
    public static final String STUDENT_STORE_ROOT_TAB_DEEP_LINK = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/store";
    public static final String STUDENT_STORE_PASSPORT_TAB_DEEP_LINK = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/store_passport";
    public static final String STUDENT_STORE_STORE_HL_TAB_DEEP_LINK = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/store_hl";
    public static final String STUDENT_STORE_STORE_PUBLISHER_TAB_DEEP_LINK = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/store_publisher";

    public static final String STUDENT_HOME_TAB_SECTION = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/home";
    public static final String STUDENT_COURSES_BOTTOM_TAB = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/courses";

    public static final String STUDENT_PRACTICE_TAB_WITH_TOPIC_ID = STUDENT_BASE_DEEP_LINK+ STUDENT_DASHBOARD_BASE_DEEP_LINK + "/practice_topic";
    public static final String STUDENT_VIDEO_TAB_WITH_TOPIC_ID = STUDENT_BASE_DEEP_LINK+ STUDENT_DASHBOARD_BASE_DEEP_LINK + "/videos_topic";

    //homework
    public static final String STUDENT_HOMEWORK_DETAIL_DEEP_LINK = STUDENT_BASE_DEEP_LINK + ZaltaLioApp.get().getString(R.string.path_prefix_student_homework_detail);
    /**
     * Homework and test detail links put their own resource prefix straight after the host, not
     * under the dashboard prefix.
     */
    public static final String STUDENT_TEST_DETAIL_DEEP_LINK = STUDENT_BASE_DEEP_LINK + ZaltaLioApp.get().getString(R.string.path_prefix_student_test_detail);


    //Evaluate
    public static final String STUDENT_EVAL_TEST_TAB_DEEP_LINK = STUDENT_BASE_DEEP_LINK + STUDENT_EVAL_BASE_DEEP_LINK + ZaltaLioApp.get().getString(R.string.path_prefix_student_eval_test);
    /**
     * Both evaluate links are matched with contains in DeepLinkUtils.getEvaluateIntent, which sets
     * select_tab_extra to "eval_test" for the test link and "eval_homework" for this one.
     */
    public static final String STUDENT_EVAL_HOMEWORK_TAB_DEEP_LINK = STUDENT_BASE_DEEP_LINK + STUDENT_EVAL_BASE_DEEP_LINK + ZaltaLioApp.get().getString(R.string.path_prefix_student_eval_homework);

    //student dashboard
    public static final String STUDENT_DASHBOARD_ACTION_DOUBT = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/doubts";
    public static final String STUDENT_DASHBOARD_ACTION_DOUBT_LEGACY = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/doubts_legacy";
    /**
     * Same value as the deprecated STUDENT_PRACTICE_TAB_DEEP_LINK, just as
     * STUDENT_DASHBOARD_ACTION_DOUBT equals STUDENT_DOUBTS_TAB_DEEP_LINK, so either name matches
     * the same URL.
     */
    public static final String STUDENT_DASHBOARD_ACTION_PRACTICE = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/practice";
    public static final String STUDENT_DASHBOARD_ACTION_TEST = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/test";
    public static final String STUDENT_DASHBOARD_ACTION_BOOKS = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/books";
    public static final String STUDENT_DASHBOARD_ACTION_MYBOOKS = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/mybooks";
    public static final String STUDENT_DASHBOARD_ACTION_VIDEOS = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/videos";
    public static final String STUDENT_DASHBOARD_ACTION_REFER = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/refer";
    public static final String STUDENT_DASHBOARD_ACTION_MYPACKS = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/my_packs";
    public static final String STUDENT_DASHBOARD_ACTION_OFFERS = STUDENT_BASE_DEEP_LINK + STUDENT_DASHBOARD_BASE_DEEP_LINK + "/offers";

    //my packs
    public static final String STUDENT_MY_PACKS_BASE_DEEP_LINK = STUDENT_BASE_DEEP_LINK + ZaltaLioApp.get().getString(R.string.path_prefix_student_my_packs);
    /**
     * The my-packs tab links nest under STUDENT_MY_PACKS_BASE_DEEP_LINK, which already carries the
     * scheme, the host and its own resource prefix.
     */
    public static final String STUDENT_MY_PACKS_DOUBT_TAB_DEEP_LINK = STUDENT_MY_PACKS_BASE_DEEP_LINK + "/doubt";
    public static final String STUDENT_MY_PACKS_PRACTICE_TAB_DEEP_LINK = STUDENT_MY_PACKS_BASE_DEEP_LINK + "/practice";
    public static final String STUDENT_MY_PACKS_TEST_TAB_DEEP_LINK = STUDENT_MY_PACKS_BASE_DEEP_LINK + "/test";
    public static final String STUDENT_MY_PACKS_READ_TAB_DEEP_LINK = STUDENT_MY_PACKS_BASE_DEEP_LINK + "/read";

    //Tutor Deep LInks
    public static final String TUTOR_BASE_DEEP_LINK = BASE_DEEP_LINK + ZaltaLioApp.get().getString(R.string.host_tutor);
    /**
     * Tutor links reuse only BASE_DEEP_LINK and otherwise follow the same host, prefix and segment
     * pattern as student links, with their own resources.
     */
    public static final String TUTOR_DASHBOARD_BASE_DEEP_LINK = ZaltaLioApp.get().getString(R.string.path_prefix_tutor_dashboard);
    public static final String TUTOR_LIVE_LESSONS_DEEP_LINK = TUTOR_BASE_DEEP_LINK + TUTOR_DASHBOARD_BASE_DEEP_LINK + "/livelessons";
    public static final String TUTOR_EARNINGS_DEEP_LINK = TUTOR_BASE_DEEP_LINK + TUTOR_DASHBOARD_BASE_DEEP_LINK + "/earnings";
    public static final String TUTOR_ASSET_DEEP_LINK = TUTOR_BASE_DEEP_LINK + TUTOR_DASHBOARD_BASE_DEEP_LINK + "/assetlibrary";
    public static final String TUTOR_PROFILE_DEEP_LINK = TUTOR_BASE_DEEP_LINK + TUTOR_DASHBOARD_BASE_DEEP_LINK + "/profile";
    public static final String TUTOR_MY_LESSONS_DEEP_LINK = TUTOR_BASE_DEEP_LINK + TUTOR_DASHBOARD_BASE_DEEP_LINK + "/mylessons";


}
