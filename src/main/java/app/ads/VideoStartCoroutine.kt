package app.ads

import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorsalin.morethanluckylottonumbers.StartTheLuckActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The start screen that VideoStartCoroutine last started the video advert for. */
lateinit var startTheLuckActivity: StartTheLuckActivity

/**
 * Stores the activity in the shared startTheLuckActivity before the loader starts, so the loader
 * sees this activity.
 */
suspend fun CoroutineScope.VideoStartCoroutine(activity: StartTheLuckActivity,videoView: VideoView,layout: ConstraintLayout): Job {
    startTheLuckActivity = activity

    // Starts the video advert loader as a child coroutine of this scope
    return launch {
        VideoAdLoader(activity,videoView,layout).load()
    }
}
