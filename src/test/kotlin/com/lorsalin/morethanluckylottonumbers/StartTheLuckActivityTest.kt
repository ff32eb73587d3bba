/*
 * Runs the whole intro on the main looper's clock. It then checks the final images, the logo and
 * the three buttons, and that each button starts its own screen.
 */
package com.lorsalin.morethanluckylottonumbers

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTheLuckActivityTest {
    @Test
    fun introEndsWithLogoAndThreeButtonsThatOpenTheirScreens() {
        val activity = Robolectric.buildActivity(StartTheLuckActivity::class.java).setup().get()
        val binding = activity.binding
        // Before the intro runs, the buttons are INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, binding.btnStars.visibility)

        // The last step is posted at 5000 + 3 × 500 = 6500 ms, so 10 s covers every step and its
        // 400 ms drop-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertEquals(View.GONE, binding.introImage.visibility)
        assertEquals(R.drawable.animated_image_4, shadowOf(binding.animatedImage.drawable).createdFromResId)
        val screens = mapOf(binding.btnStars to DailyHoroscopeActivity::class.java,
            binding.btnLotto to LottoNumbersActivity::class.java,
            binding.btnName to NumerologyActivity::class.java)
        assertEquals(View.VISIBLE, binding.logoView.visibility)
        for ((button, screen) in screens) {
            assertEquals(View.VISIBLE, button.visibility)
            button.performClick()
            // nextStartedActivity removes the intent it returns, so each click is checked against
            // its own screen.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}
