package callbacks

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

/** Logs a failed advert request with its number; the advert stays hidden. */
class RequestErrorListener(private val requestNumber: Int) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        // AdvertTest finds failures by this tag and the error's text, e.g. ServerError.
        Log.w("RequestErrorListener", "Advert request $requestNumber failed: $error")
    }
}
