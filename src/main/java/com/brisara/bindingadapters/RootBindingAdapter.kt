/*
 * Adapters driving one sub-menu animation from a shared float: the scanner icon rises, two icons
 * rise and spread sideways, the background fades in, and the toggle icon rotates and fades. One
 * more adapter passes keyboard data to a KeyboardView.
 */
package com.brisara.bindingadapters

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import app.calorie.data.KeyboardData
import app.ui.ext.setVisibleElseHideDefault
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import com.brisara.ui.views.KeyboardView

@BindingAdapter("menuScannerImageView")
fun menuScannerImageViewBindingAdapter(imageView: ImageView, subMenuObjectAnimator: LiveData<Float>) {
    subMenuObjectAnimator.value?.let {
        // The offset is clamped at 109, so 150 moves the icon the same as 109.
        val y = if (it > 109f) 109f else it
        imageView.translationY = -imageView.context.dpToPx(y)
    }
}

@BindingAdapter("subMenuPrivateImageView")
fun subMenuPrivateImageViewBindingAdapter(imageView: ImageView, subMenuObjectAnimator: LiveData<Float>) {
    subMenuObjectAnimator.value?.let {
        val y = if (it > 109f) 109f else it
        // For example, a value of 60 lifts the icon by 30dp and shifts it right by 45dp.
        imageView.translationY = -imageView.context.dpToPx(y / 2)
        imageView.translationX = imageView.context.dpToPx(1.5f * (y / 2))
    }
}

@BindingAdapter("subMenuSearchImageView")
fun subMenuSearchImageViewBindingAdapter(imageView: ImageView, subMenuObjectAnimator: LiveData<Float>) {
    subMenuObjectAnimator.value?.let {
        val y = if (it > 109f) 109f else it
        imageView.translationY = -imageView.context.dpToPx(y / 2)
        // This mirrors the previous adapter, moving the icon left instead.
        imageView.translationX = -imageView.context.dpToPx(1.5f * (y / 2))
    }
}

@BindingAdapter("subMenuBgFrameLayout")
fun subMenuBgFrameLayoutBindingAdapter(frameLayout: FrameLayout, subMenuObjectAnimator: LiveData<Float>) {
    // A null value counts as 0, which hides the frame.
    val floatValue = subMenuObjectAnimator.value ?: 0f
    frameLayout.setVisibleElseHideDefault(floatValue != 0f)
    // For example, 50 gives alpha 0.5. This value is not clamped.
    frameLayout.alpha = floatValue / 100f
}

@BindingAdapter("subMenuShowOrCloseImageView")
fun subMenuShowOrCloseImageViewBindingAdapter(imageView: ImageView, subMenuObjectAnimator: LiveData<Float>) {
    subMenuObjectAnimator.value?.let {
        imageView.rotation = it
        // The alpha is 1 at 0 degrees, 0.5 at 67.5 and 0 at 135.
        imageView.alpha = 1 - (it / 135f)
    }
}

@BindingAdapter("setKeyboardViewData")
fun keyboardViewBindingAdapter(keyboardView: KeyboardView, setKeyboardViewData: LiveData<KeyboardData>) {
    // A null value leaves the keyboard unchanged.
    setKeyboardViewData.value?.let { keyboardView.setKeyboardViewData(it) }
}
