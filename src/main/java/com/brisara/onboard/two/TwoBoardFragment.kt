/*
 * Onboarding screen where two gender items, each a frame holding a Lottie animation, react to the
 * selected gender. A GenderState.SelectGender event from the view model scales the chosen frame up
 * and the other down, and slides both frames sideways. ObjectAnimators drive the annotated setters
 * on this fragment by property name. The chosen item's animation loops over its full range, while
 * the other is pinned to its last frame. Animators are kept in a list so they can be cancelled
 * when the view is torn down.
 */
package com.brisara.onboard.two

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.mvi.ViewState
import app.onboard.gender.GenderState
import app.ui.base.SdkBaseFragment
import app.ui.binding.AbstractOnBoardBinding
import com.airbnb.lottie.LottieAnimationView
import com.brisara.R
import com.brisara.data.models.Const.GENDER_FEMALE
import com.brisara.data.models.Const.GENDER_MALE
import com.google.android.gms.common.annotation.KeepName

class TwoBoardFragment: SdkBaseFragment<TwoBoardViewModel, AbstractOnBoardBinding>() {

    companion object {
        fun newInstance(): TwoBoardFragment {
            return TwoBoardFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_on_board_two
    /**
     * Every animator started by animateScale, kept so onDestroyView can cancel them.
     */
    private val animators: MutableList<ObjectAnimator> = mutableListOf()

    //anim
    @Keep
    @KeepName
    private fun animateScale(
        from: Float,
        to: Float,
        prop: String
    ) {
        // The property name is resolved to a setter on this fragment, so "menFrameLayoutScaleXY"
        // calls setMenFrameLayoutScaleXY on each frame; with auto-cancel, a new animator on the
        // same property stops the running one.
        ObjectAnimator.ofFloat(this, prop, from, to).apply {
            setAutoCancel(true)
            duration = 300
            repeatCount = 0
            interpolator = AccelerateDecelerateInterpolator()
            start()
            animators.add(this)
        }
    }

    fun prepareAnimations() {
        requireView().findViewById<LottieAnimationView>(R.id.menLottieAnimationView).setMinAndMaxProgress(0f, 1f)
        requireView().findViewById<LottieAnimationView>(R.id.womanLottieAnimationView).setMinAndMaxProgress(0f, 1f)
        requireView().findViewById<LottieAnimationView>(R.id.menLottieAnimationView).loop(true)
        requireView().findViewById<LottieAnimationView>(R.id.womanLottieAnimationView).loop(true)
    }

    /**
     * Pinning both min and max progress to 1 makes the view show its last frame instead of the
     * looping range.
     */
    fun playLottie(view: LottieAnimationView) {
        view.cancelAnimation()
        view.setMinAndMaxProgress(1f, 1f)
        view.playAnimation()
    }

    @Keep
    @KeepName
    private fun updateSelectGender(gender: Int) {
        val layoutContainer = requireView().findViewById<ConstraintLayout>(R.id.genderContainerLayout)
        val screenWidth = layoutContainer.width
        val itemWidth = requireView().findViewById<FrameLayout>(R.id.menFrameLayout).width
        // Half the space left beside one item grown by 1.3: a 1000 px container and a 300 px item
        // give (1000 − 390) / 2 = 305 px.
        var offset = ((screenWidth - itemWidth * 1.3f)) / 2
        if (gender != 0) {
            prepareAnimations()
        }
        // 1 selects the men item, 2 the women item
        when(gender) {
            GENDER_MALE -> {
                animateScale(0.8f, 1.3f, "menFrameLayoutScaleXY")
                // The male case slides both frames by +offset, and the female case below slides
                // them by −offset.
                animateScale(0f, offset, "menFrameLayoutTranslationX")
                animateScale(1.3f, 0.8f, "womenFrameLayoutScaleXY")
                requireView().findViewById<LottieAnimationView>(R.id.menLottieAnimationView).playAnimation()
                playLottie(requireView().findViewById(R.id.womanLottieAnimationView))
            }
            GENDER_FEMALE -> {
                animateScale(0.8f, 1.3f, "womenFrameLayoutScaleXY")
                animateScale(0f, -offset, "menFrameLayoutTranslationX")
                animateScale(1.3f, 0.8f, "menFrameLayoutScaleXY")
                requireView().findViewById<LottieAnimationView>(R.id.womanLottieAnimationView).playAnimation()
                playLottie(requireView().findViewById(R.id.menLottieAnimationView))
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled before the view goes away, since every setter calls requireView, which throws
        // once the fragment has no view.
        animators.forEach {
            it.cancel()
        }
        super.onDestroyView()
    }

    /**
     * Target of the "menFrameLayoutTranslationX" animation; it moves both frames together so they
     * shift as a pair.
     */
    @Keep
    @KeepName
    private fun setMenFrameLayoutTranslationX(value: Float) {
        requireView().findViewById<FrameLayout>(R.id.menFrameLayout).translationX = value
        requireView().findViewById<FrameLayout>(R.id.womenFrameLayout).translationX = value
    }

    override fun provideViewModel(): TwoBoardViewModel {
        return createViewModel(TwoBoardViewModel::class.java)
    }

    @Keep
    @KeepName
    fun setMenFrameLayoutScaleXY(value: Float) {
        requireView().findViewById<FrameLayout>(R.id.menFrameLayout).scaleX = value
        requireView().findViewById<FrameLayout>(R.id.menFrameLayout).scaleY = value
    }

    @Keep
    @KeepName
    fun setWomenFrameLayoutScaleXY(value: Float) {
        requireView().findViewById<FrameLayout>(R.id.womenFrameLayout).scaleX = value
        requireView().findViewById<FrameLayout>(R.id.womenFrameLayout).scaleY = value
    }

    /**
     * Stops looping and pins both animations to their last frame, so both show their final frame
     * at rest.
     */
    fun resetAnimations() {
        requireView().findViewById<LottieAnimationView>(R.id.menLottieAnimationView).loop(false)
        requireView().findViewById<LottieAnimationView>(R.id.womanLottieAnimationView).loop(false)
        requireView().findViewById<LottieAnimationView>(R.id.menLottieAnimationView).setMinAndMaxProgress(1f, 1f)
        requireView().findViewById<LottieAnimationView>(R.id.womanLottieAnimationView).setMinAndMaxProgress(1f, 1f)
        requireView().findViewById<LottieAnimationView>(R.id.menLottieAnimationView).playAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.womanLottieAnimationView).playAnimation()
    }

    //ui
    @Keep
    @KeepName
    override fun initView(mView: View, savedInstanceState: Bundle?) {
        // Loads both animations from the assets folder before resetAnimations pins them.
        requireView().findViewById<LottieAnimationView>(R.id.menLottieAnimationView).setAnimation("onboard/2Man.json")
        requireView().findViewById<LottieAnimationView>(R.id.womanLottieAnimationView).setAnimation("onboard/2Woman.json")
        resetAnimations()
    }

    override fun handleEvent(appState: ViewState) {
        // Only SelectGender is handled; other states are ignored.
        when (appState) {
            is GenderState.SelectGender -> updateSelectGender(appState.gender)
            else -> {}
        }
    }
}
