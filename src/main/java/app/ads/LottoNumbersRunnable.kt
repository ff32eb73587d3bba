/*
 * Runs one step of a timed number-draw sequence on the lotto screen, chosen by the step number it
 * is built with. Steps 0 to 5 each reset all seven number buttons through NumberSaver.resetButton.
 * Every other step draws seven distinct non-zero numbers, writes them onto the buttons in order
 * and plays a sound. Each instance changes the activity's views through its binding, so it has to
 * run on the thread that owns those views, as it does when posted to a main-looper Handler.
 */
package app.ads

import android.media.MediaPlayer
import com.lorsalin.morethanluckylottonumbers.LottoNumbersActivity
import util.NumberSaver

/**
 * Holds the activity whose binding supplies the seven number buttons; one instance performs a
 * single step and keeps no state between runs.
 */
class LottoNumbersRunnable(
    private val activity: LottoNumbersActivity,
    val stepNumber:Int
): Runnable {
    override fun run() {
        when(stepNumber){
            // This branch and the branches for steps 1 to 5 are identical, each clearing buttons 1
            // to 7 in order, so a change to the reset has to be made in all six.
            0->{
                NumberSaver.resetButton(activity.binding.numberButton1)
                NumberSaver.resetButton(activity.binding.numberButton2)
                NumberSaver.resetButton(activity.binding.numberButton3)
                NumberSaver.resetButton(activity.binding.numberButton4)
                NumberSaver.resetButton(activity.binding.numberButton5)
                NumberSaver.resetButton(activity.binding.numberButton6)
                NumberSaver.resetButton(activity.binding.numberButton7)
            }
            1->{
                NumberSaver.resetButton(activity.binding.numberButton1)
                NumberSaver.resetButton(activity.binding.numberButton2)
                NumberSaver.resetButton(activity.binding.numberButton3)
                NumberSaver.resetButton(activity.binding.numberButton4)
                NumberSaver.resetButton(activity.binding.numberButton5)
                NumberSaver.resetButton(activity.binding.numberButton6)
                NumberSaver.resetButton(activity.binding.numberButton7)
            }
            2->{
                NumberSaver.resetButton(activity.binding.numberButton1)
                NumberSaver.resetButton(activity.binding.numberButton2)
                NumberSaver.resetButton(activity.binding.numberButton3)
                NumberSaver.resetButton(activity.binding.numberButton4)
                NumberSaver.resetButton(activity.binding.numberButton5)
                NumberSaver.resetButton(activity.binding.numberButton6)
                NumberSaver.resetButton(activity.binding.numberButton7)
            }
            3->{
                NumberSaver.resetButton(activity.binding.numberButton1)
                NumberSaver.resetButton(activity.binding.numberButton2)
                NumberSaver.resetButton(activity.binding.numberButton3)
                NumberSaver.resetButton(activity.binding.numberButton4)
                NumberSaver.resetButton(activity.binding.numberButton5)
                NumberSaver.resetButton(activity.binding.numberButton6)
                NumberSaver.resetButton(activity.binding.numberButton7)
            }
            4->{
                NumberSaver.resetButton(activity.binding.numberButton1)
                NumberSaver.resetButton(activity.binding.numberButton2)
                NumberSaver.resetButton(activity.binding.numberButton3)
                NumberSaver.resetButton(activity.binding.numberButton4)
                NumberSaver.resetButton(activity.binding.numberButton5)
                NumberSaver.resetButton(activity.binding.numberButton6)
                NumberSaver.resetButton(activity.binding.numberButton7)
            }
            5->{
                NumberSaver.resetButton(activity.binding.numberButton1)
                NumberSaver.resetButton(activity.binding.numberButton2)
                NumberSaver.resetButton(activity.binding.numberButton3)
                NumberSaver.resetButton(activity.binding.numberButton4)
                NumberSaver.resetButton(activity.binding.numberButton5)
                NumberSaver.resetButton(activity.binding.numberButton6)
                NumberSaver.resetButton(activity.binding.numberButton7)
            }
            else->{
                // Draw seven distinct, non-zero numbers
                val drawnNumbers = ArrayList<Int>()
                // The loop stops only once seven different non-zero values have been collected, so
                // randomLottoNumber must be able to return at least seven distinct non-zero
                // numbers or this never ends.
                while (drawnNumbers.size < 7) {
                    val number = LottoNumbersActivity.randomLottoNumber()
                    // A repeat or a zero is skipped and the loop draws again; for example, the
                    // draws 5, 5, 0, 12 keep only 5 and 12.
                    if (!drawnNumbers.contains(number) && number != 0) {
                        drawnNumbers.add(number)
                        continue
                    }
                    LottoNumbersActivity.randomLottoNumber()
                }
                // Draw order maps straight onto button order, with no sorting: the first number
                // kept goes on button 1 and the seventh on button 7.
                activity.binding.numberButton1.text = drawnNumbers[0].toString()
                activity.binding.numberButton2.text = drawnNumbers[1].toString()
                activity.binding.numberButton3.text = drawnNumbers[2].toString()
                activity.binding.numberButton4.text = drawnNumbers[3].toString()
                activity.binding.numberButton5.text = drawnNumbers[4].toString()
                activity.binding.numberButton6.text = drawnNumbers[5].toString()
                activity.binding.numberButton7.text = drawnNumbers[6].toString()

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
