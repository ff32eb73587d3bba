/*
 * Turns a typed name into three numerology numbers and shows each with a short meaning, on a
 * screen that switches from an input panel to a result panel. onCreate inflates the layout, binds
 * its views, hides the status bar, starts a banner ad loader and fills the meanings list.
 * CalculateName then maps each letter to a value and sums all letters for the destiny number, the
 * vowels a, e, i, o and u for the soul urge, and the other letters for the hidden urge. Each sum
 * is cut down by adding its digits until one digit or 11, 22 or 33 remains, and extractMeaning
 * picks the text for it. CalculateName needs onCreate to have run first, because binding and
 * meanings are set up there.
 */
package com.lorsalin.morethanluckylottonumbers

import app.ads.AdLoaderLauncher
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.NumerologyBinding
import java.util.Locale

class NumerologyActivity : AppCompatActivity()
        {
            /**
             * Letters of the name joined with " + ", so "Ann" gives "a + n + n"; CalculateName
             * appends to it and keeps the text from earlier calls.
             */
            var nameExpression = ""
            /**
             * Letter values, each with a leading space, so "Ann" adds " 1 5 5"; it is appended to
             * in the same way as nameExpression.
             */
            var digitExpression = ""
            /**
             * Sum of all letter values, passed to showDestinyNumber; CalculateName only adds to
             * it, and nothing in this class sets it back to zero.
             */
            var nameTotal = 0
            /**
             * Meaning texts read by extractMeaning: indexes 0–8 hold the numbers 1–9, and indexes
             * 9–11 hold 11, 22 and 33; filled once in onCreate.
             */
            val meanings: ArrayList<String> = ArrayList()
            /**
             * Assigned in onCreate; reading it before then throws
             * UninitializedPropertyAccessException.
             */
            lateinit var binding: NumerologyBinding


            /////////////////////////////////////////////////////////////
            //////////                 OnCreate              ////////////
            /////////////////////////////////////////////////////////////

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // With no parent, the inflated root is returned as is; it becomes the content view
                // further down.
                val view = layoutInflater.inflate(2131427360, null, false)

                // Looks up a required view of the layout, failing with its resource name when it is missing
                fun <T : View> bindView(id: Int): T =
                    view.findViewById<T>(id)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

                // Each lookup throws at once if the view is absent, so a mismatch with the layout
                // fails here rather than on first use.
                val bannerAdvertImage = bindView<ImageView>(2131230724)
                val destOutput = bindView<TextView>(2131230726)
                val dreamOutput = bindView<TextView>(2131230727)
                val soulOutput = bindView<TextView>(2131230737)
                val advertHolder = bindView<ConstraintLayout>(2131230799)
                // Lookups whose result is dropped only check that the view exists; those views are
                // not passed into the binding.
                bindView<Button>(2131230838)
                bindView<ImageButton>(2131230870)
                val destButton = bindView<Button>(2131230903)
                bindView<TextView>(2131230904)
                val dreamButton = bindView<Button>(2131230921)
                bindView<TextView>(2131230922)
                bindView<ImageView>(2131230984)
                bindView<ImageView>(2131230986)
                bindView<TextInputLayout>(2131231079)
                val nameInput = bindView<TextInputEditText>(2131231080)
                bindView<TextView>(2131231108)
                val inputLayout = bindView<ConstraintLayout>(2131231145)
                val resultLayout = bindView<ConstraintLayout>(2131231146)
                val soulButton = bindView<Button>(2131231211)
                bindView<TextView>(2131231212)
                bindView<TextView>(2131231263)
                bindView<TextView>(2131231264)
                bindView<TextView>(2131231268)
                bindView<TextView>(2131231269)
                bindView<TextView>(2131231276)
                // The cast throws ClassCastException if the layout's root is not a
                // ConstraintLayout.
                val root = view as ConstraintLayout
                // The arguments are positional, so their order must follow NumerologyBinding's
                // constructor; binding is set here, before any handler below can read it.
                binding = NumerologyBinding(
                    root,
                    bannerAdvertImage,
                    destOutput,
                    dreamOutput,
                    soulOutput,
                    advertHolder,
                    destButton,
                    dreamButton,
                    nameInput,
                    inputLayout,
                    resultLayout,
                    soulButton
                )
                setContentView(root)

                // Hide the status bar
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // insetsController can be null; in that case ?. skips hiding the bar.
                    window.insetsController?.hide(WindowInsets.Type.statusBars())
                } else {
                    // Before API 30 the flag is passed as both value and mask, so only
                    // FLAG_FULLSCREEN is turned on.
                    @Suppress("DEPRECATION")
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                }

                // Both ad views start hidden and are handed to the loader together with
                // lifecycleScope, whose coroutines are cancelled when the activity is destroyed.
                binding.BannerAdvertImage.visibility = View.INVISIBLE
                binding.advertholder.visibility = View.GONE
                AdLoaderLauncher(
                    this,
                    "https://app.myadsportal.com/ads/?sid=YOUR_SITE_ID",
                    binding.BannerAdvertImage,
                    binding.advertholder
                ).launch(lifecycleScope)

                // The input panel is shown first; CalculateName swaps the two panels once the
                // results are written.
                binding.ResultLayout.visibility = View.GONE
                binding.InputLayout.visibility = View.VISIBLE

                // Inserting at index 0 of the empty list gives the order extractMeaning relies on;
                // the trailing comments give each entry's index and, for 9–11, its master number.
                meanings.addAll(0, arrayListOf(
                    "Initiator of action, pioneering, leading, independent, attaining, individualistic",  // 0 Meanings
                    "Cooperation, adaptability, consideration of others, partnering, mediating",  // 1
                    "Expression, verbalization, socialization, the arts, the joy of living",  // 2
                    "Values foundation, order, service, struggle against limits, steady growth",  // 3
                    "Expansiveness, visionary, adventure, the constructive use of freedom",  // 4
                    "Responsibility, protection, nurturing, community, balance, sympathy",  // 5
                    "Analysis, understanding, knowledge, awareness, studious, meditating",  // 6
                    "Practical endeavors, status-oriented, power-seeking, high-material goals",  // 7
                    "Humanitarian, giving nature, selflessness, obligations, creative expression",  // 8
                    "Higher spiritual plane, intuitive, illumination, idealist, a dreamer",  // 9 (11)
                    "The Master Builder, large endeavors, powerful force, leadership",  // 10 (22)
                    "Reliable, loving, kind, quick to anger" // 11 (33)
                ))
            }


            /////////////////////////////////////////////////////////////
            //////////              On Close Advert          ////////////
            /////////////////////////////////////////////////////////////

            fun CloseAdvert(view: View)
            {
                // Only the holder is hidden. The View parameter gives this method the signature
                // that layout onClick handlers use.
                binding.advertholder.visibility = View.GONE
            }


            /////////////////////////////////////////////////////////////
            //////////               Calculate Name          ////////////
            /////////////////////////////////////////////////////////////

            fun CalculateName(view: View)
            {
                // Lowercasing with Locale.ROOT makes upper-case letters match the branches below,
                // whatever the device locale; characters outside a–z, such as spaces or digits,
                // match no branch and add nothing.
                val Name = binding.NameInput.text.toString().lowercase(Locale.ROOT)
                var i = 0
                while (i < Name.length) {
                    // One character is taken per pass as a String, so it can be compared with the
                    // string branches of the when.
                    val digit = Name.substring(i, i + 1)
                    // Value table: a, i, j, q, y = 1; b, k, r = 2; c, g, l, s = 3; d, m, t = 4; e,
                    // h, n, x = 5; u, v, w = 6; o, z = 7; f, p = 8. Each match adds its value to
                    // nameTotal and appends it to digitExpression.
                    when (digit) {
                        "a" -> {
                            run { ++nameTotal
                                digitExpression = "$digitExpression 1"
                            } }
                        "b" -> {
                            run {
                                nameTotal += 2
                                digitExpression = "$digitExpression 2"
                            } }
                        "c" -> {
                            run {
                                nameTotal += 3
                                digitExpression = "$digitExpression 3"
                            } }
                        "d" -> {
                            run {
                                nameTotal += 4
                                digitExpression = "$digitExpression 4"
                            } }
                        "e" -> {
                            run {
                                nameTotal += 5
                                digitExpression = digitExpression + " 5"
                            } }
                        "f" -> {
                            run {
                                nameTotal += 8
                                digitExpression = digitExpression + " 8"
                            } }
                        "g" -> {
                            run {
                                nameTotal += 3
                                digitExpression = digitExpression + " 3"
                            } }
                        "h" -> {
                            run {
                                nameTotal += 5
                                digitExpression = digitExpression + " 5"
                            } }
                        "i" -> {
                            run { ++nameTotal
                                digitExpression += " 1"
                            } }
                        "j" -> {
                            run { ++nameTotal
                                digitExpression += " 1"
                            } }
                        "k" -> {
                            run {
                                nameTotal += 2
                                digitExpression += " 2"
                            } }
                        "l" -> {
                            run {
                                nameTotal += 3
                                digitExpression = digitExpression + " 3"
                            } }
                        "m" -> {
                            run {
                                nameTotal += 4
                                digitExpression = digitExpression + " 4"
                            } }
                        "n" -> {
                            run {
                                nameTotal += 5
                                digitExpression = digitExpression + " 5"
                            } }
                        "o" -> {
                            run {
                                nameTotal += 7
                                digitExpression = digitExpression + " 7"
                            } }
                        "p" -> {
                            run {
                                nameTotal += 8
                                digitExpression = digitExpression + " 8"
                            } }
                        "q" -> {
                            run { ++nameTotal
                                digitExpression += " 1"
                            } }
                        "r" -> {
                            run {
                                nameTotal += 2
                                digitExpression = digitExpression + " 2"
                            } }
                        "s" -> {
                            run {
                                nameTotal += 3
                                digitExpression = digitExpression + " 3"
                            } }
                        "t" -> {
                            run {
                                nameTotal += 4
                                digitExpression = digitExpression + " 4"
                            } }
                        "u" -> {
                            run {
                                nameTotal += 6
                                digitExpression = digitExpression + " 6"
                            } }
                        "v" -> {
                            run {
                                nameTotal += 6
                                digitExpression = digitExpression + " 6"
                            } }
                        "w" -> {
                            run {
                                nameTotal += 6
                                digitExpression = digitExpression + " 6"
                            } }
                        "x" -> {
                            run {
                                nameTotal += 5
                                digitExpression = digitExpression + " 5"
                            } }
                        "y" -> {
                            run { ++nameTotal
                                digitExpression += " 1"
                            } }
                        "z" -> {
                            run {
                                nameTotal += 7
                                digitExpression += " 7"
                            } }
                    }
                    // Every character is added here, even one that matched no branch; " + "
                    // follows every character except the last, so "Ann" gives "a + n + n".
                    nameExpression = if (i < Name.length - 1) {
                        "$nameExpression$digit + "
                    } else {
                        "$nameExpression$digit"
                    }
                    i++
                }
                //Destiny number
                showDestinyNumber(nameTotal)
                //Vowels used for Soul Urge
                var totalSoulUrge = 0
                // Only a, e, i, o and u count, with the same values as the table above; y goes to
                // the consonant sum instead.
                for (j in 0 until Name.length) {
                    val letter = Name.substring(j, j + 1)
                    when (letter) {
                        "a" -> ++totalSoulUrge
                        "e" -> totalSoulUrge += 5
                        "i" -> ++totalSoulUrge
                        "o" -> totalSoulUrge += 7
                        "u" -> totalSoulUrge += 6
                    }
                }
                // Example: "Ann" has one vowel, a = 1, so 1 is shown with meanings[0]. An empty
                // name gives 0, shown as "0" with blank meaning text.
                totalSoulUrge = reduceNumber(totalSoulUrge)
                binding.SoulButton.text = totalSoulUrge.toString()
                extractMeaning(binding.SoulOutput01txt, totalSoulUrge)
                //Soul Urge Consonants for Hidden Urge
                var totalHiddenUrge = 0
                // Counts the consonants with their values from the table above; the vowels a, e,
                // i, o and u are left out.
                for (k in 0 until Name.length) {
                    val letter = Name.substring(k, k + 1)
                    when (letter) {
                        "b" -> totalHiddenUrge += 2
                        "c" -> totalHiddenUrge += 3
                        "d" -> totalHiddenUrge += 4
                        "f" -> totalHiddenUrge += 8
                        "g" -> totalHiddenUrge += 3
                        "h" -> totalHiddenUrge += 5
                        "j" -> ++totalHiddenUrge
                        "k" -> totalHiddenUrge += 2
                        "l" -> totalHiddenUrge += 3
                        "m" -> totalHiddenUrge += 4
                        "n" -> totalHiddenUrge += 5
                        "p" -> totalHiddenUrge += 8
                        "q" -> ++totalHiddenUrge
                        "r" -> totalHiddenUrge += 2
                        "s" -> totalHiddenUrge += 3
                        "t" -> totalHiddenUrge += 4
                        "v" -> totalHiddenUrge += 6
                        "w" -> totalHiddenUrge += 6
                        "x" -> totalHiddenUrge += 5
                        "y" -> ++totalHiddenUrge
                        "z" -> totalHiddenUrge += 7
                    }
                }
                // For "Ann": n + n = 5 + 5 = 10, which reduces to 1 + 0 = 1.
                totalHiddenUrge = reduceNumber(totalHiddenUrge)
                binding.DreamButton.text = totalHiddenUrge.toString()
                extractMeaning(binding.DreamOutput01txt, totalHiddenUrge)

                // The panels are swapped last, after every result view has been written.
                binding.InputLayout.visibility = View.GONE
                binding.ResultLayout.visibility = View.VISIBLE
            }


            /////////////////////////////////////////////////////////////
            //////////             Reduce To One Digit        ///////////
            /////////////////////////////////////////////////////////////

            fun reduceNumber(i: Int): Int {
                // Digits are taken from the decimal string. Two-digit inputs keep 11, 22 and 33
                // before summing, while three-digit inputs are summed first and the master check
                // applies to the sum.
                val value = i.toString()
                var reduced = i
                if (value.length == 2) { // are reduced to 1 digit
                    // This is checked before summing, so 11 stays 11 instead of becoming 2.
                    if (i == 11 || i == 22 || i == 33) return i
                    val first = i.toString().substring(0, 1).toInt()
                    val second = i.toString().substring(1, 2).toInt()
                    reduced = first + second
                    // A two-digit sum is at most 9 + 9 = 18, so it recurses at most once, and that
                    // call can end on a master number: 29 gives 2 + 9 = 11, which is returned as
                    // 11.
                    if (reduced.toString().length > 1) return reduceNumber(reduced)
                    return reduced
                } else if (value.length == 3) {
                    val third = i.toString().substring(2, 3).toInt()
                    val second = i.toString().substring(1, 2).toInt()
                    val first = i.toString().substring(0, 1).toInt()
                    reduced = first + second + third // have reduced - check for master number
                    val checks = reduced.toString()
                    // Example: 199 gives 1 + 9 + 9 = 19, which recurses to 1 + 9 = 10 and then to
                    // 1. A three-digit sum is at most 27, so the recursion always lands in the
                    // two-digit branch or stops.
                    return if (reduced == 11 || reduced == 22 || reduced == 33 || checks.length <= 1) {
                        reduced
                    } else {
                        reduceNumber(reduced) // not 33, 22 or 11, recalc while still with more than 1 char
                    }
                }
                return i // other lengths are returned as they are
            }


            /////////////////////////////////////////////////////////////
            //////////        Show Destiny Number             ///////////
            /////////////////////////////////////////////////////////////

            fun showDestinyNumber(i: Int) {
                // Reduces in the same way as reduceNumber, but writes DestButton and
                // DestOutput01txt at each step instead of returning a value, so later recursive
                // calls overwrite earlier writes.
                val value = i.toString()
                if (value.length == 2) { // check if 11, 22 or 33
                    // Master numbers are kept and shown as they are, before any digit summing.
                    if (i == 11 || i == 22 || i == 33) {
                        binding.DestButton.text = i.toString()
                        extractMeaning(binding.DestOutput01txt, i)
                    } else {
                        val first = i.toString().substring(0, 1).toInt()
                        val second = i.toString().substring(1, 2).toInt()
                        // Example: 19 first shows 10, for which extractMeaning leaves the meaning
                        // text untouched; it then recurses on 10 and ends showing 1 with
                        // meanings[0].
                        val value1: Int = first + second
                        binding.DestButton.text = value1.toString()
                        extractMeaning(binding.DestOutput01txt, value1)
                        // and again
                        if (value1.toString().length > 1) {
                            // The recursion only passes values of two or more digits, so it never
                            // reaches the final else branch.
                            showDestinyNumber(value1)
                        }
                    }
                } else if (value.length == 3) { // check if 11, 22 or 33
                    val third = i.toString().substring(2, 3).toInt()
                    val second = i.toString().substring(1, 2).toInt()
                    val first = i.toString().substring(0, 1).toInt()
                    // A three-digit total is summed before the master check, as in reduceNumber.
                    val result: Int = first + second + third
                    if (result == 11 || result == 22 || result == 33) {
                        binding.DestButton.text = result.toString()
                        extractMeaning(binding.DestOutput01txt, result)
                    } else if (result.toString().length > 1) {
                        // and again
                        showDestinyNumber(result)
                    } else {
                        binding.DestButton.text = result.toString()
                        extractMeaning(binding.DestOutput01txt, result)
                    }
                } else {
                    // A one-digit value reaches this branch only on the first call, where
                    // CalculateName passes nameTotal itself; an empty name shows 0 with blank
                    // meaning text. Totals of four or more digits also land here and are shown
                    // unreduced.
                    binding.DestButton.text = nameTotal.toString()
                    extractMeaning(binding.DestOutput01txt, nameTotal)
                }
            }


            /////////////////////////////////////////////////////////////
            //////////                Extract Meaning         ///////////
            /////////////////////////////////////////////////////////////

            fun extractMeaning(textView: TextView, i: Int) {
                // Master numbers map to entries 9–11, and 1–9 map to entries 0–8; 0 clears the
                // text. Any other value, such as the 10–18 intermediates of showDestinyNumber,
                // leaves the text as it was.
                if (i == 11) {
                    textView.setText(meanings[9])
                } else if (i == 22) {
                    textView.setText(meanings[10])
                } else if (i == 33) {
                    textView.setText(meanings[11])
                } else if (i == 0) {
                    textView.setText("")
                } else if (i in 1..9) {
                    // Example: 5 shows meanings[4], the entry commented as 4.
                    textView.setText(meanings[i - 1])
                }
            }
    }
