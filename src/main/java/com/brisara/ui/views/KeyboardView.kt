/*
 * An on-screen numeric keypad that builds a decimal string of at most maxLength characters and
 * reports every change of it to a callback. setKeyboardViewData configures and shows the keypad
 * from a KeyboardData, stores its parameterizedAction as that callback and marks the shared view
 * model not editable while it is visible. dismiss reverses this and posts a default KeyboardData.
 * Key presses go through appendChar and deleteLastChar, which also report to onCharEntered.
 */
package com.brisara.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.brisara.R
import com.brisara.data.SharedViewModel
import app.calorie.data.KeyboardData
import com.google.android.material.button.MaterialButton
import app.ui.ext.visibleElseHide
import org.koin.core.KoinComponent
import org.koin.core.inject

class KeyboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Resolved lazily from Koin on first use.
     */
    private val sharedViewModel: SharedViewModel by inject()
    /**
     * The callback gets the new value before it is stored, so inside the callback code still holds
     * the old string.
     */
    private var code: String = ""
        set(value) {
            actionCode?.invoke(value)
            field = value
        }
    private var actionCode: ((String) -> Unit)? = null
    private var maxLength: Int = 40
    /**
     * Gets the typed character and the new length, or a space and the removed position on delete.
     */
    var onCharEntered: ((Char, Int) -> Unit)? = null

    init {
        visibleElseHide(false)
        LayoutInflater.from(context).inflate(R.layout.widget_keyboard, this, true).run {
            findViewById<MaterialButton>(R.id.keyboardOne).setOnClickListener { view ->
                appendChar('1')
            }
            findViewById<MaterialButton>(R.id.keyboardTwo).setOnClickListener { view ->
                appendChar('2')
            }
            findViewById<MaterialButton>(R.id.keyboardThree).setOnClickListener { view ->
                appendChar('3')
            }
            findViewById<MaterialButton>(R.id.keyboardFour).setOnClickListener { view ->
                appendChar('4')
            }
            findViewById<MaterialButton>(R.id.keyboardFive).setOnClickListener { view ->
                appendChar('5')
            }
            findViewById<MaterialButton>(R.id.keyboardSix).setOnClickListener { view ->
                appendChar('6')
            }
            findViewById<MaterialButton>(R.id.keyboardSeven).setOnClickListener { view ->
                appendChar('7')
            }
            findViewById<MaterialButton>(R.id.keyboardEight).setOnClickListener { view ->
                appendChar('8')
            }
            findViewById<MaterialButton>(R.id.keyboardNine).setOnClickListener { view ->
                appendChar('9')
            }
            findViewById<MaterialButton>(R.id.keyboardZero).setOnClickListener { view ->
                appendChar('0')
            }
            findViewById<MaterialButton>(R.id.keyboardPoint).setOnClickListener { view ->
                if (!code.contains(".")) {
                    appendChar('.')
                }
            }
            findViewById<MaterialButton>(R.id.keyboardDelete).setOnClickListener { deleteLastChar() }
            // A long press clears the whole entry. Returning true consumes the press, so the
            // single-character delete does not also fire.
            findViewById<MaterialButton>(R.id.keyboardDelete).setOnLongClickListener {
                clear()
                true

            }
        }
    }

    fun appendChar(char: Char) {

        // Presses past maxLength are dropped without any callback. With maxLength 4 and code
        // "12.5", appending '7' changes nothing.
        if (code.length < maxLength) {
            // Assigning through the setter notifies actionCode before onCharEntered runs.
            code = code.plus(char.toString())

            onCharEntered?.invoke(char, code.length)
        }
    }

    fun clear() {
        code = ""
    }

    fun dismiss() {
        visibleElseHide(false)
        actionCode = null
        // Makes the shared state editable again and resets keyboardData to a default instance.
        sharedViewModel.editable.value = true
        sharedViewModel.keyboardData.value = KeyboardData()
    }

    fun deleteLastChar() {
        if (code.isNotEmpty()) {
            code = code.substring(0, code.length - 1)
            // Reports a space at the old length. For example, "123" becomes "12" and
            // onCharEntered(' ', 3) is called.
            onCharEntered?.invoke(' ', code.length + 1)
        } else {
            // On empty code this still assigns an empty string, so actionCode is called again.
            clear()
        }
    }

    fun setKeyboardViewData(keyboardViewData: KeyboardData) {
        sharedViewModel.editable.value = true
        // Cleared before clear() so the previous callback is not given the reset value.
        actionCode = null
        clear()
        visibleElseHide(keyboardViewData.visibleView)
        // A hidden keyboard gets no callback even when one is supplied.
        actionCode =
            if (keyboardViewData.visibleView) keyboardViewData.parameterizedAction else null
        maxLength = keyboardViewData.maxLength
        // Editing elsewhere is blocked while the keyboard is shown: editable is false when visible
        // and true when hidden.
        sharedViewModel.editable.value = !keyboardViewData.visibleView
        if (keyboardViewData.viewSetting == 0) {
            findViewById<MaterialButton>(R.id.keyboardPoint).visibleElseHide(true)
        } else {
            // INVISIBLE keeps the button's space in the layout, so the other keys do not shift.
            findViewById<MaterialButton>(R.id.keyboardPoint).visibility = INVISIBLE
        }
    }

}
