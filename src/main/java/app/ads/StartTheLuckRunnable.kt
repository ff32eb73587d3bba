/*
 * Runs one step of the start screen's intro sequence, picked by the step number. Most steps swap
 * the drawable on the intro or animated image, step 11 hides the intro image, and steps 14 to 17
 * drop views in through animateDropIn. Step 5 launches the banner advert loader in the activity's
 * lifecycleScope. Step 4 also posts steps 6, 7, 8, 10 and 11 to the main looper half a second
 * apart, so running step 4 alone plays the remaining intro-image frames and then hides the image.
 */
package app.ads

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorsalin.morethanluckylottonumbers.StartTheLuckActivity
import androidx.lifecycle.lifecycleScope

class StartTheLuckRunnable(private val activity: StartTheLuckActivity, val step:Int): Runnable {
    override fun run() {
        // Any step not listed, such as 18 or a negative, falls to the last branch and sets the
        // intro image again.
        when(step){
            0->{
                activity.binding.animatedImage.setImageResource(2131165403)
            }
            1->{
                activity.binding.introImage.setImageResource(2131165460)
            }
            2->{
                activity.binding.introImage.setImageResource(2131165461)
            }
            3->{
                activity.binding.introImage.setImageResource(2131165462)
            }
            4->{
                activity.binding.introImage.setImageResource(2131165458)
                // Each delay is measured from when step 4 runs, so the frames appear at 0.5, 1,
                // 1.5 and 2 seconds and the image is hidden at 2.5 seconds; step 9 is not among
                // them.
                Handler(Looper.getMainLooper()).postDelayed(
                    StartTheLuckRunnable(activity,6), 500) // 0.5 second
                Handler(Looper.getMainLooper()).postDelayed(
                    StartTheLuckRunnable(activity,7), 1000) // 1 second
                Handler(Looper.getMainLooper()).postDelayed(
                    StartTheLuckRunnable(activity,8), 1500) // 1.5 second
                Handler(Looper.getMainLooper()).postDelayed(
                    StartTheLuckRunnable(activity,10), 2000) // 2 seconds
                Handler(Looper.getMainLooper()).postDelayed(
                    StartTheLuckRunnable(activity,11), 2500)
            }
            // Step 5 launches the advert loader with the banner image view and its holder in the
            // activity's lifecycleScope.
            5->{// Loads the banner advert into the advert holder
                val bannerAdvertImage: ImageView = activity.binding.BannerAdvertImage
                val floatingAdvertHolder: ConstraintLayout = activity.binding.advertholder
                AdLoaderLauncher(activity,
                    "https://ads.example/ads/?sid=AD_SITE_ID_PLACEHOLDER",
                    bannerAdvertImage,
                    floatingAdvertHolder
                ).launch(activity.lifecycleScope)
            }
            6->{
                activity.binding.introImage.setImageResource(2131165459)
            }
            7->{
                activity.binding.introImage.setImageResource(2131165460)
            }
            8->{
                activity.binding.introImage.setImageResource(2131165461)
            }
            9->{
                activity.binding.animatedImage.setImageResource(2131165404)
            }
            10->{
                activity.binding.introImage.setImageResource(2131165462)
            }
            11->{
                // GONE also removes the image from layout, so the views around it can take its
                // space.
                activity.binding.introImage.visibility = View.GONE
            }
            12->{
                activity.binding.animatedImage.setImageResource(2131165405)
            }
            13->{
                activity.binding.animatedImage.setImageResource(2131165406)
            }
            14->{
                // Steps 14 to 17 each hand a single view to animateDropIn: the logo, then
                // btnStars, btnLotto and btnName.
                val button = activity.binding.logoView
                activity.animateDropIn(button)
            }
            15->{
                val button = activity.binding.btnStars
                activity.animateDropIn(button)
            }
            16->{
                val button = activity.binding.btnLotto
                activity.animateDropIn(button)
            }
            17->{
                val button = activity.binding.btnName
                activity.animateDropIn(button)
            }
            else->{
                activity.binding.introImage.setImageResource(2131165459)
            }
        }
    }
}
