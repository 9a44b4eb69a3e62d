/*
 * First onboarding page, which loops two Lottie animations. initView starts one and registers an
 * end listener that calls playAnimation again. Each call picks the file from the parity of
 * animationStep and then increments it, so the page keeps switching between the two files.
 */
package app.onboard.one

import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import app.core.mvi.ViewState
import app.image.addAnimationEndListener
import app.ui.base.SdkBaseFragment
import app.ui.binding.OnePageBaseBinding
import com.brisara.R
import com.brisara.onboard.one.OneBoardViewModel

class OneFragment : SdkBaseFragment<OneBoardViewModel, OnePageBaseBinding>() {
    companion object {
        fun newInstance() = OneFragment()
    }

    /**
     * Starts odd, so the first play uses the basket file and the second the scan file.
     */
    private var animationStep = 1
    override fun getLayoutId() = R.layout.fragment_on_board_one
    override fun initView(view: View, savedInstanceState: Bundle?) {
        playAnimation()
        (this.view?.findViewById<View>(R.id.onePageLottieAnimationView) as LottieAnimationView)
            .addAnimationEndListener { playAnimation() }
    }

    override fun provideViewModel(): OneBoardViewModel =
        createViewModel(OneBoardViewModel::class.java)

    // Alternates between the two animations each time one finishes.
    private fun playAnimation() {
        (view?.findViewById<View>(R.id.onePageLottieAnimationView) as LottieAnimationView).setAnimation(
            when (animationStep % 2) {
                0 -> "onboard/1Scan.json"
                else -> "onboard/1basket.json"
            }
        )
        (view?.findViewById<View>(R.id.onePageLottieAnimationView) as LottieAnimationView).playAnimation()
        // Incremented after starting playback so the next end-listener call picks the other file.
        animationStep++
    }

    override fun handleEvent(state: ViewState) {
    }
}
