/*
 * Handles the activity-level selection screen. Choosing a row stores the profile for that
 * position, republishes the position as ActivityPosState and updates the shared hasError and
 * saveEnabled flags. The screen starts from the stored repository.activityIndex.
 */
package com.brisara.onboard.activityuser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.onboard.activity.ActivityIntent
import app.onboard.activity.ActivityState
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import com.brisara.common.BaseViewModel

class ActivityUserViewModel : BaseViewModel() {


    private val activityState = MutableLiveData<ViewState>()
    private var sources: List<LiveData<ViewState>>

    val sliderValue: Float
        get() {
            return repository.activityFactor
        }

    /**
     * When true, each selection also leaves the screen through router.exit.
     */
    var navigateOnChange = false

    override fun handleIntent(appIntent: UiIntent) {
        when (appIntent) {

            is ActivityIntent.SelectedPositionIntent -> {
                with(repository) {
                    setProfileFromPosition(appIntent.pos)
                    activityState.value = (ActivityState.ActivityPosState(appIntent.pos))

                }
                sharedViewModel.hasError.value = true

                // Saving stays off while no activity factor is stored.
                sharedViewModel.saveEnabled.value = sliderValue != 0f
                if (navigateOnChange) {
                    router.exit()
                }
            }
        }
    }

    init {
        // The initial position comes from repository.activityIndex (-1, no row, until one is chosen).
        activityState.value = (ActivityState.ActivityPosState(repository.activityIndex))

        // sources has no initializer, so it must be assigned here; activityState is declared
        // above, so it is already initialised when this runs.
        sources = listOf(activityState)

    }


    override fun getStateSources() = sources
}
