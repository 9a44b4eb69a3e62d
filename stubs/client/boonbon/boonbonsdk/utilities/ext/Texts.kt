// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: the SDK's
// text helpers (messages and highlighted text).
package client.boonbon.boonbonsdk.utilities.ext

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

fun Context.showMessage(@StringRes message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Context.showMessage(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Context.showError(error: Throwable?) = showMessage(error?.message ?: error.toString())

/** [fullText] with every occurrence of each pattern coloured [color]. */
fun TextView.setTextWithColoredPatterns(patterns: List<Any>, fullText: String, @ColorInt color: Int) {
    val spannable = SpannableString(fullText)
    patterns.map { it.toString() }.filter { it.isNotEmpty() }.forEach { pattern ->
        var start = fullText.indexOf(pattern)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + pattern.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = fullText.indexOf(pattern, start + pattern.length)
        }
    }
    text = spannable
}

/** [fullText] with each occurrence of [pattern] (ignoring case) in bold when [bold], coloured [color] if given. */
fun Context.buildHighlightedText(fullText: String, pattern: String, bold: Boolean, @ColorInt color: Int?): CharSequence {
    val spannable = SpannableString(fullText)
    if (pattern.isEmpty()) return spannable
    var start = fullText.indexOf(pattern, ignoreCase = true)
    while (start >= 0) {
        val end = start + pattern.length
        if (bold) spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (color != null) spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = fullText.indexOf(pattern, end, ignoreCase = true)
    }
    return spannable
}
