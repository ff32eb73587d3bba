/*
 * Shows the eight lucky numbers stored for one zodiac sign, with that sign's picture, a note on
 * numbers to avoid and today's date, then plays a short sound and starts loading an advert.
 * onCreate drives everything. It reads the requested sign name from a private preferences file. In
 * the branch for that sign it sets the image and reads eight integer keys. It hands them to
 * showLuckyNumbers, which fills the number views and picks the description. showLuckyNumbers and
 * CloseAdvert read the binding, so they rely on onCreate having run first, while goBack only opens
 * the start screen.
 */
package com.lorsalin.morethanluckylottonumbers

import app.ads.AdLoaderLauncher
import databinding.HoroscopeViewBinding

import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import java.text.SimpleDateFormat
import java.util.Calendar

class HoroscopeViewActivity : AppCompatActivity() {
    /**
     * Name of the private SharedPreferences file opened in onCreate; the sign name and every
     * number key are read from this one file, so it must match the file they are written to.
     */
    private val packageName = "com.lorsalin.morethanluckylottonumbers"

    /**
     * Assigned in onCreate before any view is touched; being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : HoroscopeViewBinding
    /**
     * Assigned in onCreate and read only there, for the sign name and its eight numbers.
     */
    private lateinit var preferences : SharedPreferences

    /**
     * Opens StartTheLuckActivity with a plain intent. No flags are set and finish() is not called,
     * so this screen stays under the new one in the task. The View parameter is unused; it gives
     * the signature a layout onClick attribute calls.
     */
    fun goBack(view: View) {
        val intent = Intent(this@HoroscopeViewActivity, StartTheLuckActivity::class.java)
        startActivity(intent);
    }

    /**
     * Collapses the advert holder with GONE, so it takes no space in the layout; the banner image
     * inside is not touched itself. Like goBack, it takes a View only to fit an onClick handler.
     */
    fun CloseAdvert(view: View) {
        binding.advertholder.visibility = View.GONE
    }

    /**
     * Writes the eight numbers into their views as plain decimal text, then sets the description
     * for the sign. onCreate reads each number with a default of 0, so a key that was never stored
     * shows as 0 here.
     */
    fun showLuckyNumbers(number1: Int, number2: Int, number3: Int, number4: Int, number5: Int, number6: Int, number7: Int, number8: Int, chosenSign: String) {
        binding.number1.text = number1.toString()
        binding.number2.text = number2.toString()
        binding.number3.text = number3.toString()
        binding.number4.text = number4.toString()
        binding.number5.text = number5.toString()
        binding.number6.text = number6.toString()
        binding.number7.text = number7.toString()
        binding.number8.text = number8.toString()

        // Matching is exact and case-sensitive, and there is no else branch: a name outside these
        // twelve leaves the description as the layout set it. onCreate calls this only from the
        // branch with the same name, so from there a case always matches.
        when (chosenSign) {
            "Aquarius" -> {
                // Only the text changes; the numbers shown above are not compared with the number
                // the text says to avoid.
                binding.description.text = "Avoid 9. The number 9 is considered bad luck in Japan. That’s because the pronunciation of this number reminds them of the words suffering and torture. Nobody wants to go through that in life, which is why they don’t like this number."
            }
            "Aries" -> {
                binding.description.text = "Avoid 17. 17 is highly unfavorable in Italy? Italians believe it unlucky because you can write “17” as “XVII” in Roman numbers. The problem with that is that it’s an anagram of “VIXI,” which means that “life is over” in the Italian language."
            }
            "Taurus" -> {
                binding.description.text = "Avoid 4. The number 4 is unfavorable in China, Korea, and Japan. That’s because its pronunciation reminds of the word “death.” Additionally, the famous Horsemen of the Apocalypse came as a group of four. That’s why many hotels and buildings in the Far East don’t have the fourth floor."
            }
            "Gemini" -> {
                binding.description.text = "Avoid 13. The history of this number bringing bad luck goes back to the Mayan civilization. The end of their calendar is related to “13,” which is why people started seeing this number as a sign of bad fortune."
            }
            "Cancer" -> {
                binding.description.text = "A Cancer always relies on intuition, which is why they trust their gut. However, some calculations indicate that the famous number “13” is a figure that this sign should avoid. The reason behind that is simple – Cancers believe in symbolism. The number “13” has a bad reputation, which is why it might be best to avoid it. "
            }
            "Leo" -> {
                binding.description.text = "Avoid numbers you believe bring bad luck. Leo is a natural leader with a self-confidence that’s often beyond a reasonable level. As such, they have a belief that there are no numbers they should avoid. "
            }
            "Virgo" -> {
                binding.description.text = "Avoid 7. Rather stick to higher numbers above 10 "
            }
            "Libra" -> {
                binding.description.text = "Avoid 19. Scales are the symbol of a Libra, which means they are all about balance. If there’s a number to avoid, that would be 19. If you observe single digits, those figures would be opposite ends, with “1” on the left and “9” on the right. The same is true for 91"
            }
            "Scorpio" -> {
                binding.description.text = "Avoid numbers that repeat themselves. Avoid “11, 22, 33,” and so on."
            }
            "Sagittarius" -> {
                binding.description.text = "Avoid 6's. 6 and 66 aren’t the favorites of this sign."
            }
            "Capricorn" -> {
                binding.description.text = "Avoid 13, 20 and 69."
            }
            "Pisces" -> {
                binding.description.text = "Avoid 39. In Afghanistan 39 is believed to be bad luck. That’s because its pronunciation reminds them of the words “dead cow.” It’s not the most pleasant thing to hear, so it’s clear why they find it unlucky."
            }
        }//end of when chosen Sign.
    }

