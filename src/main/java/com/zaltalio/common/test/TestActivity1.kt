/*
 * Steps through a fixed list of layout resources and inflates one at a time into a container so
 * each can be viewed on screen. The activity keeps one position, index, into layoutList. The Next
 * and Previous handlers move it by one with wrap-around and then call loadLayout. loadLayout
 * inflates the layout at that position, swaps it into frameContent and writes the position counter
 * into tvLog. In the code shown, index changes only in those two handlers, and each one finishes
 * by calling loadLayout, so the order is always move first, then load.
 */
package com.zaltalio.common.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zaltalio.R

import unnamed.LazyFactory

/**
 * Activity whose outer screen comes from activity_test1 with Next and Previous controls. The only
 * part that changes is the layout that loadLayout places inside frameContent.
 */
class TestActivity1 : AppCompatActivity() {

    /**
     * Zero-based position into layoutList of the layout last attempted, which is normally the one
     * on screen. Both click handlers wrap it into the range 0 to layoutList.size - 1 before
     * loadLayout reads it. Setting it from outside to anything else makes layoutList[index] throw,
     * which loadLayout catches and only prints.
     */
    var index = 0

    /**
     * Ordered layout resource ids to step through: Next walks this order forwards and Previous
     * walks it backwards. It mixes activity, fragment, adapter item, dialog, toolbar and widget
     * layouts, each inflated with no parent and no data, so they appear with only their XML
     * defaults. The list includes activity_test1 itself. Its inflated copy carries its own Next
     * and Previous views, but those get no listeners, because listeners are attached only once in
     * onCreate.
     */
    val layoutList : ArrayList<Int> = arrayListOf(
        R.layout.activity_account_chooser ,
        R.layout.activity_apply_coupon_code ,
        R.layout.activity_assess_filter_list ,
        R.layout.activity_assess_test_detail ,
        R.layout.activity_assess_test_group ,
        R.layout.activity_book_detail ,
        R.layout.activity_check_in_practice_qn ,
        R.layout.activity_crop ,
        R.layout.activity_doubt_checkin ,
        R.layout.activity_hash_live_player ,
        R.layout.activity_hl_doubt_camera ,
        R.layout.activity_hl_doubt_que ,
        R.layout.activity_homework_test_detail ,
        R.layout.activity_legal ,
        R.layout.activity_otp_input ,
        R.layout.activity_payment_checkout ,
        R.layout.activity_payment_status ,
        R.layout.activity_phone_number_input ,
        R.layout.activity_praction_question_onboarding ,
        R.layout.activity_refer_and_learn ,
        R.layout.activity_store_plan_type_detail ,
        R.layout.activity_streak_view_history_list ,
        R.layout.activity_student_assess_take_test ,
        R.layout.activity_student_challenge_web_view ,
        R.layout.activity_student_challenge_xwalk_view ,
        R.layout.activity_student_chat ,
        R.layout.activity_student_chat_onboarding_screen ,
        R.layout.activity_student_check_in ,
        R.layout.activity_student_dashboard ,
        R.layout.activity_student_dashboard_select_exam ,
        R.layout.activity_student_dashboard_select_study_level ,
        R.layout.activity_student_edit_profile ,
        R.layout.activity_student_feedback ,
        R.layout.activity_student_forgot_password ,
        R.layout.activity_student_home_view_all_items ,
        R.layout.activity_student_lesson_request ,
        R.layout.activity_student_lesson_request_v2 ,
        R.layout.activity_student_lesson_review_waiting ,
        R.layout.activity_student_my_packs ,
        R.layout.activity_student_my_packs_book_component_list ,
        R.layout.activity_student_practice_select_subject ,
        R.layout.activity_student_practice_test ,
        R.layout.activity_student_queue ,
        R.layout.activity_student_searching_tutor ,
        R.layout.activity_student_select_subject_topic ,
        R.layout.activity_student_signing_in ,
        R.layout.activity_student_signin_email ,
        R.layout.activity_student_signup ,
        R.layout.activity_student_signup_details ,
        R.layout.activity_student_sign_in ,
        R.layout.activity_student_sign_in_up ,
        R.layout.activity_student_sign_up ,
        R.layout.activity_student_update_profile ,
        R.layout.activity_student_video_list_all ,
        R.layout.activity_student_video_section_list ,
        R.layout.activity_test1 ,
        R.layout.activity_tutor_add_image_to_library ,
        R.layout.activity_tutor_add_text_to_library ,
        R.layout.activity_tutor_chat ,
        R.layout.activity_tutor_chat_summary ,
        R.layout.activity_tutor_dashboard ,
        R.layout.activity_tutor_instant_lesson_request_detail ,
        R.layout.activity_tutor_lesson_review_period ,
        R.layout.activity_tutor_sign_in ,
        R.layout.adapter_acc_chooser_intro ,
        R.layout.adapter_assess_report_list_item ,
        R.layout.adapter_assess_test_group_list ,
        R.layout.adapter_book_detail_component ,
        R.layout.adapter_doubt_checkin_subject ,
        R.layout.adapter_doubt_checkin_topic ,
        R.layout.adapter_item_assess_group_test_pack ,
        R.layout.adapter_passport_header_item2 ,
        R.layout.adapter_student_exam_list ,
        R.layout.adapter_student_signup_examlist ,
        R.layout.adapter_student_signup_studylevel ,
        R.layout.adapter_student_studylevel_exam_view ,
        R.layout.adapter_student_study_level_container ,
        R.layout.chat_message_layout ,
        R.layout.dialog_change_phone ,
        R.layout.dialog_enter_coupon_code ,
        R.layout.fragment_add_class_note_bottom_sheet ,
        R.layout.fragment_assess_bottom_nav ,
        R.layout.fragment_assess_report ,
        R.layout.fragment_assess_test ,
        R.layout.fragment_bottomsheet_passport_benefits ,
        R.layout.fragment_course_bottom_bar ,
        R.layout.fragment_course_list ,
        R.layout.fragment_evaluate_time_table ,
        R.layout.fragment_hl_player_class_notes ,
        R.layout.fragment_hl_player_packs_notes ,
        R.layout.fragment_inbox ,
        R.layout.fragment_live_bookmark_list ,
        R.layout.fragment_live_comments ,
        R.layout.fragment_main_rect ,
        R.layout.fragment_my_notes ,
        R.layout.fragment_my_packs_doubt ,
        R.layout.fragment_my_packs_practice ,
        R.layout.fragment_my_packs_test ,
        R.layout.fragment_otp_input ,
        R.layout.fragment_passport ,
        R.layout.fragment_passport_bottom_nav ,
        R.layout.fragment_publisher_plans ,
        R.layout.fragment_question_pack ,
        R.layout.fragment_store_plans ,
        R.layout.fragment_store_plans1 ,
        R.layout.fragment_student_check_in ,
        R.layout.fragment_student_course_landing ,
        R.layout.fragment_student_course_lecture_list ,
        R.layout.fragment_student_evaluate_homework_test ,
        R.layout.fragment_student_home ,
        R.layout.fragment_student_selector ,
        R.layout.fragment_student_signin_loading ,
        R.layout.fragment_student_signup_select_exam_year ,
        R.layout.fragment_student_signup_select_study_level ,
        R.layout.fragment_student_store_bottom_nav ,
        R.layout.fragment_tutor_earnings ,
        R.layout.fragment_tutor_instant_lesson ,
        R.layout.fragment_tutor_library ,
        R.layout.fragment_tutor_previous_lessons_list ,
        R.layout.fragment_tutor_profile ,
        R.layout.freshchat_chat_layout ,
        R.layout.helper_messages_bottom_sheet ,
        R.layout.item_assess_test_list ,
        R.layout.item_passport_benefit_desc ,
        R.layout.item_passport_benefit_desc_footer ,
        R.layout.item_passport_benefit_desc_header ,
        R.layout.item_passport_benefit_group ,
        R.layout.item_passport_benefit_header ,
        R.layout.item_passport_benefit_mini_bookview ,
        R.layout.item_passport_benefit_mini_view ,
        R.layout.item_publisher_book ,
        R.layout.item_question_pack ,
        R.layout.item_question_pack_group ,
        R.layout.item_store_plan_pack ,
        R.layout.layout_activity_settings_page ,
        R.layout.layout_apprate_dialog ,
        R.layout.layout_assess_filter_item ,
        R.layout.layout_assess_filter_section_item ,
        R.layout.layout_assess_report_bottomsheet ,
        R.layout.layout_assess_report_detail_custom_view ,
        R.layout.layout_assess_report_list_item ,
        R.layout.layout_assess_report_section_score_custom_view ,
        R.layout.layout_asset_library_instructions ,
        R.layout.layout_asset_library_list_item ,
        R.layout.layout_asset_message_header ,
        R.layout.layout_bottom_sheet_doubt_add_que_desc ,
        R.layout.layout_chat_reminder ,
        R.layout.layout_checkin_history_item ,
        R.layout.layout_checkin_indicator ,
        R.layout.layout_checkin_selector ,
        R.layout.layout_checkout_book_content_detail_view ,
        R.layout.layout_check_in_lesson_request_fragment ,
        R.layout.layout_class_notes ,
        R.layout.layout_class_notes_list_item_custom_view ,
        R.layout.layout_content_loading ,
        R.layout.layout_course ,
        R.layout.layout_course_enrollment_success_fragment ,
        R.layout.layout_course_filter ,
        R.layout.layout_course_poster ,
        R.layout.layout_custom_loader ,
        R.layout.layout_educator_details_bottom_sheet ,
        R.layout.layout_educator_item ,
        R.layout.layout_educator_view_large ,
        R.layout.layout_educator_view_small ,
        R.layout.layout_empty_content ,
        R.layout.layout_empty_content_for_courses ,
        R.layout.layout_empty_content_for_history ,
        R.layout.layout_empty_content_for_lecture_search ,
        R.layout.layout_empty_content_for_notes ,
        R.layout.layout_empty_content_for_timetable ,
        R.layout.layout_empty_content_view_for_my_book_shelf ,
        R.layout.layout_empty_content_view_with_book ,
        R.layout.layout_empty_evaluate_item ,
        R.layout.layout_evaluate_item_content ,
        R.layout.layout_evaluate_item_header ,
        R.layout.layout_evaluate_mark_dist ,
        R.layout.layout_evaluate_submission ,
        R.layout.layout_evaluate_submitted_user_list_item ,
        R.layout.layout_evaluate_timetable_filter ,
        R.layout.layout_evaluate_timetable_filter_item_customview ,
        R.layout.layout_evaluate_time_table_header_item ,
        R.layout.layout_evaluate_time_table_item ,
        R.layout.layout_fallback ,
        R.layout.layout_filter_dropdown ,
        R.layout.layout_filter_exam ,
        R.layout.layout_filter_history_activity ,
        R.layout.layout_footer_loader ,
        R.layout.layout_footer_loader_small ,
        R.layout.layout_future_lecture ,
        R.layout.layout_future_past_lecture ,
        R.layout.layout_helper_message_header ,
        R.layout.layout_helper_message_item ,
        R.layout.layout_history_activity_detail_item ,
        R.layout.layout_history_list_item ,
        R.layout.layout_history_row_profile_page ,
        R.layout.layout_hl_player_bookmark ,
        R.layout.layout_hl_player_comment ,
        R.layout.layout_home_b2b_summary_card ,
        R.layout.layout_home_clear_doubt ,
        R.layout.layout_home_hl_blog ,
        R.layout.layout_home_incomplete_profile ,
        R.layout.layout_home_intro_to_courses ,
        R.layout.layout_home_live_test_lecture ,
        R.layout.layout_home_live_video_lecture ,
        R.layout.layout_home_marketing_card ,
        R.layout.layout_home_passport_card ,
        R.layout.layout_home_qp_special_type_card ,
        R.layout.layout_home_test_special_type_card ,
        R.layout.layout_home_upcoming_test_lecture ,
        R.layout.layout_home_upcoming_video_lecture ,
        R.layout.layout_home_web_link_view ,
        R.layout.layout_home_welcome_card ,
        R.layout.layout_horizontal_section_view ,
        R.layout.layout_image_picker_with_doodle ,
        R.layout.layout_image_preview ,
        R.layout.layout_inbox_message_item ,
        R.layout.layout_included_passport ,
        R.layout.layout_lecture_feedback_dialogue ,
        R.layout.layout_lecture_list_view ,
        R.layout.layout_lecture_timer ,
        R.layout.layout_lecture_timer_mini ,
        R.layout.layout_lesson_details_view ,
        R.layout.layout_lesson_ready ,
        R.layout.layout_live_lecture ,
        R.layout.layout_my_book_shelf_section_view ,
        R.layout.layout_my_notes_list_item ,
        R.layout.layout_my_packs_base_book_item ,
        R.layout.layout_my_packs_book_component ,
        R.layout.layout_my_packs_component_list_activity_item ,
        R.layout.layout_my_packs_doubt_item ,
        R.layout.layout_my_packs_passport_info_card ,
        R.layout.layout_notification_row_profile_page ,
        R.layout.layout_no_challenge_for_topic ,
        R.layout.layout_no_internet ,
        R.layout.layout_no_internet_with_refresh ,
        R.layout.layout_passport_banner_custom_view ,
        R.layout.layout_passport_checkout_row_view ,
        R.layout.layout_passport_feature_row_custom_view ,
        R.layout.layout_passport_feature_sub_heading_custom_view ,
        R.layout.layout_passport_products_unlocking_progress ,
        R.layout.layout_passport_required_for_lecture ,
        R.layout.layout_past_lecture ,
        R.layout.layout_payment_option ,
        R.layout.layout_plan_detail_description_sub_view ,
        R.layout.layout_plan_detail_description_title_view ,
        R.layout.layout_plan_payment_detail_row ,
        R.layout.layout_player_custom_floating_view ,
        R.layout.layout_player_custom_view ,
        R.layout.layout_player_metadata_custom_view ,
        R.layout.layout_player_social_action_custom_view ,
        R.layout.layout_previous_lesson_list_item ,
        R.layout.layout_product_checkout_row_view ,
        R.layout.layout_profile_list_body ,
        R.layout.layout_profile_list_evaluate ,
        R.layout.layout_profile_list_header ,
        R.layout.layout_profile_list_packs ,
        R.layout.layout_profile_passport ,
        R.layout.layout_progress_dialog ,
        R.layout.layout_purchase_bottom_bar_custom_view ,
        R.layout.layout_qpq_and_assess_custom_view ,
        R.layout.layout_question_pack_section ,
        R.layout.layout_question_pack_view ,
        R.layout.layout_recent_doubt_card_item ,
        R.layout.layout_recent_lecture_card_item ,
        R.layout.layout_recent_practice_card_item ,
        R.layout.layout_recent_test_card_item ,
        R.layout.layout_selection_item ,
        R.layout.layout_select_exam ,
        R.layout.layout_store_plan_pack_view ,
        R.layout.layout_streak_action_alert_dialog ,
        R.layout.layout_streak_custom_view ,
        R.layout.layout_streak_data_item ,
        R.layout.layout_student_chat_issue_section ,
        R.layout.layout_student_issue_section ,
        R.layout.layout_study_level_selector ,
        R.layout.layout_study_level_selector_edit_profile_page_header ,
        R.layout.layout_taglist_chip ,
        R.layout.layout_tag_edit ,
        R.layout.layout_tag_list ,
        R.layout.layout_tutoring_issue_section ,
        R.layout.layout_tutor_asset_lib_in_chat ,
        R.layout.layout_tutor_chat_issue_section ,
        R.layout.layout_tutor_earnings_list_header ,
        R.layout.layout_tutor_earnings_list_item ,
        R.layout.layout_tutor_earning_row ,
        R.layout.layout_tutor_earning_view ,
        R.layout.layout_tutor_helper_messages_in_chat ,
        R.layout.layout_tutor_instant_lesson_row_item ,
        R.layout.layout_tutor_issue_section ,
        R.layout.layout_two_button_dialog ,
        R.layout.layout_upcoming_lecture ,
        R.layout.lce_layout ,
        R.layout.nav_header_dashboard ,
        R.layout.passport_lock_layout ,
        R.layout.section_divider_common ,
        R.layout.testlayout ,
        R.layout.toolbar_course_selection ,
        R.layout.toolbar_doodle ,
        R.layout.toolbar_evaluate ,
        R.layout.toolbar_lecture_search ,
        R.layout.toolbar_question_pack_list ,
        R.layout.tool_bar ,
        R.layout.tool_bar_assess_filter ,
        R.layout.tool_bar_asset_library ,
        R.layout.tool_bar_chat ,
        R.layout.tool_bar_evaluate_timetable ,
        R.layout.tool_bar_student_dashboard ,
        R.layout.tool_bar_tutor_lesson_review ,
        R.layout.tool_bar_with_title_and_back_button ,
        R.layout.view_notification_badge ,
        R.layout.widget_action_book ,
        R.layout.widget_adapter_home_action_item ,
        R.layout.widget_adapter_home_action_item_big ,
        R.layout.widget_adapter_home_action_item_small ,
        R.layout.widget_assess_item_detail ,
        R.layout.widget_audio_player_view ,
        R.layout.widget_book_view ,
        R.layout.widget_common_course_home ,
        R.layout.widget_common_hr_item_section_view ,
        R.layout.widget_common_lecture_home ,
        R.layout.widget_common_pack_view ,
        R.layout.widget_common_section_view_card ,
        R.layout.widget_common_test_view ,
        R.layout.widget_common_video_view ,
        R.layout.widget_educators_images ,
        R.layout.widget_home_action_card_view ,
        R.layout.widget_home_action_view_big ,
        R.layout.widget_home_action_view_small ,
        R.layout.widget_item_pack_action_view ,
        R.layout.widget_my_book_shelf_book_view_v2 ,
        R.layout.widget_otp_view ,
        R.layout.widget_passport_action ,
        R.layout.widget_passport_ad ,
        R.layout.widget_question_pack_view ,
        R.layout.widget_recent_item ,
        R.layout.widget_record_view_layout ,
        R.layout.widget_subject_select_view ,
        R.layout.widget_subject_topic_select_view
    )

