/*
 * Reads the video ad reply and shows or hides the ad. It takes click_url, img_url and show_advert
 * from the JSON. If show_advert is true and img_url is not empty, the layout and video become
 * visible, img_url is played as a video URI, and a tap opens click_url with an ACTION_VIEW intent.
 * Otherwise both views are hidden.
 */
package app.ads

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.volley.Response
import com.lorsalin.morethanluckylottonumbers.StartTheLuckActivity
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class AdResponseListener(private val videoRef: Ref.ObjectRef<VideoView>,private val layout:ConstraintLayout, private val videoView:VideoView, private val activity: StartTheLuckActivity
):Response.Listener<JSONObject>{
    override fun onResponse(response: JSONObject) {
        val clickUrl: String = response.get("click_url").toString()
        val imageUrl: String = response.get("img_url").toString()
        // JSONObject.get throws JSONException when a key is absent, and this cast fails unless
        // show_advert holds a JSON boolean.
        val showAdvert: Boolean = response.get("show_advert") as Boolean
        if (showAdvert ) {
            // An empty img_url is handled like show_advert being false, so both views are hidden.
            if (imageUrl==""){
                videoRef.element.visibility = View.GONE
                layout.visibility = View.GONE
            }else{
                layout.visibility = View.VISIBLE;
                videoRef.element.visibility = View.VISIBLE
                val video= Uri.parse(imageUrl)
                videoView.setVideoURI(video)
                // After 6000 ms on the main looper, the video view is suspended and then resumed.
                Handler(Looper.getMainLooper()).postDelayed({
                    videoRef.element.suspend()
                    videoRef.element.resume()
                }, 6000)
                // The click handler captures this reply's clickUrl, and a later reply replaces the
                // listener.
                videoRef.element.setOnClickListener{
                    val urlIntent = Intent(Intent.ACTION_VIEW)
                    urlIntent.data = Uri.parse(clickUrl)
                    activity.startActivity(urlIntent)
                }
            }
        }else {
            layout.visibility = View.GONE;
            videoRef.element.visibility = View.GONE
            }
    }
}
