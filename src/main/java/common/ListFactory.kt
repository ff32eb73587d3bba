package common

import com.lorsalin.morethanluckylottonumbers.LottoNumbersActivity
import kotlin.random.Random

object ListFactory {
    /**
     * A new set of values for one sign: 0 Health, 1 Love, 2 Work, 3 Luck, each a percentage from 1
     * to 100, then 4 to 11 Number1 to Number8, lucky numbers from the lotto draw, never 0.
     */
    fun createHoroscopeValues(): ArrayList<Int> {
        val values = ArrayList<Int>()
        // The upper bound is excluded, so these are 1 to 100.
        repeat(4) { values.add(Random.nextInt(1, 101)) }
        while (values.size < 12) {
            val number = LottoNumbersActivity.randomLottoNumber()
            // A 0 is drawn again, so eight numbers in 1 to 49 are added; repeats are kept.
            if (number != 0) values.add(number)
        }
        return values
    }
}
