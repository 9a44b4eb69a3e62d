/*
 * Tracks the onboarding page position and decides, for each page, from repository data whether the
 * shared saveEnabled flag lets the user move on. The activity reports page changes as
 * CurrentItemIntent. On the last page, onNextClicked emits ShowRootActivityState through
 * stateIntents, which is the only state source.
 */
package com.brisara.onboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.activitystate.ActivityState
import app.onboard.pager.OnboardIntent
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import app.ui.ext.logDebug
import com.brisara.common.BaseViewModel

class OnBoardViewModel : BaseViewModel() {


    private val stateIntents = MutableLiveData<ViewState>()
    private val nextEnabledMutable = MutableLiveData<Boolean>()

    val nextEnabled: LiveData<Boolean> = nextEnabledMutable
    private val positionMutable = MutableLiveData<Int>(0)
    val position: LiveData<Int> = positionMutable
    /**
     * Falls back to 0 while the position holds null.
     */
    val currentPosition: Int get() = positionMutable.value ?: 0

    override fun handleIntent(appIntent: UiIntent) {

        when (appIntent) {
            is OnboardIntent.CurrentItemIntent -> {
                positionMutable.value = appIntent.item

                // enable the next button depending on the item position
                updateNextEnabled(appIntent.item)
            }

            else -> Unit
        }
    }


    private var sources: List<LiveData<ViewState>> = listOf(stateIntents)
    override fun getStateSources() = sources

    fun updateNextEnabled(item0: Int) {
        logDebug("item0 == $item0")

        // The flag is reset first so that a page outside 0..5 leaves it off. Pages 3 and 4 also
        // stay blocked for the 300 ms before their delayed check runs.
        sharedViewModel.saveEnabled.value = false
        when (item0) {
            0 ->
                sharedViewModel.saveEnabled.value = true
            5 -> {

                logDebug("MAX_POSITION_ON_BOARD == $item0")
                sharedViewModel.saveEnabled.value = repository.isProfileComplete
            }
            4 -> runDelayed(300L) {
                sharedViewModel.saveEnabled.value =
                    repository.activityFactor != 0f
            }

            3 -> runDelayed(300L) {
                sharedViewModel.saveEnabled.value = true
            }
            // Page 2 needs both a weight and a height, and either one left at 0 keeps the flag
            // false.
            2 -> sharedViewModel.saveEnabled.value = repository.weight != 0.0f
                    && repository.getHeight() != 0.0f
            1 -> sharedViewModel.saveEnabled.value =
                repository.gender != 0
            else -> Unit
        }
        logDebug("item == $item0")
        logDebug("sharedViewModel.onBoardIsEnabledButtonNext.value == ${sharedViewModel.saveEnabled.value}")
    }

    fun hideNextButton() {
        nextEnabledMutable.value = false
    }

    fun onNextClicked() {
        // On page 5 a click ends onboarding and passes isProfileComplete along; on any other page
        // it only sets nextEnabled to true.
        if (positionMutable.value == 5) {
            stateIntents.value = ActivityState.ShowRootActivityState(repository.isProfileComplete)
        } else nextEnabledMutable.value = true
    }


}
