/*
 * A named serving with a scale, made Parcelable by Parcelize; isDefault stays mutable after
 * construction.
 */
package app.diary.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Serving(val name: String, val scale: Float, var isDefault: Boolean) : Parcelable {
}
