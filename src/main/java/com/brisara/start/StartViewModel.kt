/*
 * Decides the first screen from a PreloadDataIntent. A non-null uid emits an offer state at once;
 * otherwise the profile flag read through execute picks Root or onboarding. Each outcome goes to
 * its own LiveData, and all four are handed to the base class through getStateSources.
 */
package com.brisara.start

import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import androidx.lifecycle.MutableLiveData
import com.brisara.common.BaseViewModel
import app.activitystate.AppActivityState
import app.activitystate.ActivityState

class StartViewModel : BaseViewModel() {
    val onboardingState = MutableLiveData<ViewState>()
    val deepLinkState = MutableLiveData<ViewState>()
    val rootState = MutableLiveData<ViewState>()
    val splashState = MutableLiveData<ViewState>()
    private val stateSources = listOf(rootState, splashState, deepLinkState, onboardingState)
    override fun getStateSources() = stateSources

    override fun handleIntent(appIntent: UiIntent) {
        when (appIntent) {
            is AppActivityState.PreloadDataIntent -> handleDeepLink(appIntent.uid, appIntent.payWall)
        }
    }

    private fun handleDeepLink(uid: String?, payWall: String?) {
        if (uid != null) {
            deepLinkState.value = ActivityState.ShowOfferActivityState(uid, payWall)
            // Returning here skips the profile lookup entirely, so an offer link wins even when
            // the profile is complete.
            return
        }
        execute({ repository.isProfileComplete }) {
            // Compared with true so that a null result is treated like false and leads to
            // onboarding.
            if (it == true) {
                emitRoot(true)
            } else {
                emitOnboardingState()
            }
        }
    }

    fun emitOnboardingState() {
        onboardingState.value = ActivityState.EmptyActivityState
    }

    fun emitRoot(completed: Boolean) {
        rootState.value = ActivityState.ShowRootActivityState(completed)
    }

}
