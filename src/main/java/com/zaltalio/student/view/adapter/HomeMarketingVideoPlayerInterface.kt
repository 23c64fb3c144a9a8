/*
 * Supplies the embedded player with what it asks for from a home marketing video row. That is the
 * host window, a fixed broadcast status and a lecture document built from the holder's video id.
 * The full-screen, share and missing-data callbacks do nothing.
 */
package com.zaltalio.student.view.adapter

import android.view.Window
import com.zaltalio.firebase.firestore.courses.models.LectureDoc
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces

class HomeMarketingVideoPlayerInterface(val holder: HomeAdapter.HomeMarketingVideoViewHolder) : HLPLayerInterfaces.PlayerViewInterface {
    override fun onPlayerViewEnterFullScreen() {
    }

    override fun onPlayerViewExitFullScreen() {
    }

    override fun onLectureDataNull() {
    }

    override fun getActivityWindow(): Window {
        return holder.adapter.homeTapListener!!.window
    }

    override fun getBroadcastStatus(): String {
        return ""
    }

    override fun getLectureDoc(): LectureDoc {
        // Each call builds a new LectureDoc with only videoId set, from the holder's current
        // value.
        val lectureDoc = LectureDoc()
        lectureDoc.videoId = holder.videoIdSt
        return lectureDoc
    }

    override fun onShareButtonClicked() {
    }

}
