package com.lorsalin.morethanluckylottonumbers

import android.os.Looper
import android.view.View
import android.widget.Button
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the app as Android does, lets the intro run and prints the buttons that the start screen shows. */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        val activity = Robolectric.buildActivity(StartTheLuckActivity::class.java).setup().get()
        // 10 s covers the last intro step at 6.5 s and its 400 ms drop-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val binding = activity.binding
        println("Start screen buttons:")
        for (button in listOf<Button>(binding.btnStars, binding.btnLotto, binding.btnName)) {
            // The buttons start INVISIBLE, so only those the intro showed are printed.
            if (button.visibility == View.VISIBLE) println("  [${button.text}]")
        }
    }
}
