/*
 * Holds the onboarding plan choice. Every value is read from and written to the repository, and
 * exposed as read-only LiveData. setPlanType stores a new plan, updates the shared onboarding
 * flags and then refreshState republishes all values. That includes the SelectPlanState that
 * PlanFragment.handleEvent reacts to, and stateEvent is the only entry in stateSources.
 * selectVariant updates only the variant and the summary, without emitting a state event.
 */
package com.brisara.onboard.plan

import androidx.lifecycle.LiveData
import app.onboard.plan.PlanState
import androidx.lifecycle.MutableLiveData
import com.brisara.bindingadapters.PlanVariantItem
import com.brisara.common.BaseViewModel
import app.core.mvi.UiIntent
import app.core.mvi.ViewState

class PlanViewModel : BaseViewModel() {
    private val stateEvent = MutableLiveData<ViewState>()
    /**
     * Starts at 0 and is overwritten by refreshState in init.
     */
    private val planType = MutableLiveData(0)
    private val planTypeData: LiveData<Int> = planType
    /**
     * Read from the repository when the object is constructed, so the repository must already be
     * usable by then.
     */
    private val variantIndex = MutableLiveData(repository.getPlanVariant())
    private val variantIndexData: LiveData<Int> = variantIndex
    private val summary = MutableLiveData<PlanState.InfoResultPlanState>()
    private val summaryData: LiveData<PlanState.InfoResultPlanState> = summary

    override fun getStateSources(): List<LiveData<ViewState>> {
        return stateSources
    }

    fun getSummaryData(): LiveData<PlanState.InfoResultPlanState> {
        return summaryData
    }

    fun getPlanTypeData(): LiveData<Int> {
        return planTypeData
    }

    fun getVariantIndexData(): LiveData<Int> {
        return variantIndexData
    }

    fun setPlanType(newType: Int) {
        // Choosing the plan already stored does nothing, so a repeated tap emits no
        // SelectPlanState and replays no animation.
        if (repository.getPlan() == newType) return
        repository.setPlan(newType)
        sharedViewModel.inProgress.value = true
        sharedViewModel.ccalData.value = repository.getCcal()
        // On the last onboarding page Next waits for the plan, the last value of the profile.
        sharedViewModel.saveEnabled.value = repository.isProfileComplete
        refreshState()
    }

    fun selectVariant(variant: PlanVariantItem) {
        repository.setPlanVariant(variant.index)
        // Reads the stored value back rather than using variant.index, so the LiveData shows
        // whatever the repository kept.
        variantIndex.value = repository.getPlanVariant()
        summary.value = PlanState.InfoResultPlanState(
            repository.getPlan(),
            repository.getPlanVariant(),
            repository.getCcalResult(),
            repository.getWeek(),
            repository.getMonth()
        )
    }

    private fun refreshState() {
        planType.value = repository.getPlan()
        stateEvent.value = PlanState.SelectPlanState(repository.getPlan())
        variantIndex.value = repository.getPlanVariant()
        summary.value = PlanState.InfoResultPlanState(
            repository.getPlan(),
            repository.getPlanVariant(),
            repository.getCcalResult(),
            repository.getWeek(),
            repository.getMonth()
        )
    }

    private val stateSources: List<LiveData<ViewState>>

    /**
     * The property initializers above run before this block, so stateEvent and the other LiveData
     * already exist when refreshState writes to them. stateSources is assigned only after that
     * first refresh.
     */
    init {
        refreshState()
        stateSources = listOf(stateEvent)
    }

    override fun handleIntent(appIntent: UiIntent) {
    }
}
