/*
 * Plays an unlock animation on launch, then fades it out and fades in a pager of onboarding pages.
 * onCreate attaches a SlidePageAdapter to the pager and fills it from a remote-config JSON
 * payload. It falls back to three built-in pages when that payload cannot be parsed or holds no
 * items. While the animation runs, its progress reveals an "unlocked" label once, and when it ends
 * the pager takes its place. The adapter's listener moves to the next page or, from the last page,
 * hands off to the partner-based flow for the user's stored stage.
 */
package com.zaltalio.student.ui.signinup.onboarding

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.gson.Gson
import com.zaltalio.R
import com.zaltalio.common.data.remote.RemoteConfig
import com.zaltalio.common.utils.UserAuthUtil
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.activity.BaseActivity
import com.zaltalio.student.models.common.OnboardingData
import com.zaltalio.student.models.common.OnboardingItem
import kotlinx.android.synthetic.main.activity_signup_onboarding.*

class OnboardingScreenActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun startActivity(activity: AppCompatActivity) {
            val intent = Intent(activity, OnboardingScreenActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_signup_onboarding
    }


    // Set once the unlocked label has been faded in, so the per-frame animation callback does not
    // start that transition again.
    private var unlockedTextVisible = false

    // Assigned in onCreate before populateViewPager uses it; because it is lateinit, reading it
    // any earlier throws.
    lateinit var mSliderAdapter: SlidePageAdapter

    private fun showViewPager() {
        // Both transitions start before the visibility changes below, so each change is captured
        // and animated: the animation view fades out over 600 ms while the pager fades in.
        TransitionManager.beginDelayedTransition(
            findViewById(R.id.homeLayout),
            Fade(Fade.OUT).apply {
                duration = 600L
                addTarget(viewAnimationUnlocked)
            })
        TransitionManager.beginDelayedTransition(
            findViewById(R.id.homeLayout),
            Fade(Fade.IN).apply {
                duration = 600L
                addTarget(viewPager)
            })

        viewAnimationUnlocked.visibility = View.GONE
        viewPager.visibility = View.VISIBLE
    }

    private fun populateViewPager() {
        // The list starts empty: if parsing succeeds but the payload has no data, the built-in
        // pages are used as well.
        val itemsList = ArrayList<OnboardingItem>()

        logger("==== populateViewPager")
        try {
            val onBoardingJson = RemoteConfig.getOnBoardingJson()
            logger("==== populateViewPager --- onBoardingJson: $onBoardingJson ==")

            // Any parse failure, including a null or malformed payload, lands in the catch block
            // and yields the built-in pages.
            val data = Gson().fromJson(onBoardingJson, OnboardingData::class.java).data

            if (data.isNullOrEmpty()) throw IllegalStateException("Onboarding data is empty")
            data?.let { itemsList.addAll(data) }

        } catch (ex: Exception) {
            ex.printStackTrace()
            itemsList.add(
                OnboardingItem(
                    "FREE TRIAL",
                    "1 free doubt Clearing Session",
                    "Clear doubts instantly with IIT/NEET tutors - 24/7",
                    ""
                )
            )
            itemsList.add(
                OnboardingItem(
                    "For 7 days you get",
                    "Free, Unlimited access to books",
                    "Practise questions & take tests from best-selling books for your exams", ""
                )
            )
            itemsList.add(
                OnboardingItem(
                    "7 DAYS FREE TRIAL",
                    "Free, Unlimited access to all video lectures",
                    "Learn the toughest concepts and problems",
                    ""
                )
            )
        }

        // Reached on both paths, so the adapter always gets either the remote items or the three
        // built-in ones.
        mSliderAdapter.setDataSet(itemsList)
    }

    private fun showUnlockedText() {
        unlockedTextVisible = true

        TransitionManager.beginDelayedTransition(
            findViewById(R.id.homeLayout),
            Fade(Fade.IN).apply {
                duration = 600L
                addTarget(tvUnlocked)
            })
        tvUnlocked.visibility = View.VISIBLE
    }

    private fun goToNextScreen() {
        UserAuthUtil.handleFlowBasedOnPartner(this, UserSessionUtil.getStage(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mSliderAdapter = SlidePageAdapter(this)

        viewPager.adapter = mSliderAdapter

        mSliderAdapter.setListener(object : SlidePageAdapter.ActionListener {
            override fun onFinishClick() {
                goToNextScreen()
            }

            override fun onGoNext() {
                // Only wired to the next arrow, which the adapter shows on every page except the
                // last.
                viewPager.currentItem = viewPager.currentItem + 1
            }
        })


        // Runs after the adapter is created and attached to the pager, since it writes into
        // mSliderAdapter.
        populateViewPager()

        ivUnlockAnimView.apply {
            speed = 1.5f
            playAnimation()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator?) {
                    showViewPager()
                }

                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}

            })

            addAnimatorUpdateListener { animator ->
                val currentFrame = ((animator.animatedValue as Float) * 100).toInt()

                if (currentFrame > 60) {
                    if (!unlockedTextVisible) {
                        showUnlockedText()
                    }
                }
            }
        }
    }
}
