/*
 * Extension helpers for Android views and data: Gson JSON conversion, visibility switching, bitmap
 * capture and Base64, colour and number formatting, keyboard handling for edit texts, animator and
 * text callbacks, drawable tinting and bottom-sheet sizing. prepareEditTextSearch ties several of
 * them together: it clears focus when the keyboard closes, forwards every text change through
 * addTextChangedAction, and hides the keyboard on done or enter. stabilizeOnShow has to be called
 * before the dialog is shown. Its show listener runs onDialogShow, which waits for the sheet's
 * first layout through onLayoutReady and then copies the sheet's height into the peek height.
 */
package app.ui.ext

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import com.brisara.R
import client.boonbon.boonbonsdk.utilities.ext.buildHighlightedText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The anonymous TypeToken subclass keeps the reified List<T> type at runtime, so Gson builds T
 * elements rather than generic maps.
 */
inline fun <reified T> String.fromJsonList(): List<T> =
    Gson().fromJson(this, object : TypeToken<List<T>>() {}.type)

fun Any.toJsonString(): String =
    Gson().toJson(this)

fun View.setVisibleElseHide(
    visible: Boolean,
    keepSpace: Boolean = false
) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        // keepSpace picks INVISIBLE, which keeps the view's layout space, over GONE, which gives
        // that space up.
        if (!keepSpace) View.GONE else View.INVISIBLE
    }
}

fun View.setVisibleElseHideDefault(isVisible: Boolean) = setVisibleElseHide(isVisible)

fun View.visibleElseHide(visible: Boolean) = setVisibleElseHide(visible)

