// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: the SDK's
// colour helpers.
package client.boonbon.boonbonsdk.utilities.ext

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

@ColorInt
@JvmName("getColorCompatExt")
fun Context.getColorCompat(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

@ColorInt
fun getColorCompat(context: Context, @ColorRes color: Int): Int = context.getColorCompat(color)

fun ImageView.setTint(@ColorInt color: Int) =
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
