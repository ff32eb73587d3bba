/*
 * Inflates daily_horoscope without a parent and looks up four of its views by id during
 * construction. The private constructor leaves inflate as the only way to get one.
 */
package common

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorsalin.morethanluckylottonumbers.R

/** Views of res/layout/daily_horoscope.xml. */
class DailyHoroscopeBinding private constructor(val root: ConstraintLayout) {
    /**
     * Each !! throws at construction if the layout has no view with that id.
     */
    val scrollView: ScrollView = root.findViewById(R.id.scrollView)!!
    val dateTextView: TextView = root.findViewById(R.id.dateTextView)!!
    val BannerAdvertImage: ImageView = root.findViewById(R.id.BannerAdvertImage)!!
    val advertholder: ConstraintLayout = root.findViewById(R.id.advertholder)!!

    companion object {
        fun inflate(inflater: LayoutInflater) =
            DailyHoroscopeBinding(inflater.inflate(R.layout.daily_horoscope, null, false) as ConstraintLayout)
    }
}
