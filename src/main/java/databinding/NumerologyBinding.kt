package databinding

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText

/** Views of the numerology layout that NumerologyActivity binds by id. */
class NumerologyBinding(
    val root: ConstraintLayout,
    val BannerAdvertImage: ImageView,
    val DestOutput01txt: TextView,
    val DreamOutput01txt: TextView,
    val SoulOutput01txt: TextView,
    val advertholder: ConstraintLayout,
    val DestButton: Button,
    val DreamButton: Button,
    val NameInput: TextInputEditText,
    val InputLayout: ConstraintLayout,
    val ResultLayout: ConstraintLayout,
    val SoulButton: Button
)
