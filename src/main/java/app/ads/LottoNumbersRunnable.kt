package app.ads

import android.media.MediaPlayer
import android.widget.Button
import com.lorsalin.morethanluckylottonumbers.LottoNumbersActivity
import util.NumberSaver

/**
 * Runs one step of the number draw on the buttons; stepNumber picks the step.
 */
class LottoNumbersRunnable(
    private val activity: LottoNumbersActivity,
    val stepNumber:Int
): Runnable {
    override fun run() {
        // Steps 0 to 5 each clear all seven buttons, and any other value draws and shows the
        // numbers. A caller that posts steps 0 to 5 and then a higher step gets six resets before
        // the result.
        when(stepNumber){
            0->{
                NumberSaver.resetButton(activity.binding.numberButton1 as Button)
                NumberSaver.resetButton(activity.binding.numberButton2 as Button)
                NumberSaver.resetButton(activity.binding.numberButton3 as Button)
                NumberSaver.resetButton(activity.binding.numberButton4 as Button)
                NumberSaver.resetButton(activity.binding.numberButton5 as Button)
                NumberSaver.resetButton(activity.binding.numberButton6 as Button)
                NumberSaver.resetButton(activity.binding.numberButton7 as Button)
            }
            1->{
                NumberSaver.resetButton(activity.binding.numberButton1 as Button)
                NumberSaver.resetButton(activity.binding.numberButton2 as Button)
                NumberSaver.resetButton(activity.binding.numberButton3 as Button)
                NumberSaver.resetButton(activity.binding.numberButton4 as Button)
                NumberSaver.resetButton(activity.binding.numberButton5 as Button)
                NumberSaver.resetButton(activity.binding.numberButton6 as Button)
                NumberSaver.resetButton(activity.binding.numberButton7 as Button)
            }
            2->{
                NumberSaver.resetButton(activity.binding.numberButton1 as Button)
                NumberSaver.resetButton(activity.binding.numberButton2 as Button)
                NumberSaver.resetButton(activity.binding.numberButton3 as Button)
                NumberSaver.resetButton(activity.binding.numberButton4 as Button)
                NumberSaver.resetButton(activity.binding.numberButton5 as Button)
                NumberSaver.resetButton(activity.binding.numberButton6 as Button)
                NumberSaver.resetButton(activity.binding.numberButton7 as Button)
            }
            3->{
                NumberSaver.resetButton(activity.binding.numberButton1 as Button)
                NumberSaver.resetButton(activity.binding.numberButton2 as Button)
                NumberSaver.resetButton(activity.binding.numberButton3 as Button)
                NumberSaver.resetButton(activity.binding.numberButton4 as Button)
                NumberSaver.resetButton(activity.binding.numberButton5 as Button)
                NumberSaver.resetButton(activity.binding.numberButton6 as Button)
                NumberSaver.resetButton(activity.binding.numberButton7 as Button)
            }
            4->{
                NumberSaver.resetButton(activity.binding.numberButton1 as Button)
                NumberSaver.resetButton(activity.binding.numberButton2 as Button)
                NumberSaver.resetButton(activity.binding.numberButton3 as Button)
                NumberSaver.resetButton(activity.binding.numberButton4 as Button)
                NumberSaver.resetButton(activity.binding.numberButton5 as Button)
                NumberSaver.resetButton(activity.binding.numberButton6 as Button)
                NumberSaver.resetButton(activity.binding.numberButton7 as Button)
            }
            5->{
                NumberSaver.resetButton(activity.binding.numberButton1 as Button)
                NumberSaver.resetButton(activity.binding.numberButton2 as Button)
                NumberSaver.resetButton(activity.binding.numberButton3 as Button)
                NumberSaver.resetButton(activity.binding.numberButton4 as Button)
                NumberSaver.resetButton(activity.binding.numberButton5 as Button)
                NumberSaver.resetButton(activity.binding.numberButton6 as Button)
                NumberSaver.resetButton(activity.binding.numberButton7 as Button)
            }
            else->{
                // Draw seven distinct, non-zero numbers
                val orderD = ArrayList<Int>()
                // The loop ends only once seven distinct numbers are held. If randomLottoNumber
                // can return fewer than seven distinct non-zero values, it never ends.
                while (orderD.size < 7) {
                    val number = LottoNumbersActivity.randomLottoNumber()
                    // Zeros and repeats are rejected, so each button shows a different non-zero
                    // number.
                    if (!orderD.contains(number) && number != 0) {
                        orderD.add(number)
                        continue
                    }
                    // After a rejected draw an extra number is drawn and dropped. The next pass of
                    // the loop draws again.
                    LottoNumbersActivity.randomLottoNumber()
                }
                (activity.binding.numberButton1 as Button).text = orderD[0].toString()
                (activity.binding.numberButton2 as Button).text = orderD[1].toString()
                (activity.binding.numberButton3 as Button).text = orderD[2].toString()
                (activity.binding.numberButton4 as Button).text = orderD[3].toString()
                (activity.binding.numberButton5 as Button).text = orderD[4].toString()
                (activity.binding.numberButton6 as Button).text = orderD[5].toString()
                (activity.binding.numberButton7 as Button).text = orderD[6].toString()

                // Plays a raw sound resource after the buttons are filled, and releases the player
                // once it has played. getIdentifier takes a name made only of digits as the id
                // itself, so the number's text passes that id on.
                MediaPlayer.create(activity,
                    activity.resources.getIdentifier(
                        2131689476.toString(),"raw", activity.packageName))
                    .apply { setOnCompletionListener { it.release() } }.start()
            }
        }
    }
}
