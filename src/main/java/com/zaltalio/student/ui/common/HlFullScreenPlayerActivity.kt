/*
 * Plays one video in full screen from a given start second and closes itself when the user leaves
 * full screen. Callers go through the companion startActivity, which puts the video id and start
 * second into the intent; onCreate reads them back, gives the player view a PlayerViewInterface,
 * hides the YouTube and share buttons, starts the stream and enters full screen. The interface
 * gives the player a LectureDoc that carries only the video id, an empty broadcast status and this
 * activity's window. The full-screen button and the exit-full-screen callback both end the
 * activity.
 */
package com.zaltalio.student.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window

import com.zaltalio.R
import com.zaltalio.common.view.activity.BaseActivity
import com.zaltalio.firebase.firestore.courses.models.LectureDoc
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces

import kotlinx.android.synthetic.main.activity_player_fullscreen.*

class HlFullScreenPlayerActivity : BaseActivity() {

    var mVideoId: String = ""
    var mVideoStart: Int = 0

    override fun getLayoutResource(): Int {
        return R.layout.activity_player_fullscreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws when the intent has no video id, so launch this screen through
        // startActivity below, which always sets it.
        mVideoId = intent.getStringExtra(EXTRA_VIDEO_ID)!!
        // A missing start falls back to 0, so playback begins at the start of the video.
        mVideoStart = intent.getIntExtra(EXTRA_VIDEO_START, 0)

        // The player takes the start as a float, so 90 becomes 90.0.
        playerCustomView.setupPlayer(hlPlayerInterface, mVideoStart.toFloat())
        playerCustomView.playerView.playerUiController.showYouTubeButton(false)
        playerCustomView.playerView.playerUiController.showCurrentTime(true)
        playerCustomView.playerView.playerUiController.showDuration(true)
        playerCustomView.playerView.playerUiController.showShareButton(false)
        playerCustomView.startStream()
        playerCustomView.playerView.enterFullScreen()
        // Pressing the full-screen button closes the screen instead of switching to a windowed
        // player.
        playerCustomView.playerView.playerUiController.setFullScreenButtonClickListener { finish() }

    }

    var hlPlayerInterface: HLPLayerInterfaces.PlayerViewInterface = object : HLPLayerInterfaces.PlayerViewInterface{
        override fun onLectureDataNull() {

        }

        override fun getBroadcastStatus(): String {
            return ""
        }

        // A new LectureDoc is built on every call, with only videoId set.
        override fun getLectureDoc(): LectureDoc {
            val doc = LectureDoc()
            doc.videoId = mVideoId
            return doc
        }

        override fun onPlayerViewExitFullScreen() {
            playerCustomView.playerView.enterFullScreen()
            // Leaving full screen closes the activity, so no windowed player is ever shown.
            finish()
        }

        override fun onPlayerViewEnterFullScreen() {

        }

        override fun onShareButtonClicked() {

        }

        override fun getActivityWindow(): Window {
            return window
        }

    }

    companion object{
        var EXTRA_VIDEO_ID = "EXTRA_VIDEO_ID"
        var EXTRA_VIDEO_START = "EXTRA_VIDEO_START"

        fun startActivity(context: Context, videoId: String, startSec: Int){
            val intent = Intent(context, HlFullScreenPlayerActivity::class.java)
            intent.putExtra(EXTRA_VIDEO_ID, videoId)
            intent.putExtra(EXTRA_VIDEO_START, startSec)
            context.startActivity(intent)
        }

    }
}
