/*
 * Immutable bitmap with an id, coordinates and a string-resource description.
 */
package app.calorie.data

import android.graphics.Bitmap
import androidx.annotation.StringRes

data class ImageData(
    val id: Int,
    val bitmap: Bitmap,
    val x: Float,
    val y: Float,
    @StringRes val description: Int
)
