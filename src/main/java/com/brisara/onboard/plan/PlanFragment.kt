/*
 * Drives the onboarding plan picker. Two side-by-side cards, each a frame with a Lottie animation,
 * grow, shrink and slide to show which plan is selected. Selection arrives as a
 * PlanState.SelectPlanState in handleEvent, which recomputes the slide distance and calls
 * selectPlan. selectPlan switches the visible container, enlarges the layout on any non-zero
 * selection and starts three ObjectAnimators. Those animators call the public scale setters and
 * the private translation setter by reflection on every frame, so those method names must match
 * the property strings in selectPlan.
 */
package com.brisara.onboard.plan

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.brisara.R
import app.ui.base.SdkBaseFragment
import app.ui.binding.PlanBinding
import app.onboard.plan.PlanState
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import com.airbnb.lottie.LottieAnimationView
import com.brisara.data.models.Const.PLAN_GAIN
import com.brisara.data.models.Const.PLAN_LOSS
import com.google.android.gms.common.annotation.KeepName
import app.core.mvi.ViewState
import app.ui.ext.setVisibleElseHideDefault

class PlanFragment : SdkBaseFragment<PlanViewModel, PlanBinding>() {

    /**
     * Set in selectPlan before any animator starts, and read on every frame by
     * setFrameLayoutTranslationX to decide which side moves 1.3 times further.
     */
    private var selectedPlan: Int = 0

    /**
     * Each animator from animateScale is kept so onDestroyView can cancel it. The list is never
     * cleared, so it grows by three on each plan selection.
     */
    private val animators = mutableListOf<ObjectAnimator>()
    /**
     * A quarter of the screen width less 32dp, recomputed on every selection before selectPlan
     * uses it as the translation end point.
     */
    private var translationOffset: Float = 0f

    override fun getLayoutId() = com.brisara.R.layout.fragment_on_board_plan

