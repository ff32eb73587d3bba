package util

import android.widget.Button

object NumberSaver {
    /** Clears the number shown on the button. */
    fun resetButton(button: Button) {
        // LottoNumbersActivityTest takes an empty text as a cleared button.
        button.text = ""
    }
}
