/*
 * Inflates activity_start_the_luck and finds, by id, the intro images, the logo, the three
 * navigation buttons, the banner views and the video advert views. Only inflate can construct it.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorsalin.morethanluckylottonumbers.R

/** Views of res/layout/activity_start_the_luck.xml. */
class StartTheLuckBinding private constructor(val root: ConstraintLayout) {
    /**
     * The intro steps change these two views. StartTheLuckActivityTest expects animatedImage to
     * end on animated_image_4 and introImage to end GONE.
     */
    val animatedImage: ImageView = root.findViewById(R.id.animatedImage)!!
    val introImage: ImageView = root.findViewById(R.id.introImage)!!
    val logoView: ImageView = root.findViewById(R.id.logoView)!!
    /**
     * The three buttons start INVISIBLE and are shown by the drop-in steps.
     */
    val btnStars: Button = root.findViewById(R.id.btnStars)!!
    val btnLotto: Button = root.findViewById(R.id.btnLotto)!!
    val btnName: Button = root.findViewById(R.id.btnName)!!
    val BannerAdvertImage: ImageView = root.findViewById(R.id.BannerAdvertImage)!!
    val advertholder: ConstraintLayout = root.findViewById(R.id.advertholder)!!
    /**
     * videoView and videoHolder are handed together to VideoStartCoroutine.
     */
    val videoView: VideoView = root.findViewById(R.id.videoView)!!
    val videoHolder: ConstraintLayout = root.findViewById(R.id.videoHolder)!!

    companion object {
        fun inflate(inflater: LayoutInflater) =
            StartTheLuckBinding(inflater.inflate(R.layout.activity_start_the_luck, null, false) as ConstraintLayout)
    }
}
