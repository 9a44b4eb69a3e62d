/*
 * Window flag and colour helpers for the status bar. setTranslucent only changes the colour, so it
 * relies on an earlier setTransparent or setColor having enabled the drawing of system bar
 * backgrounds.
 */
package app.statusbar.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * Status-bar helpers for the root screen: the content is laid out under a transparent bar, and the
 * bar is then tinted with a colour or a black veil of a given alpha.
 */
object StatusBarHelper {

    /** Lets the content draw under a fully transparent status bar. */
    fun setTransparent(activity: Activity) {
        val window = activity.window
        // The translucent flag would override statusBarColor, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // statusBarColor is drawn only while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Tints the status bar with [color]. */
    fun setColor(activity: Activity, color: Int) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }

    /** Veils the status bar in black with [alpha] (0 clear to 255 opaque; clamped). */
    fun setTranslucent(activity: Activity, alpha: Int) {
        // For example, alpha 128 gives a half-opaque black, and 300 is clamped to 255.
        activity.window.statusBarColor = Color.argb(alpha.coerceIn(0, 255), 0, 0, 0)
    }
}
