/*
 * Robolectric tests of the horoscope screens. DailyHoroscopeActivity must store a full set of
 * values for every sign in shared preferences once per day. Tapping a sign must open
 * HoroscopeViewActivity showing that sign's stored numbers. Each sound must be released after
 * playing, and the back button must open the start screen.
 */
package com.lorsalin.morethanluckylottonumbers

import android.content.Context
import android.media.MediaPlayer
import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowMediaPlayer.State
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HoroscopeTest {
    /**
     * Same order and spelling as the preference key prefixes, such as AriesHealth or AriesNumber1.
     */
    private val signs = listOf("Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio",
        "Sagittarius", "Capricorn", "Aquarius", "Pisces")
    /**
     * The file that the activities write to, read here directly to check what they stored.
     */
    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("com.lorsalin.morethanluckylottonumbers", Context.MODE_PRIVATE)

    @Before
    fun decodeSounds() = ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(250, 0) }

    /**
     * Day of month without padding, then the full month name in the default locale, for example "5
     * March".
     */
    private fun today(): String {
        val calendar = Calendar.getInstance()
        return "${calendar.get(Calendar.DAY_OF_MONTH)} ${SimpleDateFormat("MMMM").format(calendar.time)}"
    }

    @Test
    fun dailyHoroscopeStoresTodaysValuesOncePerDay() {
        val first = Robolectric.buildActivity(DailyHoroscopeActivity::class.java).setup().get()
        assertEquals(today(), first.findViewById<TextView>(R.id.dateTextView)!!.text.toString())
        assertEquals(today(), preferences.getString("SavedDate", null))
        val stored = preferences.all.filterKeys<String, Any?> { it != "SavedDate" }
        // 12 signs times 12 values, which are four percentages and eight numbers, gives 144 keys
        // besides SavedDate.
        assertEquals(144, stored.size)
        for (sign in signs) {
            // The default of 0 falls outside both ranges, so a missing key fails the check.
            for (key in listOf("Health", "Love", "Work", "Luck")) assertTrue(preferences.getInt(sign + key, 0) in 1..100)
            for (i in 1..8) assertTrue(preferences.getInt("${sign}Number$i", 0) in 1..49)
        }

        // A second start on the same day must leave every stored value as it was.
        Robolectric.buildActivity(DailyHoroscopeActivity::class.java).setup()
        assertEquals(stored, preferences.all.filterKeys<String, Any?> { it != "SavedDate" })
    }

    @Test
    fun tappedSignShowsItsReadingAndBackOpensTheStartScreen() {
        val players = ArrayList<ShadowMediaPlayer>()
        // Collects the shadow of each MediaPlayer created, so the test can check their states
        // later.
        ShadowMediaPlayer.setCreateListener { _: MediaPlayer, shadow: ShadowMediaPlayer -> players.add(shadow) }
        val daily = Robolectric.buildActivity(DailyHoroscopeActivity::class.java).setup().get()
        daily.findViewById<Button>(R.id.AriesButton)!!.performClick()
        // The tap stores the chosen sign under RequestedZodiacSign before it starts the reading
        // screen.
        assertEquals("Aries", preferences.getString("RequestedZodiacSign", null))
        val intent = shadowOf(daily).nextStartedActivity
        assertEquals(HoroscopeViewActivity::class.java.name, intent.component!!.className)

        val reading = Robolectric.buildActivity(HoroscopeViewActivity::class.java, intent).setup().get()
        fun text(id: Int) = reading.findViewById<TextView>(id)!!.text.toString()
        assertEquals(R.drawable.aries, shadowOf(reading.findViewById<ImageView>(R.id.zodiacImage)!!.drawable).createdFromResId)
        val numberIds = listOf(R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5, R.id.number6, R.id.number7, R.id.number8)
        for ((i, id) in numberIds.withIndex()) {
            // The default of -1 can never be shown, so a missing key fails here.
            assertEquals(preferences.getInt("AriesNumber${i + 1}", -1).toString(), text(id))
        }
        assertTrue(text(R.id.description).startsWith("Avoid 17."))
        assertEquals(reading.getString(R.string.today_month) + " " + today(), text(R.id.dateText))

        // The tap's sound and the reading's sound are each released once played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf(State.END, State.END), players.map { it.state })

        reading.findViewById<Button>(R.id.backButton)!!.performClick()
        assertEquals(StartTheLuckActivity::class.java.name, shadowOf(reading).nextStartedActivity.component!!.className)
    }
}
