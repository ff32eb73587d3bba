package com.lorsalin.morethanluckylottonumbers

import app.ads.LottoNumbersRunnable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import databinding.LottoNumbersBinding
import kotlin.random.Random

/**
 * The lotto draw: the draw button clears the seven number buttons six times and then shows seven
 * distinct numbers, through LottoNumbersRunnable.
 */
class LottoNumbersActivity : AppCompatActivity() {

    lateinit var binding: LottoNumbersBinding

    companion object {
        /** A random whole number from 0 to 49. */
        fun randomLottoNumber(): Int = Random.nextInt(50)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LottoNumbersBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /** Posts steps 0 to 5 (each clears the buttons), then step 6 (the draw), 0.2 s apart. */
    fun drawNumbers(view: View) {
        // The main looper runs every step on the UI thread, where the buttons may be touched.
        val handler = Handler(Looper.getMainLooper())
        for (step in 0..6) {
            // The delays are 0, 200, …, 1200 ms, so the draw lands at 1.2 s.
            handler.postDelayed(LottoNumbersRunnable(this, step), 200L * step)
        }
    }
}
