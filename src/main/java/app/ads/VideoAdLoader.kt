package app.ads

import callbacks.RequestErrorListener
import K0.f_2
import M1.a_2
import android.widget.Toast
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorsalin.morethanluckylottonumbers.StartTheLuckActivity
import kotlin.jvm.internal.Ref

/**
 * Requests the video ad feed and hands the JSON reply to AdResponseListener, which decides whether
 * the video is shown.
 */
class VideoAdLoader (private val activity:StartTheLuckActivity, private val videoView:VideoView, private val layout:ConstraintLayout){
    fun load(){

        val queue = a_2.B(activity)
        try {
            val videoRef= Ref.ObjectRef<VideoView>()
            videoRef.element = videoView
            val url = "https://app.promo-feed.example/ads/?sid=YOUR_SITE_ID"
            val successListener= AdResponseListener(videoRef,layout, videoView, activity)
            queue.a(f_2(url,  successListener , RequestErrorListener(14)))
        }
        catch (error: Error) {
            Toast.makeText(activity, "OH NO! $error", Toast.LENGTH_LONG).show()
        }
    }


}
