/*
 * Inflates horoscope_view without a parent and finds, by id, the zodiac image, eight number
 * fields, description, date and banner views. Only inflate can construct it.
 */
package databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorsalin.morethanluckylottonumbers.R

/** Views of res/layout/horoscope_view.xml. */
class HoroscopeViewBinding private constructor(val root: ConstraintLayout) {
    val scrollView: ScrollView = root.findViewById(R.id.scrollView)!!
    val zodiacImage: ImageView = root.findViewById(R.id.zodiacImage)!!
    /**
     * number1 to number8 show one sign's eight lucky numbers in order, and HoroscopeTest compares
     * them with the stored Number1 to Number8 values.
     */
    val number1: TextView = root.findViewById(R.id.number1)!!
    val number2: TextView = root.findViewById(R.id.number2)!!
    val number3: TextView = root.findViewById(R.id.number3)!!
    val number4: TextView = root.findViewById(R.id.number4)!!
    val number5: TextView = root.findViewById(R.id.number5)!!
    val number6: TextView = root.findViewById(R.id.number6)!!
    val number7: TextView = root.findViewById(R.id.number7)!!
    val number8: TextView = root.findViewById(R.id.number8)!!
    val description: TextView = root.findViewById(R.id.description)!!
    val dateText: TextView = root.findViewById(R.id.dateText)!!
    val BannerAdvertImage: ImageView = root.findViewById(R.id.BannerAdvertImage)!!
    val advertholder: ConstraintLayout = root.findViewById(R.id.advertholder)!!

    companion object {
        /**
         * The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
         */
        fun inflate(inflater: LayoutInflater) =
            HoroscopeViewBinding(inflater.inflate(R.layout.horoscope_view, null, false) as ConstraintLayout)
    }
}