fun View.setInvisibleIf(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.captureBitmap(): Bitmap {
    // Uses the view's current size, so the view must already be laid out; createBitmap throws when
    // the width or height is zero.
    val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val c = Canvas(b)
    draw(c)
    return b
}

fun parseColorWithAlpha(
    float: Float,
    baseColorString: String
): Int {
    // The float is expected in 0..1. For example, 0.5 gives 127.5, which rounds to 128 and becomes
    // "80", while 0.02 gives 5, "5", which is padded to "05".
    var alpha = Integer.toHexString((float * 255).roundToInt())
    alpha = alpha.uppercase(Locale.ENGLISH)
    alpha = if (alpha.length == 1) "0$alpha" else alpha
    // The alpha is inserted after every '#', so "#FF0000" with 0.5 becomes "#80FF0000". A base
    // string that already has eight digits would become too long for parseColor, which then
    // throws.
    val colorWithAlpha = baseColorString.replace("#", "#$alpha")
    return Color.parseColor(colorWithAlpha)
}

fun Bitmap.toBase64Png(): String? {
    return try {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value has no effect.
        compress(Bitmap.CompressFormat.PNG, 100, stream)
        val byteArray: ByteArray = stream.toByteArray()
        // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP leaves out line breaks.
        Base64.encodeToString(byteArray, Base64.NO_WRAP or Base64.URL_SAFE)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun String.decodeBase64(): String? {
    return try {
        // Malformed Base64 makes decode throw IllegalArgumentException, and the function then
        // returns null.
        val data: ByteArray = Base64.decode(this, Base64.NO_WRAP)
        String(data, Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        null
    }
}

val Float.roundedHalfUp: Int
    get() = BigDecimal(toString()).setScale(0, RoundingMode.HALF_UP).toInt()

fun String.trimTrailingZeros() = this.run {
    when {
        // "5.0" becomes "5" and "5.00" becomes "5", while "5.50" stays unchanged because neither
        // suffix matches.
        endsWith(".0") -> substring(0, length - 2)

        endsWith(".00") -> substring(0, length - 3)

        else -> this
    }
}

fun EditText.removeFocusOnKeyboardHide() {
    // The context must be an Activity itself; a wrapping context causes a ClassCastException.
    val activity: Activity = context as Activity
    KeyboardVisibilityEvent.setEventListener(activity) { isOpen ->
        if (isOpen.not()) {
            try {
                // Switching focusability off and back on drops the current focus when the keyboard
                // closes, but the field can still take focus on the next touch.
                isFocusableInTouchMode = false
                isFocusable = false
                isFocusableInTouchMode = true
                isFocusable = true
            } catch (e: Exception) {
                // ignore
            }
        }
    }
}

fun AppCompatEditText.prepareEditTextSearch(action: (String) -> Unit) {
    val activity: Activity = context as Activity
    KeyboardVisibilityEvent.setEventListener(activity) { isOpen ->
        if (isOpen.not()) {
            try {
                isFocusableInTouchMode = false
                isFocusable = false
                isFocusableInTouchMode = true
                isFocusable = true
            } catch (e: Exception) {
                // ignore
            }
        }
    }
    addTextChangedAction {
        action(it)
    }
    // Returning false leaves the default editor action handling in place after the keyboard is
    // hidden.
    setOnEditorActionListener { view, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_DONE
            || event != null && event.action == KeyEvent.ACTION_DOWN
            && event.keyCode == KeyEvent.KEYCODE_ENTER
        ) {
            hideKeyboard(view)
        }
        false
    }
}

fun hideKeyboard(view: View?) {
    view?.run {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}

/**
 * Without a distinct JVM name, this extension would compile to the same static signature as
 * hideKeyboard(View?).
 */
@JvmName("hideKeyboardExt")
fun View?.hideKeyboard() {
    hideKeyboard(this)
}

@JvmName("toggleKeyboardExt")
fun View?.toggleKeyboard() {
    toggleKeyboard(this)
}

fun toggleKeyboard(view: View?) {
    view?.run {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }
}

val String.isValidEmail: Boolean
    get() = !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun ObjectAnimator.addAnimationEndAction(action: () -> Unit) {
    addListener(object : Animator.AnimatorListener {
        // Android also calls onAnimationEnd after a cancel, so the action runs on cancel as well.
        override fun onAnimationEnd(animation: Animator?) {
            action()
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }

        override fun onAnimationRepeat(animation: Animator?) {
        }
    })
}

fun EditText.addTextChangedAction(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Receives the whole current text after each edit; a null Editable is passed on as the
            // string "null".
            action(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

fun Drawable.tintDrawable(@ColorInt colorWeb: Int) {
    when {
        // BlendModeColorFilter exists only from API 29. Both branches apply SRC_ATOP, which paints
        // the colour over the drawable's non-transparent pixels.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> colorFilter = BlendModeColorFilter(colorWeb, BlendMode.SRC_ATOP)
        else -> setColorFilter(colorWeb, PorterDuff.Mode.SRC_ATOP)
    }
}

fun BottomSheetDialog.onDialogShow(dialogInterface: DialogInterface) {
    // If the sheet container is not found, nothing is set.
    findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { layout ->

        BottomSheetBehavior.from(layout).also { bhv ->
            // The peek height is set once per show, on the first layout pass.
            layout.onLayoutReady {
                layout.applyPeekHeight(bhv)
            }
        }
    }
}

private fun FrameLayout.applyPeekHeight(bottomSheetBehavior: BottomSheetBehavior<*>) {
    // A peek height equal to the laid-out height makes the collapsed state show the whole sheet.
    bottomSheetBehavior.peekHeight = height
}

fun BottomSheetDialog.stabilizeOnShow() {
    // Replaces any show listener that was set earlier on this dialog.
    setOnShowListener {
        onDialogShow(it)
    }
}

fun View.onLayoutReady(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        // A view detached meanwhile (a pager's recycled page) removes from another observer, so
        // the listener can fire again: the action runs once all the same.
        private var done = false
        override fun onGlobalLayout() {
            if (done) return
            done = true
            // The action runs before the removal, so even if removal misses, the done flag blocks
            // any repeat.
            action()
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

fun logDebug(text: String) {
    // Every message uses this fixed tag at debug level.
    Log.d("TAG_APP_SDK", text)
}

fun TextView.highlightPattern(
    pattern: String,
    fullText: String,
    integer: Int?,
    bool: Boolean
) {
    val builder = SpannableStringBuilder()
    builder.append(
        context.buildHighlightedText(fullText, pattern, bool, integer)
    )
    // SPANNABLE keeps the highlight spans in a buffer that can still be restyled through getText.
    setText(builder, TextView.BufferType.SPANNABLE)
}
