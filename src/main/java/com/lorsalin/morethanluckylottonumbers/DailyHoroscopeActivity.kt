/*
 * Shows today's date, fills SharedPreferences once per date with per-sign values, and opens
 * HoroscopeViewActivity for the sign the user taps. onCreate compares the formatted date with the
 * stored "SavedDate". On a mismatch it asks ListFactory for one list per sign and writes each
 * list's twelve entries under keys built from the sign name and a category. onClickZodiacSign
 * stores the chosen sign name under "RequestedZodiacSign" in the same preferences file and then
 * starts the next activity. Both methods reopen the preferences file named by PREFS_NAME, which is
 * the only state they share besides the view binding.
 */
package com.lorsalin.morethanluckylottonumbers

import app.ads.AdLoaderLauncher
import common.ListFactory
import common.DailyHoroscopeBinding

import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import java.text.SimpleDateFormat
import java.util.Calendar

class DailyHoroscopeActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, so CloseAdvert and any other use must come after onCreate, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DailyHoroscopeBinding
    /**
     * Reassigned in onCreate and in onClickZodiacSign, each time to the same private file, so
     * whichever assignment ran last gives the same storage.
     */
    private lateinit var preferences: SharedPreferences

    companion object {
        /**
         * Name of the one preferences file every read and write in this class uses; the stored
         * date, the per-sign values and the requested sign all live together in it.
         */
        private const val PREFS_NAME = "com.lorsalin.morethanluckylottonumbers"
    }

    /**
     * Hides the whole banner holder with GONE so the layout reclaims its space. The single View
     * parameter gives the method the public shape that a layout onClick attribute requires.
     */
    fun CloseAdvert(view: View) {
        binding.advertholder.visibility = View.GONE
    }

    /**
     * Plays a sound, records which sign button was pressed, then opens the horoscope view. The
     * sign is passed through preferences rather than as an Intent extra.
     */
    fun onClickZodiacSign(view: View) {

        // A new player is created on every tap. The completion listener releases each one after it
        // finishes, so repeated taps do not keep finished players alive.
        val explosionSound = MediaPlayer.create(this, R.raw.explosion)
        explosionSound.setOnCompletionListener { it.release() }
        explosionSound.start()

        preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        var editor = preferences.edit()


        // Maps the tapped button's id to the sign's name. There is no else branch, so an id not
        // listed writes nothing, the previously stored sign stays, and the next screen still
        // opens. Each name here matches the key prefix onCreate uses, for example "Leo" with
        // "LeoHealth".
        when (view.id) {

            R.id.AriesButton    -> editor.putString("RequestedZodiacSign", "Aries")
            R.id.TaurusButton   -> editor.putString("RequestedZodiacSign", "Taurus")
            R.id.GeminiButton   -> editor.putString("RequestedZodiacSign", "Gemini")
            R.id.CancerButton   -> editor.putString("RequestedZodiacSign", "Cancer")
            R.id.LeoButton      -> editor.putString("RequestedZodiacSign", "Leo")
            R.id.VirgoButton    -> editor.putString("RequestedZodiacSign", "Virgo")
            R.id.LibraButton    -> editor.putString("RequestedZodiacSign", "Libra")
            R.id.ScorpioButton  -> editor.putString("RequestedZodiacSign", "Scorpio")
            R.id.SagittariusButton -> editor.putString("RequestedZodiacSign", "Sagittarius")
            R.id.CapricornButton     -> editor.putString("RequestedZodiacSign", "Capricorn")
            R.id.AquariusButton    -> editor.putString("RequestedZodiacSign", "Aquarius")
            R.id.PiscesButton    -> editor.putString("RequestedZodiacSign", "Pisces")

        }

        // apply updates the in-memory preferences at once and writes to disk in the background. A
        // read of the same file in this process after this line already sees the new sign.
        editor.apply()
        // Started only after the edit is applied, so the launched screen finds the sign that was
        // just chosen.
        startActivity(Intent(this, HoroscopeViewActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DailyHoroscopeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On API 30 and later the status bar is hidden through the insets controller. The safe
        // call skips hiding if that controller is null. Older versions fall back to the fullscreen
        // window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.insetsController?.hide(
            WindowInsets.Type.statusBars()) else window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Length in pixels of the fade drawn at the scroll view's top and bottom edges.
        binding.scrollView.setFadingEdgeLength(150)


        val calendarInstance = Calendar.getInstance()
        // SimpleDateFormat without an explicit locale uses the device's default, so the month name
        // follows the device language.
        val month = SimpleDateFormat("MMMM").format(calendarInstance.time)
        val day = calendarInstance.get(Calendar.DAY_OF_MONTH)
        // Built as day then month name. For example, day 7 in March gives "7 March". This string
        // is both the on-screen date and the value compared with "SavedDate". It holds no year,
        // and a change of device language changes the month word and therefore the string.
        val newCurrentDate = "$day $month"
        binding.dateTextView.text = newCurrentDate


        preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)


        // New values are generated and stored only once per day
        val intermediateResultDate: String? = preferences.getString("SavedDate", "")
        // Any difference from the stored string, including a new day or a different month name,
        // triggers a full regeneration. When the strings are equal, this block is skipped and
        // yesterday's work is kept.
        if (intermediateResultDate != newCurrentDate) {
            var editor: SharedPreferences.Editor = preferences.edit()
            // The date is saved with its own apply before the values are generated and written
            // with a second editor.
            editor.putString("SavedDate", newCurrentDate)
            editor.apply()


            // Each sign gets the result of its own call, not a shared list. Indexes 0 through 11
            // are read below, so every returned list must hold at least twelve entries, or an
            // IndexOutOfBoundsException is thrown here in onCreate.
            val AriesValues = ListFactory.createHoroscopeValues()
            val TaurusValues = ListFactory.createHoroscopeValues()
            val GeminiValues = ListFactory.createHoroscopeValues()
            val CancerValues = ListFactory.createHoroscopeValues()
            val LeoValues = ListFactory.createHoroscopeValues()
            val VirgoValues = ListFactory.createHoroscopeValues()
            val LibraValues = ListFactory.createHoroscopeValues()
            val ScorpioValues = ListFactory.createHoroscopeValues()
            val SagittariusValues = ListFactory.createHoroscopeValues()
            val CapricornValues = ListFactory.createHoroscopeValues()
            val AquariousValues = ListFactory.createHoroscopeValues()
            val PiscesValues = ListFactory.createHoroscopeValues()


            // Reopens the same file and starts a second editor. The first editor was already
            // applied, so the date and the values are written in two separate commits.
            this.preferences = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
            editor = this.preferences.edit()

            // Index layout used for every sign: 0 Health, 1 Love, 2 Work, 3 Luck, and 4 through 11
            // map to Number1 through Number8. For example, index 4 becomes "AriesNumber1" and
            // index 11 becomes "AriesNumber8". The blocks for the other signs follow the same
            // mapping.
            editor.putInt("AriesHealth", AriesValues[0])
            editor.putInt("AriesLove", AriesValues[1])
            editor.putInt("AriesWork", AriesValues[2])
            editor.putInt("AriesLuck", AriesValues[3])
            editor.putInt("AriesNumber1", AriesValues[4])
            editor.putInt("AriesNumber2", AriesValues[5])
            editor.putInt("AriesNumber3", AriesValues[6])
            editor.putInt("AriesNumber4", AriesValues[7])
            editor.putInt("AriesNumber5", AriesValues[8])
            editor.putInt("AriesNumber6", AriesValues[9])
            editor.putInt("AriesNumber7", AriesValues[10])
            editor.putInt("AriesNumber8", AriesValues[11])


            editor.putInt("TaurusHealth", TaurusValues[0])
            editor.putInt("TaurusLove", TaurusValues[1])
            editor.putInt("TaurusWork", TaurusValues[2])
            editor.putInt("TaurusLuck", TaurusValues[3])
            editor.putInt("TaurusNumber1", TaurusValues[4])
            editor.putInt("TaurusNumber2", TaurusValues[5])
            editor.putInt("TaurusNumber3", TaurusValues[6])
            editor.putInt("TaurusNumber4", TaurusValues[7])
            editor.putInt("TaurusNumber5", TaurusValues[8])
            editor.putInt("TaurusNumber6", TaurusValues[9])
            editor.putInt("TaurusNumber7", TaurusValues[10])
            editor.putInt("TaurusNumber8", TaurusValues[11])


            editor.putInt("GeminiHealth", GeminiValues[0])
            editor.putInt("GeminiLove", GeminiValues[1])
            editor.putInt("GeminiWork", GeminiValues[2])
            editor.putInt("GeminiLuck", GeminiValues[3])
            editor.putInt("GeminiNumber1", GeminiValues[4])
            editor.putInt("GeminiNumber2", GeminiValues[5])
            editor.putInt("GeminiNumber3", GeminiValues[6])
            editor.putInt("GeminiNumber4", GeminiValues[7])
            editor.putInt("GeminiNumber5", GeminiValues[8])
            editor.putInt("GeminiNumber6", GeminiValues[9])
            editor.putInt("GeminiNumber7", GeminiValues[10])
            editor.putInt("GeminiNumber8", GeminiValues[11])


            editor.putInt("CancerHealth", CancerValues[0])
            editor.putInt("CancerLove", CancerValues[1])
            editor.putInt("CancerWork", CancerValues[2])
            editor.putInt("CancerLuck", CancerValues[3])
            editor.putInt("CancerNumber1", CancerValues[4])
            editor.putInt("CancerNumber2", CancerValues[5])
            editor.putInt("CancerNumber3", CancerValues[6])
            editor.putInt("CancerNumber4", CancerValues[7])
            editor.putInt("CancerNumber5", CancerValues[8])
            editor.putInt("CancerNumber6", CancerValues[9])
            editor.putInt("CancerNumber7", CancerValues[10])
            editor.putInt("CancerNumber8", CancerValues[11])


            editor.putInt("LeoHealth", LeoValues[0])
            editor.putInt("LeoLove", LeoValues[1])
            editor.putInt("LeoWork", LeoValues[2])
            editor.putInt("LeoLuck", LeoValues[3])
            editor.putInt("LeoNumber1", LeoValues[4])
            editor.putInt("LeoNumber2", LeoValues[5])
            editor.putInt("LeoNumber3", LeoValues[6])
            editor.putInt("LeoNumber4", LeoValues[7])
            editor.putInt("LeoNumber5", LeoValues[8])
            editor.putInt("LeoNumber6", LeoValues[9])
            editor.putInt("LeoNumber7", LeoValues[10])
            editor.putInt("LeoNumber8", LeoValues[11])


            editor.putInt("VirgoHealth", VirgoValues[0])
            editor.putInt("VirgoLove", VirgoValues[1])
            editor.putInt("VirgoWork", VirgoValues[2])
            editor.putInt("VirgoLuck", VirgoValues[3])
            editor.putInt("VirgoNumber1", VirgoValues[4])
            editor.putInt("VirgoNumber2", VirgoValues[5])
            editor.putInt("VirgoNumber3", VirgoValues[6])
            editor.putInt("VirgoNumber4", VirgoValues[7])
            editor.putInt("VirgoNumber5", VirgoValues[8])
            editor.putInt("VirgoNumber6", VirgoValues[9])
            editor.putInt("VirgoNumber7", VirgoValues[10])
            editor.putInt("VirgoNumber8", VirgoValues[11])


            editor.putInt("LibraHealth", LibraValues[0])
            editor.putInt("LibraLove", LibraValues[1])
            editor.putInt("LibraWork", LibraValues[2])
            editor.putInt("LibraLuck", LibraValues[3])
            editor.putInt("LibraNumber1", LibraValues[4])
            editor.putInt("LibraNumber2", LibraValues[5])
            editor.putInt("LibraNumber3", LibraValues[6])
            editor.putInt("LibraNumber4", LibraValues[7])
            editor.putInt("LibraNumber5", LibraValues[8])
            editor.putInt("LibraNumber6", LibraValues[9])
            editor.putInt("LibraNumber7", LibraValues[10])
            editor.putInt("LibraNumber8", LibraValues[11])


            editor.putInt("ScorpioHealth", ScorpioValues[0])
            editor.putInt("ScorpioLove", ScorpioValues[1])
            editor.putInt("ScorpioWork", ScorpioValues[2])
            editor.putInt("ScorpioLuck", ScorpioValues[3])
            editor.putInt("ScorpioNumber1", ScorpioValues[4])
            editor.putInt("ScorpioNumber2", ScorpioValues[5])
            editor.putInt("ScorpioNumber3", ScorpioValues[6])
            editor.putInt("ScorpioNumber4", ScorpioValues[7])
            editor.putInt("ScorpioNumber5", ScorpioValues[8])
            editor.putInt("ScorpioNumber6", ScorpioValues[9])
            editor.putInt("ScorpioNumber7", ScorpioValues[10])
            editor.putInt("ScorpioNumber8", ScorpioValues[11])


            editor.putInt("SagittariusHealth", SagittariusValues[0])
            editor.putInt("SagittariusLove", SagittariusValues[1])
            editor.putInt("SagittariusWork", SagittariusValues[2])
            editor.putInt("SagittariusLuck", SagittariusValues[3])
            editor.putInt("SagittariusNumber1", SagittariusValues[4])
            editor.putInt("SagittariusNumber2", SagittariusValues[5])
            editor.putInt("SagittariusNumber3", SagittariusValues[6])
            editor.putInt("SagittariusNumber4", SagittariusValues[7])
            editor.putInt("SagittariusNumber5", SagittariusValues[8])
            editor.putInt("SagittariusNumber6", SagittariusValues[9])
            editor.putInt("SagittariusNumber7", SagittariusValues[10])
            editor.putInt("SagittariusNumber8", SagittariusValues[11])


            editor.putInt("CapricornHealth", CapricornValues[0])
            editor.putInt("CapricornLove", CapricornValues[1])
            editor.putInt("CapricornWork", CapricornValues[2])
            editor.putInt("CapricornLuck", CapricornValues[3])
            editor.putInt("CapricornNumber1", CapricornValues[4])
            editor.putInt("CapricornNumber2", CapricornValues[5])
            editor.putInt("CapricornNumber3", CapricornValues[6])
            editor.putInt("CapricornNumber4", CapricornValues[7])
            editor.putInt("CapricornNumber5", CapricornValues[8])
            editor.putInt("CapricornNumber6", CapricornValues[9])
            editor.putInt("CapricornNumber7", CapricornValues[10])
            editor.putInt("CapricornNumber8", CapricornValues[11])


            // The keys use the prefix "Aquarius", the same spelling onClickZodiacSign stores for
            // the Aquarius button, while the values come from AquariousValues.
            editor.putInt("AquariusHealth", AquariousValues[0])
            editor.putInt("AquariusLove", AquariousValues[1])
            editor.putInt("AquariusWork", AquariousValues[2])
            editor.putInt("AquariusLuck", AquariousValues[3])
            editor.putInt("AquariusNumber1", AquariousValues[4])
            editor.putInt("AquariusNumber2", AquariousValues[5])
            editor.putInt("AquariusNumber3", AquariousValues[6])
            editor.putInt("AquariusNumber4", AquariousValues[7])
            editor.putInt("AquariusNumber5", AquariousValues[8])
            editor.putInt("AquariusNumber6", AquariousValues[9])
            editor.putInt("AquariusNumber7", AquariousValues[10])
            editor.putInt("AquariusNumber8", AquariousValues[11])


            editor.putInt("PiscesHealth", PiscesValues[0])
            editor.putInt("PiscesLove", PiscesValues[1])
            editor.putInt("PiscesWork", PiscesValues[2])
            editor.putInt("PiscesLuck", PiscesValues[3])
            editor.putInt("PiscesNumber1", PiscesValues[4])
            editor.putInt("PiscesNumber2", PiscesValues[5])
            editor.putInt("PiscesNumber3", PiscesValues[6])
            editor.putInt("PiscesNumber4", PiscesValues[7])
            editor.putInt("PiscesNumber5", PiscesValues[8])
            editor.putInt("PiscesNumber6", PiscesValues[9])
            editor.putInt("PiscesNumber7", PiscesValues[10])
            editor.putInt("PiscesNumber8", PiscesValues[11])

            // One apply commits all 144 puts, twelve keys for each of the twelve signs. Within
            // this editor, the values for every sign are saved together.
            editor.apply()

        }

        // INVISIBLE keeps the image's layout space, while GONE on the holder removes the whole
        // banner from the layout. Both start hidden before being handed to AdLoaderLauncher.
        binding.BannerAdvertImage.visibility = View.INVISIBLE
        binding.advertholder.visibility = View.GONE

        // The loader receives the activity, a banner URL, the image and its holder, which both
        // start hidden. The banner stays hidden unless the loader changes them. Work launched in
        // lifecycleScope is cancelled when this activity is destroyed.
        AdLoaderLauncher(
            this,
            "https://app.banners.example/ads/?sid=YOUR_SID_HERE",
            binding.BannerAdvertImage,
            binding.advertholder
        ).launch(lifecycleScope)
    }
}
