package com.brisara.start

import app.core.mvi.base.model.UiIntent
import app.core.mvi.base.model.ViewState
import c.q.u
import com.brisara.common.BaseViewModel
import tracker.app.activitystate.ActivityIntent
import app.activitystate.ActivityState

class StartViewModel : BaseViewModel() {
    val onboardingState = u<ViewState>()
    val deepLinkState = u<ViewState>()
    val rootState = u<ViewState>()
    val splashState = u<ViewState>()
    private val stateSources = listOf(rootState, splashState, deepLinkState, onboardingState)
    override fun getStateSources() = stateSources

    override fun handleIntent(appIntent: UiIntent) {
        when (appIntent) {
            is ActivityIntent.PreloadDataIntent -> handleDeepLink(appIntent.uid, appIntent.payWall)
        }
    }

    /**
     * A non-null uid wins: the offer state is emitted and the reminders lookup is skipped. payWall
     * may still be null.
     */
    private fun handleDeepLink(uid: String?, payWall: String?) {
        if (uid != null) {
            deepLinkState.n(ActivityState.ShowOfferActivityState(uid, payWall))
            return
        }
        fetchThen({ repository.isRemindersOn() }) {
            // Both null and false lead to onboarding.
            if (it == true) {
                // This true reaches RootActivity as its onboarding-required flag.
                emitRoot(true)
            } else {
                emitOnboardingState()
            }
        }
    }

    fun emitOnboardingState() {
        onboardingState.n(ActivityState.EmptyActivityState)
    }

    fun emitRoot(completed: Boolean) {
        rootState.n(ActivityState.ShowRootActivityState(completed))
    }

}
