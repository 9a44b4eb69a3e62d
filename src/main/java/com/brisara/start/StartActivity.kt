/*
 * Launch screen that forces light mode, counts app starts and starts the in-app SDK before
 * deciding where to go. Once the SDK reports success, the "uid" and "PayWallRes" intent extras go
 * to the view model as a PreloadDataIntent. The state the view model emits comes back through
 * onEvent, which opens onboarding or Root and finishes this activity, so it never stays in the
 * back stack.
 */
package com.brisara.start

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import app.core.mvi.base.model.AppInitializer
import app.core.mvi.ViewState
import client.boonbon.boonbonsdk.utilities.ext.showError
import com.brisara.R
import com.brisara.onboard.OnBoardActivity
import com.brisara.ui.root.RootActivity
import com.wang.avi.AVLoadingIndicatorView
import app.activitystate.AppActivityState
import app.activitystate.ActivityState
import app.ui.base.BaseSharedActivity
import app.ui.binding.AbstractStartBinding

class StartActivity : BaseSharedActivity<StartViewModel, AbstractStartBinding>() {

    override fun provideViewModel(): StartViewModel = createViewModel(StartViewModel::class.java)

    override val layoutId: Int = R.layout.activity_start

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so light mode is already in force when the activity builds its
        // views.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a recreated activity counts as another start.
        appPreferences.setCountStartApp(appPreferences.countStartApp + 1)
        initSdk()
    }

    override fun onEvent(state: ViewState) {
        // Each state leads to navigation from this screen; an offer opens Root with the paywall.
        when (state) {
            is ActivityState.EmptyActivityState -> openOnBoarding()
            is ActivityState.ShowRootActivityState -> openRoot(state.isAuthorized)
            is ActivityState.ShowOfferActivityState -> openRoot(false)
        }
    }

    private fun initSdk() {
        AppInitializer(inAppLab.getAppInitializerState())
            .start()
        findViewById<AVLoadingIndicatorView>(R.id.progressBarCircular).show()
        // Only the success callback dispatches the intent. On failure the error is shown and no
        // navigation happens, so the spinner keeps running.
        inAppLab.initInAppLab(applicationContext, {
            proceedWithExtras(this.intent?.getStringExtra("uid"), this.intent?.getStringExtra("PayWallRes"))
        }, {
            showError(it)
        })
    }

    private fun proceedWithExtras(uid: String?, payWall: String?) {
        inAppLab.omsIsPremium { isPremium ->
            if (isPremium) {
                if (sharedViewModel.billingReadyEvent.value == null) {
                    inAppLab.acknowledgeQueryPurchases {}
                }
            }
        }
        // Sent outside the premium callback, so navigation does not wait for the premium check or
        // the acknowledgement.
        dispatchAppIntent(AppActivityState.PreloadDataIntent(uid, payWall))
    }


    private fun openOnBoarding() {
        OnBoardActivity.start(this)
        finish()
    }

    private fun openRoot(isOnboardingRequired: Boolean) {
        RootActivity.start(this, isOnboardingRequired)
        finish()
    }
}