    /**
     * Sets the screen up in a fixed order: layout, full-screen mode, stored sign and numbers, date
     * line, sound, then adverts. setContentView has to follow inflate so that binding.root is the
     * view shown and the binding fields refer to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HoroscopeViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // From API 30 the status bar is hidden through the window's insets controller; the safe
        // call means nothing is hidden when the controller is null. Older versions use the
        // deprecated full-screen flag, passed as both value and mask so only that flag changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } //hides the status bar

        // The length is in pixels, not density-independent units, so the fade covers a different
        // share of the view on screens of different density.
        binding.scrollView.setFadingEdgeLength(150)

        // MODE_PRIVATE limits the file to this app. The sign name is read with an empty default. A
        // missing, empty or unknown name matches no branch below, so the image, numbers and
        // description keep the values the layout gives them.
        preferences = getSharedPreferences(packageName, MODE_PRIVATE)
        val chosenSign = preferences.getString("RequestedZodiacSign", "")

        //get the correct lucky numbers
        when (chosenSign) {
            "Aquarius" -> {
                // Every branch follows one pattern: set the sign's drawable, then read keys made
                // of the sign name plus Number1 to Number8, e.g. "AquariusNumber3", each
                // defaulting to 0. Adding a sign means a branch here, a drawable and a description
                // case in showLuckyNumbers.
                binding.zodiacImage.setImageResource(R.drawable.aquarius)

                val number1 = preferences.getInt("AquariusNumber1", 0)
                val number2 = preferences.getInt("AquariusNumber2", 0)
                val number3 = preferences.getInt("AquariusNumber3", 0)
                val number4 = preferences.getInt("AquariusNumber4", 0)
                val number5 = preferences.getInt("AquariusNumber5", 0)
                val number6 = preferences.getInt("AquariusNumber6", 0)
                val number7 = preferences.getInt("AquariusNumber7", 0)
                val number8 = preferences.getInt("AquariusNumber8", 0)

                showLuckyNumbers(number1, number2, number3, number4, number5, number6, number7, number8, chosenSign)
            }
            "Aries" -> {
                binding.zodiacImage.setImageResource(R.drawable.aries)

                val number1 = preferences.getInt("AriesNumber1", 0)
                val number2 = preferences.getInt("AriesNumber2", 0)
                val number3 = preferences.getInt("AriesNumber3", 0)
                val number4 = preferences.getInt("AriesNumber4", 0)
                val number5 = preferences.getInt("AriesNumber5", 0)
                val number6 = preferences.getInt("AriesNumber6", 0)
                val number7 = preferences.getInt("AriesNumber7", 0)
                val number8 = preferences.getInt("AriesNumber8", 0)

                showLuckyNumbers(number1, number2, number3, number4, number5, number6, number7, number8, chosenSign)
            }
            "Taurus" -> {
                binding.zodiacImage.setImageResource(R.drawable.taurus)

                val number1 = preferences.getInt("TaurusNumber1", 0)
                val number2 = preferences.getInt("TaurusNumber2", 0)
                val number3 = preferences.getInt("TaurusNumber3", 0)
                val number4 = preferences.getInt("TaurusNumber4", 0)
                val number5 = preferences.getInt("TaurusNumber5", 0)
                val number6 = preferences.getInt("TaurusNumber6", 0)
                val number7 = preferences.getInt("TaurusNumber7", 0)
                val number8 = preferences.getInt("TaurusNumber8", 0)

                showLuckyNumbers(number1, number2, number3, number4, number5, number6, number7, number8, chosenSign)
            }
            "Gemini" -> {
                binding.zodiacImage.setImageResource(R.drawable.gemini)

                val number1 = preferences.getInt("GeminiNumber1", 0)
                val number2 = preferences.getInt("GeminiNumber2", 0)
                val number3 = preferences.getInt("GeminiNumber3", 0)
                val number4 = preferences.getInt("GeminiNumber4", 0)
                val number5 = preferences.getInt("GeminiNumber5", 0)
                val number6 = preferences.getInt("GeminiNumber6", 0)
                val number7 = preferences.getInt("GeminiNumber7", 0)
                val number8 = preferences.getInt("GeminiNumber8", 0)

                showLuckyNumbers(number1, number2, number3, number4, number5, number6, number7, number8, chosenSign)
            }
            "Cancer" -> {
                binding.zodiacImage.setImageResource(R.drawable.cancer)

                val number1 = preferences.getInt("CancerNumber1", 0)
                val number2 = preferences.getInt("CancerNumber2", 0)
                val number3 = preferences.getInt("CancerNumber3", 0)
                val number4 = preferences.getInt("CancerNumber4", 0)
                val number5 = preferences.getInt("CancerNumber5", 0)
                val number6 = preferences.getInt("CancerNumber6", 0)
                val number7 = preferences.getInt("CancerNumber7", 0)
                val number8 = preferences.getInt("CancerNumber8", 0)

                showLuckyNumbers(number1, number2, number3, number4, number5, number6, number7, number8, chosenSign)
            }
            "Leo" -> {
                binding.zodiacImage.setImageResource(R.drawable.leo)

                val number1 = preferences.getInt("LeoNumber1", 0)
                val number2 = preferences.getInt("LeoNumber2", 0)
                val number3 = preferences.getInt("LeoNumber3", 0)
                val number4 = preferences.getInt("LeoNumber4", 0)
                val number5 = preferences.getInt("LeoNumber5", 0)
                val number6 = preferences.getInt("LeoNumber6", 0)
                val number7 = preferences.getInt("LeoNumber7", 0)
                val number8 = preferences.getInt("LeoNumber8", 0)

                showLuckyNumbers(number1, number2, number3, number4, number5, number6, number7, number8, chosenSign)
            }
            "Virgo" -> {
                binding.zodiacImage.setImageResource(R.drawable.virgo)

                val number1 = preferences.getInt("VirgoNumber1", 0)
                val number2 = preferences.getInt("VirgoNumber2", 0)
                val number3 = preferences.getInt("VirgoNumber3", 0)
                val number4 = preferences.getInt("VirgoNumber4", 0)
                val number5 = preferences.getInt("VirgoNumber5", 0)
                val number6 = preferences.getInt("VirgoNumber6", 0)
                val number7 = preferences.getInt("VirgoNumber7", 0)
                val number8 = preferences.getInt("VirgoNumber8", 0)

                showLuckyNumbers(number1, number2, number3, number4, number5, number6, number7, number8, chosenSign)
            }
            "Libra" -> {
                binding.zodiacImage.setImageResource(R.drawable.libra)

                val number1 = preferences.getInt("LibraNumber1", 0)
                val number2 = preferences.getInt("LibraNumber2", 0)
                val number3 = preferences.getInt("LibraNumber3", 0)
                val number4 = preferences.getInt("LibraNumber4", 0)
                val number5 = preferences.getInt("LibraNumber5", 0)
                val number6 = preferences.getInt("LibraNumber6", 0)
                val number7 = preferences.getInt("LibraNumber7", 0)
                val number8 = preferences.getInt("LibraNumber8", 0)

                showLuckyNumbers(number1, number2, number3, number4, number5, number6, number7, number8, chosenSign)
            }
            "Scorpio" -> {
                binding.zodiacImage.setImageResource(R.drawable.scorpio)

                val number1 = preferences.getInt("ScorpioNumber1", 0)
                val number2 = preferences.getInt("ScorpioNumber2", 0)
                val number3 = preferences.getInt("ScorpioNumber3", 0)
                val number4 = preferences.getInt("ScorpioNumber4", 0)
                val number5 = preferences.getInt("ScorpioNumber5", 0)
                val number6 = preferences.getInt("ScorpioNumber6", 0)
                val number7 = preferences.getInt("ScorpioNumber7", 0)
                val number8 = preferences.getInt("ScorpioNumber8", 0)

                showLuckyNumbers(number1, number2, number3, number4, number5, number6, number7, number8, chosenSign)
            }
            "Sagittarius" -> {
                binding.zodiacImage.setImageResource(R.drawable.sagittarius)

                val number1 = preferences.getInt("SagittariusNumber1", 0)
                val number2 = preferences.getInt("SagittariusNumber2", 0)
                val number3 = preferences.getInt("SagittariusNumber3", 0)
                val number4 = preferences.getInt("SagittariusNumber4", 0)
                val number5 = preferences.getInt("SagittariusNumber5", 0)
                val number6 = preferences.getInt("SagittariusNumber6", 0)
                val number7 = preferences.getInt("SagittariusNumber7", 0)
                val number8 = preferences.getInt("SagittariusNumber8", 0)

                showLuckyNumbers(number1, number2, number3, number4, number5, number6, number7, number8, chosenSign)
            }
            "Capricorn" -> {
                binding.zodiacImage.setImageResource(R.drawable.capricorn)

                val number1 = preferences.getInt("CapricornNumber1", 0)
                val number2 = preferences.getInt("CapricornNumber2", 0)
                val number3 = preferences.getInt("CapricornNumber3", 0)
                val number4 = preferences.getInt("CapricornNumber4", 0)
                val number5 = preferences.getInt("CapricornNumber5", 0)
                val number6 = preferences.getInt("CapricornNumber6", 0)
                val number7 = preferences.getInt("CapricornNumber7", 0)
                val number8 = preferences.getInt("CapricornNumber8", 0)

                showLuckyNumbers(number1, number2, number3, number4, number5, number6, number7, number8, chosenSign)
            }
            "Pisces" -> {
                binding.zodiacImage.setImageResource(R.drawable.pisces)

                val number1 = preferences.getInt("PiscesNumber1", 0)
                val number2 = preferences.getInt("PiscesNumber2", 0)
                val number3 = preferences.getInt("PiscesNumber3", 0)
                val number4 = preferences.getInt("PiscesNumber4", 0)
                val number5 = preferences.getInt("PiscesNumber5", 0)
                val number6 = preferences.getInt("PiscesNumber6", 0)
                val number7 = preferences.getInt("PiscesNumber7", 0)
                val number8 = preferences.getInt("PiscesNumber8", 0)

                showLuckyNumbers(number1, number2, number3, number4, number5, number6, number7, number8, chosenSign)
            }
        }//end of when chosen Sign.

        //Get current month and day of month
        val c = Calendar.getInstance()
        // The pattern MMMM gives the full month name, e.g. "March" in English. No locale is
        // passed, so the name follows the device's default locale, and the Calendar uses the
        // default time zone.
        val df = SimpleDateFormat("MMMM")
        val formattedMonth = df.format(c.time)
        val day = c.get(Calendar.DAY_OF_MONTH) //Day of month (1-31)

        // Built as the today_month string, a space, the day, a space and the month name. Day 5 of
        // March gives the today_month text followed by "5 March". The date is read once here, so
        // it does not change if the screen stays open past midnight.
        binding.dateText.text = getString(R.string.today_month) + " " + day + " " + formattedMonth

        // The player is started once per onCreate, so recreating the activity starts the sound
        // again; it is released once the sound has played.
        val mp = MediaPlayer.create(this, R.raw.adds)
        // The listener is given the same player, so it releases itself after the sound ends.
        mp.setOnCompletionListener { it.release() }
        // MediaPlayer.create returns an already prepared player, so start can follow at once
        // without a prepare call.
        mp.start()

        // Both advert views start hidden here and stay hidden until AdLoaderLauncher shows them.
        binding.BannerAdvertImage.visibility = ImageView.INVISIBLE
        // INVISIBLE keeps the banner's space inside the holder, while GONE removes the holder
        // itself from the layout.
        binding.advertholder.visibility = View.GONE

        // Address the advert is requested from; it is passed to AdLoaderLauncher as it stands.
        val url = "https://app.myadsportal.com/ads/?sid=YOUR_SITE_ID"
        // The launch runs in lifecycleScope, which is cancelled when this activity is destroyed,
        // so its work does not outlive the screen. Recreating the activity runs onCreate again and
        // starts a new launch.
        AdLoaderLauncher(this, url, binding.BannerAdvertImage, binding.advertholder).launch(lifecycleScope)

    }//end of OnCreate

}
