/*
 * View states for the plan page: a selected plan, or plan details with ccal, week and month
 * values.
 */
package app.onboard.plan

import app.core.mvi.ViewState

sealed class PlanState : ViewState {
    data class SelectPlanState(val selectPlan: Int) : PlanState()
    data class InfoResultPlanState(
        val plan: Int,
        val planVariant: Int,
        val ccal: Int,
        val week: String,
        val month: String
    ) : PlanState()
}