    /**
     * Holds the inflater as a Lazy built by LazyFactory, with a block that derives it from this
     * activity's context. When that block runs, and how often, is decided by the Lazy that
     * LazyFactory returns, not here.
     */
    private val inflatorLazy : Lazy<LayoutInflater> = LazyFactory.lazy{
        return@lazy LayoutInflater.from(this)
    }

    /**
     * Property delegation means every read of inflator in loadLayout goes through inflatorLazy's
     * value rather than a field stored on the activity.
     */
    val inflator : LayoutInflater by inflatorLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This container layout must supply btnNext, btnPrevious, frameContent and tvLog, because
        // onCreate and loadLayout look all four up by id.
        setContentView(R.layout.activity_test1)

        // Next steps forward and wraps around. With N layouts, index N-1 becomes N, fails the
        // bounds check and resets to 0, so the first layout follows the last.
        findViewById<TextView>(R.id.btnNext).setOnClickListener {
            index++
            if(index >= layoutList.size){
                index = 0
            }
            // The index is already committed before loading. If inflation then fails, index points
            // at the new position while the screen still shows the old layout and counter.
            loadLayout()
        }
        // Previous mirrors Next: from index 0 it goes to -1 and wraps to N-1, the last layout. If
        // layoutList were empty, this would set index to -1, and loadLayout's lookup would throw
        // inside its try block.
        findViewById<TextView>(R.id.btnPrevious).setOnClickListener {
            index--
            if(index < 0){
                index = layoutList.size - 1
            }
            loadLayout()
        }
        // Shows the layout at the starting index, 0, as soon as the activity is created. Without
        // this call, frameContent would keep whatever activity_test1 declares in it until the
        // first click.
        loadLayout()
    }

    /**
     * Inflates layoutList[index], replaces the content of frameContent with it, and updates the
     * counter text. All steps sit in one try block, so a failure skips every step after it.
     * Because inflation comes first, a layout that fails to inflate leaves the previous layout and
     * the previous counter on screen.
     */
    fun loadLayout(){
        try {
            // With a null root and attachToRoot false, the inflater builds the view tree detached.
            // It also does not turn the root element's layout_width and layout_height into layout
            // params, which is why params are set by hand next. Layouts whose views or attributes
            // cannot be created in this activity's context throw here and go to the catch block.
            val view = inflator.inflate(layoutList[index], null, false)
            // Sizes every inflated root to fill frameContent, whatever its XML asked for. Small
            // item, chip or toolbar layouts therefore get a root as large as the whole container.
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Clears the container before adding, so exactly one inflated layout is shown at a
            // time. Without clearing, each click would stack another full-size child on top of the
            // earlier ones.
            findViewById<FrameLayout>(R.id.frameContent).apply {
                this.removeAllViews()
                this.removeAllViewsInLayout()
                this.addView(view)
            }
            // The counter shows the zero-based index against the total. The first layout reads "0
            // / N" and the last reads "N-1 / N", so the left number never equals the right one.
            findViewById<TextView>(R.id.tvLog).text = "$index / ${layoutList.size}"
        } catch (e: Exception){
            // Any exception is printed as a stack trace and otherwise ignored. The activity stays
            // open, and the user can step past the failing layout with Next or Previous.
            e.printStackTrace()
        }
    }
}
