// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: the SDK's
// dp / dimension conversions.
package client.boonbon.boonbonsdk.utilities.ext

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.DimenRes
import kotlin.math.roundToInt

fun dpToPx(resources: Resources, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

fun dpToPx(resources: Resources, dp: Int): Int = dpToPx(resources, dp.toFloat()).roundToInt()

fun dpToPx(context: Context, dp: Float): Float = dpToPx(context.resources, dp)

fun dpToPx(context: Context, dp: Int): Int = dpToPx(context.resources, dp)

@JvmName("dpToPxExt")
fun Context.dpToPx(dp: Float): Float = dpToPx(resources, dp)

@JvmName("dpToPxExt")
fun Context.dpToPx(dp: Int): Int = dpToPx(resources, dp)

/**
 * Pixel size of a dimension resource. A value that is no resource id (such as a plain 16) is taken
 * as dp.
 */
fun Context.dimenToPx(@DimenRes dimen: Int): Int =
    if (dimen ushr 24 != 0) resources.getDimensionPixelSize(dimen) else dpToPx(dimen)
