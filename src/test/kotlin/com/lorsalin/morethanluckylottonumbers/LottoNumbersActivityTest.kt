/*
 * Drives one draw through the main looper's clock. The test checks that the seven buttons are
 * first cleared and then filled with seven distinct numbers from 1 to 49. It also checks that one
 * sound player starts and is released when the sound ends.
 */
package com.lorsalin.morethanluckylottonumbers

import android.media.MediaPlayer
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowMediaPlayer.State
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LottoNumbersActivityTest {
    @Test
    fun drawShowsSevenDistinctNumbersAndPlaysTheSound() {
        // A device decodes the sound file; under Robolectric the test gives its media info.
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(250, 0) }
        val players = ArrayList<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _: MediaPlayer, shadow: ShadowMediaPlayer -> players.add(shadow) }
        val activity = Robolectric.buildActivity(LottoNumbersActivity::class.java).setup().get()
        val b = activity.binding
        val buttons = listOf(b.numberButton1, b.numberButton2, b.numberButton3, b.numberButton4,
            b.numberButton5, b.numberButton6, b.numberButton7)
        // Marks the buttons so that the clearing steps can be seen.
        buttons.forEach { it.text = "old" }

        activity.findViewById<android.view.View>(R.id.drawButton)!!.performClick()
        // The clearing steps run at 0 to 1000 ms and the draw runs at 1200 ms. After 600 ms only
        // clearing steps have run; another 600 ms reaches 1200 ms and the draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(buttons.all { it.text.isEmpty() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        val numbers = buttons.map { it.text.toString().toInt() }
        assertEquals(7, numbers.toSet().size)
        // Excludes 0, which randomLottoNumber can return.
        assertTrue(numbers.all { it in 1..49 })
        // single() also fails unless exactly one player was created.
        assertEquals(State.STARTED, players.single().state)
        // Once the sound has played, its player is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(State.END, players.single().state)
    }
}
