/*
 * Turns an advert-feed JSON reply into the banner's state. When show_advert is true and img_url is
 * not empty, it shows the holder and the image view, fetches the image with Volley and makes a tap
 * open click_url. Otherwise it hides both views. The image view is read through imageRef.element
 * when the reply arrives.
 */
package app.ads

import callbacks.RequestErrorListener
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.volley.Response
import com.android.volley.toolbox.ImageRequest
import com.android.volley.toolbox.Volley
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * The banner's counterpart of AdResponseListener: shows the image at img_url in the holder, and a
 * tap on it opens click_url.
 */
class ImageResponseListener(private val imageRef: Ref.ObjectRef<ImageView>, private val layout: ConstraintLayout, private val context: Context
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        // get throws JSONException when a key is missing, and the Boolean cast throws when
        // show_advert holds another type, so a reply needs all three keys.
        val clickUrl: String = response.get("click_url").toString()
        val imageUrl: String = response.get("img_url").toString()
        val showAdvert: Boolean = response.get("show_advert") as Boolean
        if (showAdvert && imageUrl != "") {
            layout.visibility = View.VISIBLE
            imageRef.element.visibility = View.VISIBLE
            // A max width and height of 0 decode the image at full size. The bitmap is delivered
            // later, so the views are already visible before it is set.
            Volley.newRequestQueue(context).add(ImageRequest(imageUrl, { bitmap -> imageRef.element.setImageBitmap(bitmap) },
                0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, RequestErrorListener(14)))
            // Each shown reply sets a new listener, replacing the one from any earlier reply.
            imageRef.element.setOnClickListener {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)))
            }
        } else {
            layout.visibility = View.GONE
            imageRef.element.visibility = View.GONE
        }
    }
}
