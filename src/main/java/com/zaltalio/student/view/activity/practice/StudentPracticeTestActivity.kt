/*
 * Shows the practice screen for one topic. onCreate reads the topic id and name from the launching
 * intent and closes at once if the id is missing or empty. Otherwise it sets the toolbar and puts
 * a LearnQuestionPackFragment for that topic into the container. The companion methods build
 * intents that carry both extras. The no-argument getActivityIntent carries neither, so a screen
 * started from it finishes straight away.
 */
package com.zaltalio.student.view.activity.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.zaltalio.common.view.activity.BaseActivity
import com.zaltalio.student.models.practice.TopicData
import com.zaltalio.student.view.fragment.bottomnavbar.learn.LearnQuestionPackFragment
import com.zendesk.sdk.R

class StudentPracticeTestActivity : BaseActivity() {

    var topicId: String? = null
    var topicName: String? = null

    override fun getLayoutResource(): Int = com.zaltalio.R.layout.activity_student_practice_test

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras become "", so the check below treats an absent id and an empty id the
        // same way.
        topicId = intent.getStringExtra(EXTRA_TOPIC_ID) ?: ""
        topicName = intent.getStringExtra(EXTRA_TOPIC_NAME) ?: ""

        if (topicId.isNullOrEmpty()) {
            // The return after finish() keeps the fragment transaction from running on a screen
            // that is already closing.
            finish()
            return
        }

        enableHomeButtonIcon()
        setTitleText("Practice")
        setSubTitleText(topicName ?: "")

        // The four animations are enter, exit, pop-enter and pop-exit, and all of them fade.
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(com.zaltalio.R.animator.fragment_fade_in, com.zaltalio.R.animator.fragment_fade_out, com.zaltalio.R.animator.fragment_fade_in, com.zaltalio.R.animator.fragment_fade_out)
                .replace(R.id.container, LearnQuestionPackFragment.newInstance(topicId ?: "", topicName ?: "")).commit()

    }

    /**
     * The home arrow closes the screen. For every item, the result of super is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        const val EXTRA_TOPIC_ID = "EXTRA_TOPIC_ID"
        const val EXTRA_TOPIC_NAME = "EXTRA_TOPIC_NAME"

        @JvmStatic
        fun getActivityIntent(context: Context): Intent {
            return Intent(context, StudentPracticeTestActivity::class.java)
        }

        @JvmStatic
        fun getActivityIntent(context: Context, topicId: String, topicName: String): Intent {
            val intent = Intent(context, StudentPracticeTestActivity::class.java)
            intent.putExtra(StudentPracticeTestActivity.EXTRA_TOPIC_ID, topicId)
            intent.putExtra(StudentPracticeTestActivity.EXTRA_TOPIC_NAME, topicName)
            return intent
        }

        /**
         * Launches directly with the id and name taken from TopicData, so an empty id there makes
         * the new screen close immediately.
         */
        @JvmStatic
        fun startActivity(context: Context, topicData: TopicData) {
            val intent = Intent(context, StudentPracticeTestActivity::class.java)
            intent.putExtra(StudentPracticeTestActivity.EXTRA_TOPIC_ID, topicData.getId())
            intent.putExtra(StudentPracticeTestActivity.EXTRA_TOPIC_NAME, topicData.getName())
            context.startActivity(intent)
        }
    }

}
