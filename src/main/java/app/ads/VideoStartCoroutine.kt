package app.ads

import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorsalin.morethanluckylottonumbers.StartTheLuckActivity
import f5.A_2
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the activity in the shared startTheLuckActivity before the loader starts, so the loader
 * sees this activity.
 */
suspend fun CoroutineScope.VideoStartCoroutine(a: StartTheLuckActivity,b: VideoView,c: ConstraintLayout): Any {
    startTheLuckActivity = a

    // Starts the video advert loader as a child coroutine of this scope
    return A_2.k(this, null, {
        VideoAdLoader(a,b,c)
    }, 3)
}