    @Keep
    @KeepName
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // A missing arguments bundle or key falls back to false, so only newInstance(true) shows
        // the settings bar and view.
        val isSettings = arguments?.getBoolean("IS_SETTINGS") ?: false
        this.view!!.findViewById<View>(R.id.settingsTopBarFrameLayout).setVisibleElseHideDefault(isSettings)
        this.view!!.findViewById<View>(R.id.settingsView).setVisibleElseHideDefault(isSettings)
        // The String overload of setAnimation loads the file from the app's assets.
        this.view!!.findViewById<LottieAnimationView>(R.id.looseLottieAnimationView).setAnimation("onboard/4Loose.json")
        this.view!!.findViewById<LottieAnimationView>(R.id.gainLottieAnimationView).setAnimation("onboard/4Gain.json")
        // Must come after both setAnimation calls, because it plays the animations that were just
        // loaded.
        resetAnimations()
    }

    companion object Factory {
        /**
         * The "IS_SETTINGS" key must match the one read in initView.
         */
        fun newInstance(isSettings: Boolean = false) = PlanFragment().apply {
            arguments = bundleOf("IS_SETTINGS" to isSettings)
        }
    }

    // The scale and translation setters are driven by ObjectAnimator through their property names.
    @Keep
    @KeepName
    fun setGainFrameLayoutScaleXY(scale: Float) {
        // The frame's height scales 1.3 times less than its width: at the 1.3 end scale the frame
        // is 1.3 wide and 1.0 high, and at 1.15 it is about 0.885 high. The animation inside
        // scales evenly.
        view!!.findViewById<FrameLayout>(R.id.gainFrameLayout).scaleX = scale
        view!!.findViewById<FrameLayout>(R.id.gainFrameLayout).scaleY = scale / 1.3f
        view!!.findViewById<LottieAnimationView>(R.id.gainLottieAnimationView).scaleX = scale
        view!!.findViewById<LottieAnimationView>(R.id.gainLottieAnimationView).scaleY = scale
    }

    @Keep
    @KeepName
    fun setLooseFrameLayoutScaleXY(scale: Float) {
        view!!.findViewById<FrameLayout>(R.id.looseFrameLayout).scaleX = scale
        view!!.findViewById<FrameLayout>(R.id.looseFrameLayout).scaleY = scale / 1.3f
        view!!.findViewById<LottieAnimationView>(R.id.looseLottieAnimationView).scaleX = scale
        view!!.findViewById<LottieAnimationView>(R.id.looseLottieAnimationView).scaleY = scale
    }

    @Keep
    @KeepName
    private fun animateScale(
        start: Float, end: Float, property: String
    ) {
        // ofFloat resolves property "x" to a method setX(Float) on this fragment, which is why the
        // setters are public or kept by name. With auto-cancel on, starting a new animator on the
        // same property cancels the one still running, so quick reselections don't fight each
        // other.
        ObjectAnimator.ofFloat(this, property, start, end).apply {
            setAutoCancel(true)
            duration = 300
            repeatCount = 0
            interpolator = AccelerateDecelerateInterpolator()
        }.also {
            it.start()
            animators.add(it)
        }
    }

    override fun onDestroyView() {
        // Cancels before the view is torn down, since every setter dereferences view!! and would
        // throw if a frame ran after destruction.
        animators.forEach { it.cancel() }
        super.onDestroyView()
    }

    private fun resetAnimations() {
        // Pins both animations to their last frame without looping, so both cards show a still
        // image until a plan is chosen.
        view!!.findViewById<LottieAnimationView>(R.id.looseLottieAnimationView).loop(false)
        view!!.findViewById<LottieAnimationView>(R.id.gainLottieAnimationView).loop(false)
        view!!.findViewById<LottieAnimationView>(R.id.looseLottieAnimationView).apply {
            setMinAndMaxProgress(1f, 1f)
        }
        view!!.findViewById<LottieAnimationView>(R.id.gainLottieAnimationView).apply {
            setMinAndMaxProgress(1f, 1f)
        }
        view!!.findViewById<LottieAnimationView>(R.id.looseLottieAnimationView).playAnimation()
        view!!.findViewById<LottieAnimationView>(R.id.gainLottieAnimationView).playAnimation()
    }

    @Keep
    @KeepName
    private fun updateSelectGender(gender: Int) {
        // For example, on a 1080px-wide screen where 32dp is 96px, the offset is (1080 - 96) / 4 =
        // 246px.
        translationOffset =
            (resources.displayMetrics.widthPixels - dpToPx(resources, 32)).toFloat() / 4
        selectPlan(gender)
    }

    @Keep
    @KeepName
    private fun setFrameLayoutTranslationX(value: Float) {
        // With selectedPlan equal to PLAN_GAIN and the animator at -246, the gain views move to
        // -246 and the loose views to about -319.8. With PLAN_LOSS the roles swap.
        val offset = value * 1.3f
        view!!.findViewById<FrameLayout>(R.id.looseContainerFrameLayout).translationX =
            if (selectedPlan == PLAN_GAIN) offset else value
        view!!.findViewById<FrameLayout>(R.id.looseFrameLayout).translationX =
            if (selectedPlan == PLAN_GAIN) offset else value
        view!!.findViewById<FrameLayout>(R.id.gainContainerFrameLayout).translationX =
            if (selectedPlan == PLAN_LOSS) offset else value
        view!!.findViewById<FrameLayout>(R.id.gainFrameLayout).translationX =
            if (selectedPlan == PLAN_LOSS) offset else value
    }

    private fun selectPlan(gender: Int) {
        // A selection of 0 shows the info container in place of the plan container.
        view!!.findViewById<View>(R.id.contPlan).setVisibleElseHideDefault(gender != 0)
        view!!.findViewById<View>(R.id.contInfoPlan).setVisibleElseHideDefault(gender == 0)
        // Must be stored before the animators start, because the translation setter reads it on
        // the first frame.
        selectedPlan = gender
        if (gender != 0) {
            // The layout is enlarged and both animations are set to loop over their full range
            // here, so only the chosen card's playAnimation below loops. playLottie pins the other
            // card back to its last frame.
            adjustLayoutMargins()
        }
        // 1 enlarges the loose plan, 2 the gain plan
        when (gender) {
            PLAN_LOSS -> {
                animateScale(1.15f, 1.3f, "looseFrameLayoutScaleXY")
                // Always starts from 0 rather than from the current offset, so switching plans
                // snaps both cards back to centre before they slide.
                animateScale(0f, translationOffset, "frameLayoutTranslationX")
                animateScale(1.3f, 1.15f, "gainFrameLayoutScaleXY")
                view!!.findViewById<LottieAnimationView>(R.id.looseLottieAnimationView).playAnimation()
                playLottie(view!!.findViewById<LottieAnimationView>(R.id.gainLottieAnimationView))
            }

            PLAN_GAIN -> {
                animateScale(1.15f, 1.3f, "gainFrameLayoutScaleXY")
                animateScale(0f, -translationOffset, "frameLayoutTranslationX")
                animateScale(1.3f, 1.15f, "looseFrameLayoutScaleXY")
                view!!.findViewById<LottieAnimationView>(R.id.gainLottieAnimationView).playAnimation()
                playLottie(view!!.findViewById<LottieAnimationView>(R.id.looseLottieAnimationView))
            }
        }
    }

    override fun handleEvent(state: ViewState) {
        when (state) {
            is PlanState.SelectPlanState -> {
                // Any other ViewState is ignored.
                updateSelectGender(state.selectPlan)
            }
        }
    }

    private fun playLottie(lottie: LottieAnimationView) {
        // Cancelling first stops a loop started by an earlier selection before the range is pinned
        // to the last frame.
        lottie.cancelAnimation()
        lottie.setMinAndMaxProgress(1f, 1f)
        lottie.playAnimation()
    }

    private fun adjustLayoutMargins() {
        view!!.findViewById<LottieAnimationView>(R.id.looseLottieAnimationView).apply {
            // The casts assume both animations sit in FrameLayout parents and the frames sit in
            // ConstraintLayout parents. Any other parent throws ClassCastException.
            val params = layoutParams as FrameLayout.LayoutParams
            params.topMargin = dpToPx(this@PlanFragment.resources, 54)
            // Assigning layoutParams back makes the changed margin take effect in the next layout
            // pass.
            layoutParams = params
        }

        view!!.findViewById<LottieAnimationView>(R.id.gainLottieAnimationView).apply {
            val params = layoutParams as FrameLayout.LayoutParams
            params.topMargin = dpToPx(this@PlanFragment.resources, 54)
            layoutParams = params
        }
        view!!.findViewById<FrameLayout>(R.id.looseContainerFrameLayout).apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = dpToPx(this@PlanFragment.resources, 18)
            layoutParams = params
        }
        view!!.findViewById<FrameLayout>(R.id.gainContainerFrameLayout).apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = dpToPx(this@PlanFragment.resources, 18)
            layoutParams = params
        }
        view!!.findViewById<FrameLayout>(R.id.looseFrameLayout).apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Widens the layout's 120dp frame by 30%, to the same width on every selection.
            params.width = (dpToPx(this@PlanFragment.resources, 120) * 1.3f).toInt()
            layoutParams = params
        }
        view!!.findViewById<FrameLayout>(R.id.gainFrameLayout).apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.width = (dpToPx(this@PlanFragment.resources, 120) * 1.3f).toInt()
            layoutParams = params
        }
        view!!.findViewById<LottieAnimationView>(R.id.looseLottieAnimationView).apply {
            // Restores the full progress range that resetAnimations narrowed to the last frame.
            setMinAndMaxProgress(0f, 1f)
        }
        view!!.findViewById<LottieAnimationView>(R.id.gainLottieAnimationView).apply {
            setMinAndMaxProgress(0f, 1f)
        }
        view!!.findViewById<LottieAnimationView>(R.id.looseLottieAnimationView).loop(true)
        view!!.findViewById<LottieAnimationView>(R.id.gainLottieAnimationView).loop(true)
    }

    override fun provideViewModel() = createViewModel(PlanViewModel::class.java)
}
