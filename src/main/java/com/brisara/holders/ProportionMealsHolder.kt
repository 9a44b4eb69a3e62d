/*
 * Binds one meal row of an editable percentage list: the EditText shows the meal's
 * proportionPercent, and each edit is normalized, written back into the Meal and reported through
 * onAlterClick with the row's position. Because the holder is recycled, every bind follows a fixed
 * order: it detaches the previous watcher, sets the text, then attaches a fresh watcher, so only
 * typed edits reach the callback. sharedViewModel.selectedIndex decides which rows get a Next key
 * and a divider. Row 0 takes focus and toggles the keyboard.
 */
package com.brisara.holders

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.BaseViewHolder
import app.ui.ext.setVisibleElseHideDefault
import app.ui.ext.toggleKeyboard
import com.brisara.R
import app.calorie.data.Meal
import com.brisara.data.SharedViewModel
import org.koin.core.KoinComponent
import org.koin.core.inject

class ProportionMealsHolder(itemView: View) : BaseViewHolder<Meal>(itemView), KoinComponent {

    private val sharedViewModel: SharedViewModel by inject()
    // The watcher of the meal bound last, removed before the row takes another meal.
    private var textWatcher: TextWatcher? = null

    @SuppressLint("SetTextI18n")
    override fun bindView(
        data: Meal,
        onItemClick: ((Meal, Int) -> Unit)?,
        onAlterClick: ((Meal, Int) -> Unit)?,
        position: Int
    ) {
        with(itemView) {
            findViewById<EditText>(R.id.percentMealEditText).apply {
                // Rows below selectedIndex - 1 move on to the next field; with selectedIndex 4,
                // positions 0 to 2 get Next and position 3 gets Done.
                imeOptions =
                    if (position < sharedViewModel.selectedIndex - 1) {
                        EditorInfo.IME_ACTION_NEXT
                    } else {
                        EditorInfo.IME_ACTION_DONE
                    }
                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) findViewById<EditText>(R.id.percentMealEditText).run {
                        setSelection(text.toString().length)
                    }
                }
                transformationMethod = null
                // This must run before setText. The old watcher still holds the previous meal and
                // position, and a rebind would otherwise overwrite that meal and fire
                // onAlterClick.
                removeTextChangedListener(textWatcher)
                setText(data.proportionPercent.toString())
            }
            findViewById<TextView>(R.id.percentMealNameTextView).setText(data.name)
            // This uses the same test as the IME action, so the row that gets Done also has no
            // divider.
            findViewById<View>(R.id.percentDividerView).setVisibleElseHideDefault(position < sharedViewModel.selectedIndex - 1)
            if (position == 0)findViewById<EditText>(R.id.percentMealEditText).let {
                it.toggleKeyboard()
                it.requestFocus()
            }
            findViewById<EditText>(R.id.percentMealEditText).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Drop a leading zero, and fall back to "0" when the field is cleared
                    s?.toString()?.let {
                        // Example: "05" is reset to "5"; setText re-enters this watcher, which
                        // then stores 5 and reports it.
                        if (it.startsWith("0") && it.length > 1) {
                            findViewById<EditText>(R.id.percentMealEditText).apply {
                                setText(it.substring(1, it.length))
                                setSelection(text.toString().length)
                            }
                        } else {
                            if (it.isNotEmpty()){
                                data.proportionPercent = it.toInt()
                                onAlterClick?.invoke(data, position)
                            } else {
                                // Setting "0" re-enters the watcher, where a single "0" passes the
                                // leading-zero test and is stored as 0 and reported.
                                findViewById<EditText>(R.id.percentMealEditText).run {
                                    setText("0")
                                    setSelection(text.toString().length)
                                }
                            }
                        }
                    }
                }
            }.also { textWatcher = it })
            findViewById<FrameLayout>(R.id.percentMealFrameLayout).setOnClickListener { findViewById<EditText>(R.id.percentMealEditText).requestFocus() }
        }
    }
}
