/*
 * Tests NumerologyActivity on typed names. The destiny number comes from all letters, the soul
 * number from the vowels and the dream number from the consonants. Each total is reduced by digit
 * sums, except that master numbers are kept, and each number is shown next to its meaning.
 */
package com.lorsalin.morethanluckylottonumbers

import android.view.View
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NumerologyActivityTest {
    /**
     * A new activity for each test, because JUnit creates a new instance per test.
     */
    private val activity = Robolectric.buildActivity(NumerologyActivity::class.java).setup().get()

    private fun calculate(name: String) {
        activity.binding.NameInput.setText(name)
        activity.findViewById<Button>(R.id.calculateButton)!!.performClick()
    }

    @Test
    fun typedNameShowsItsThreeNumbersAndMeanings() {
        val b = activity.binding
        // The result panel stays hidden until a calculation.
        assertEquals(View.GONE, b.ResultLayout.visibility)
        calculate("Ann")
        // a 1 + n 5 + n 5 = 11, a master number; the vowel a gives 1; the consonants n n give 10, so 1.
        assertEquals("11", b.DestButton.text.toString())
        // The meaning for 11 is meanings[9], while 1 uses meanings[0], so numbers 1 to 9 use index
        // number minus 1.
        assertEquals(activity.meanings[9], b.DestOutput01txt.text.toString())
        assertEquals("1", b.SoulButton.text.toString())
        assertEquals(activity.meanings[0], b.SoulOutput01txt.text.toString())
        assertEquals("1", b.DreamButton.text.toString())
        assertEquals(activity.meanings[0], b.DreamOutput01txt.text.toString())
        assertEquals(View.VISIBLE, b.ResultLayout.visibility)
        // The calculation swaps the input panel for the result panel.
        assertEquals(View.GONE, b.InputLayout.visibility)
    }

    @Test
    fun bCountsAsAConsonantAndUAsAVowel() {
        calculate("Bud")
        // b 2 + u 6 + d 4 = 12, so 3; the vowel u gives 6; the consonants b d give 6.
        val b = activity.binding
        assertEquals("3", b.DestButton.text.toString())
        assertEquals("6", b.SoulButton.text.toString())
        assertEquals("6", b.DreamButton.text.toString())
    }

    @Test
    fun reduceNumberSumsDigitsAndKeepsMasterNumbers() {
        // 29 gives 2 + 9 = 11, which is kept. 199 gives 19, then 10, then 1. 299 gives 20, then 2.
        // 128 gives 11. 1000 is expected back unchanged.
        val cases = mapOf(7 to 7, 19 to 1, 29 to 11, 38 to 11, 11 to 11, 22 to 22, 33 to 33,
            199 to 1, 299 to 2, 128 to 11, 1000 to 1000)
        // The total is the failure message, so a failing case names itself.
        for ((total, reduced) in cases) assertEquals("$total", reduced, activity.reduceNumber(total))
    }

    @Test
    fun threeDigitDestinyIsReducedAndShown() {
        // Fourteen o's and one z: 14 * 7 + 7 = 105, then 1 + 0 + 5 = 6.
        calculate("o".repeat(14) + "z")
        assertEquals("6", activity.binding.DestButton.text.toString())
        // meanings[5] is the meaning for 6.
        assertEquals(activity.meanings[5], activity.binding.DestOutput01txt.text.toString())
    }

    @Test
    fun emptyNameGivesZeroWithoutMeaning() {
        calculate("")
        val b = activity.binding
        // An empty name totals 0 for all three numbers, and 0 gets an empty meaning text.
        assertEquals("0", b.DestButton.text.toString())
        assertEquals("", b.DestOutput01txt.text.toString())
        assertEquals("0", b.SoulButton.text.toString())
        assertEquals("0", b.DreamButton.text.toString())
    }
}
