/*
 * Each selection state pairs a background drawable with an icon drawable; UN_SELECT and SHOW share
 * the same background resource.
 */
package app.calorie.data

import androidx.annotation.DrawableRes
import com.brisara.R

enum class SelectionState(
    @DrawableRes val backgroundRes: Int,
    @DrawableRes val iconRes: Int
) {
    UN_SELECT(R.drawable.bg_trancparent, R.drawable.ic_ellipse_unselect),
    SELECT(R.drawable.bg_circle_green, R.drawable.ic_check_mark_while),
    SHOW(R.drawable.bg_trancparent, R.drawable.ic_arrow_bottom)
}
