/*
 * Sends a JSON request for an image ad from inside a coroutine. Volley hands the reply to
 * ImageResponseListener, which gets the image view wrapped in a Ref along with the layout and
 * context. Errors go to RequestErrorListener with the code 14.
 */
package app.ads

import callbacks.RequestErrorListener
import android.content.Context
import android.widget.ImageView
import android.widget.Toast
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class AdLoaderLauncher(private val context: Context,private val adUrl:String,private val imageView: ImageView,private val layout:ConstraintLayout){
    /**
     * The returned Job only covers queueing the request; the reply arrives later through Volley's
     * listeners, outside this coroutine.
     */
    fun launch(adCoroutineScope: CoroutineScope): Job {
        return adCoroutineScope.launch {
            val queue = Volley.newRequestQueue(context)
            try {

                // The view is wrapped in a Ref.ObjectRef, the same holder type AdResponseListener
                // takes for its VideoView.
                val imageRef= Ref.ObjectRef<ImageView>()
                imageRef.element = imageView

                val successListener= ImageResponseListener(imageRef,layout,context)
                queue.add(JsonObjectRequest(adUrl,  successListener , RequestErrorListener(14)))

            }
            catch (error: Error) {
                Toast.makeText(context, "OH NO! $error", Toast.LENGTH_LONG).show()
            }
        }
    }

}
