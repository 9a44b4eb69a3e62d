package com.brisara.onboard.plan

import androidx.lifecycle.LiveData
import app.onboard.plan.PlanState
import c.q.u
import com.brisara.bindingadapters.PlanVariantItem
import com.brisara.common.BaseViewModel
import sdk.core.arch.mvi.model.UiIntent
import sdk.core.arch.mvi.model.ViewState

class PlanViewModel : BaseViewModel() {
    private val stateEvent = u<ViewState>()
    private val planType = u(0)
    /**
     * Read-only LiveData views, so only this class can push values.
     */
    private val planTypeData: LiveData<Int> = planType
    private val variantIndex = u(getRepository().getPlanVariant())
    private val variantIndexData: LiveData<Int> = variantIndex
    private val summary = u<PlanState.InfoResultPlanState>()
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
        // Reselecting the current plan changes nothing: no changed flag, no calorie update, no
        // refresh.
        if (getRepository().getPlan() == newType) return
        getRepository().setPlan(newType)
        // The repository is written first so getCcal reflects the new plan.
        getSharedViewModel().getPlanChangedFlag().n(true)
        getSharedViewModel().getCcalData().n(getRepository().getCcal())
        refreshState()
    }

    fun selectVariant(variant: PlanVariantItem) {
        getRepository().setPlanVariant(variant.index)
        // The index is read back from the repository rather than taken from the item.
        variantIndex.n(getRepository().getPlanVariant())
        // Only the variant and summary are republished; planType and stateEvent keep their values.
        summary.n(PlanState.InfoResultPlanState(
            getRepository().getPlan(),
            getRepository().getPlanVariant(),
            getRepository().getCcalResult(),
            getRepository().getWeek(),
            getRepository().getMonth()
        ))
    }

    private fun refreshState() {
        planType.n(getRepository().getPlan())
        stateEvent.n(PlanState.SelectPlanState(getRepository().getPlan()))
        variantIndex.n(getRepository().getPlanVariant())
        summary.n(PlanState.InfoResultPlanState(
            getRepository().getPlan(),
            getRepository().getPlanVariant(),
            getRepository().getCcalResult(),
            getRepository().getWeek(),
            getRepository().getMonth()
        ))
    }

    private val stateSources: List<LiveData<ViewState>>

    /**
     * This must stay below the property declarations, because refreshState pushes into them and
     * they are initialised in textual order.
     */
    init {
        refreshState()
        stateSources = listOf(stateEvent)
    }

    /**
     * Intents are ignored; state changes only through setPlanType and selectVariant.
     */
    override fun handleIntent(appIntent: UiIntent) {
    }
}
