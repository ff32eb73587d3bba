package com.lorsalin.morethanluckylottonumbers

import app.ads.NotificationPermissionCoroutine
import app.ads.StartTheLuckRunnable
import app.ads.VideoStartCoroutine
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import databinding.StartTheLuckBinding
import kotlinx.coroutines.launch

/**
 * The launcher screen: plays the intro through StartTheLuckRunnable, then drops in the logo and the
 * three buttons that open the other screens. It also starts the banner and the video advert.
 */
class StartTheLuckActivity : AppCompatActivity() {

    lateinit var binding: StartTheLuckBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StartTheLuckBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Half a second apart; step 4 (at 2 s) schedules 6, 7, 8, 10 and 11, which hides introImage
        // at 4.5 s, so the logo and the buttons drop in from 5 s on.
        val handler = Handler(Looper.getMainLooper())
        // The index sets the delay, so step 0 runs at 0 s, 4 at 2 s, 9 at 3 s, 12 at 3.5 s and 13
        // at 4 s.
        listOf(0, 1, 2, 3, 4, 5, 9, 12, 13).forEachIndexed { i, step ->
            handler.postDelayed(StartTheLuckRunnable(this, step), 500L * i)
        }
        // This gives 14 at 5 s, 15 at 5.5 s, 16 at 6 s and 17 at 6.5 s, after introImage is hidden
        // at 4.5 s.
        listOf(14, 15, 16, 17).forEachIndexed { i, step ->
            handler.postDelayed(StartTheLuckRunnable(this, step), 5000L + 500L * i)
        }

        // Both run in lifecycleScope, so they are cancelled when the activity is destroyed.
        lifecycleScope.launch { VideoStartCoroutine(this@StartTheLuckActivity, binding.videoView, binding.videoHolder) }
        lifecycleScope.launch { NotificationPermissionCoroutine() }
    }

    /** Makes the view visible and drops it in from above. */
    fun animateDropIn(view: View) {
        // The buttons start INVISIBLE, so the view is shown before it moves.
        view.visibility = View.VISIBLE
        // It starts half a screen above its laid-out place, e.g. -1000 px on a 2000 px screen, and
        // slides to 0 in 400 ms.
        view.translationY = -view.resources.displayMetrics.heightPixels / 2f
        view.animate().translationY(0f).setDuration(400).start()
    }

    fun openDailyHoroscope(view: View) {
        startActivity(Intent(this, DailyHoroscopeActivity::class.java))
    }

    fun openLottoNumbers(view: View) {
        startActivity(Intent(this, LottoNumbersActivity::class.java))
    }

    fun openNumerology(view: View) {
        startActivity(Intent(this, NumerologyActivity::class.java))
    }
}
