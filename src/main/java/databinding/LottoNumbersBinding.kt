/*
 * Inflates activity_lotto_numbers, whose root is a LinearLayout, and finds the seven number
 * buttons that a draw first clears and then fills.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.lorsalin.morethanluckylottonumbers.R

/** Views of res/layout/activity_lotto_numbers.xml. */
class LottoNumbersBinding private constructor(val root: LinearLayout) {
    /**
     * Looked up once at construction, so a missing id makes !! throw there rather than on first
     * use.
     */
    val numberButton1: Button = root.findViewById(R.id.numberButton1)!!
    val numberButton2: Button = root.findViewById(R.id.numberButton2)!!
    val numberButton3: Button = root.findViewById(R.id.numberButton3)!!
    val numberButton4: Button = root.findViewById(R.id.numberButton4)!!
    val numberButton5: Button = root.findViewById(R.id.numberButton5)!!
    val numberButton6: Button = root.findViewById(R.id.numberButton6)!!
    val numberButton7: Button = root.findViewById(R.id.numberButton7)!!

    companion object {
        /**
         * With a null parent, the root stays unattached until the activity passes it to
         * setContentView.
         */
        fun inflate(inflater: LayoutInflater) =
            LottoNumbersBinding(inflater.inflate(R.layout.activity_lotto_numbers, null, false) as LinearLayout)
    }
}
