/*
 * Requests the video ad JSON from a fixed endpoint and passes the reply to AdResponseListener,
 * which shows or hides the video and its layout. Failures go to RequestErrorListener with the code
 * 14. load returns as soon as the request is queued.
 */
package app.ads

import callbacks.RequestErrorListener
import android.widget.Toast
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorsalin.morethanluckylottonumbers.StartTheLuckActivity
import kotlin.jvm.internal.Ref

class VideoAdLoader (private val activity:StartTheLuckActivity, private val videoView:VideoView, private val layout:ConstraintLayout){
    fun load(){

        val queue = Volley.newRequestQueue(activity)
        try {
            val videoRef= Ref.ObjectRef<VideoView>()
            videoRef.element = videoView
            // The endpoint is fixed here, whereas AdLoaderLauncher takes its URL from the caller.
            val url = "https://app.promo-feed.example/ads/?sid=YOUR_SITE_ID"
            val successListener= AdResponseListener(videoRef,layout, videoView, activity)
            // With no request body, this JsonObjectRequest constructor issues a GET.
            queue.add(JsonObjectRequest(url,  successListener , RequestErrorListener(14)))
        }
        catch (error: Error) {
            Toast.makeText(activity, "OH NO! $error", Toast.LENGTH_LONG).show()
        }
    }


}
