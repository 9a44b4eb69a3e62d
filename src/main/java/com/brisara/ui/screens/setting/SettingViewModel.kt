package com.brisara.ui.screens.setting

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.brisara.R
import com.brisara.common.BaseViewModel
import app.ui.MutableStateData
import core.android.base.presentation.model.UiIntent
import core.android.base.presentation.model.ViewState
import core.android.base.util.date.formatServerDate
import app.tracker.ui.state.settings.SettingsState
import app.attrs.BoolFlagScreenFactory
import app.attrs.FlagAddScreenFactory
import app.attrs.HistoryScreenFactory
import app.attrs.MealScreenFactory
import app.attrs.PlanScreenFactory
import app.attrs.ProfileScreenFactory
import app.calorie.data.KeyboardData
import java.util.Calendar

class SettingViewModel : BaseViewModel() {
    val stateEvents = MutableStateData<ViewState>()
    val navigationEvents = MutableStateData<ViewState>()
    val dialogEvents = MutableStateData<ViewState>()
    val resultEvents = MutableStateData<ViewState>()

    private val mutableGenderLabel = MutableLiveData(1)
    val genderLabel: LiveData<Int> = mutableGenderLabel

    private val mutableAge = MutableLiveData<Int>()
    val age: LiveData<Int> = mutableAge

    private val mutableHeightText = MutableLiveData<String>()
    val heightText: LiveData<String> = mutableHeightText

    private val mutableUnit = MutableLiveData<Int>()
    val unit: LiveData<Int> = mutableUnit

    private val mutableName = MutableLiveData<String>()
    val name: LiveData<String> = mutableName

    private val mutableWeight = MutableLiveData<Float>()
    val weight: LiveData<Float> = mutableWeight

    private val mutableFoodCount = MutableLiveData(0)
    val foodCount: LiveData<Int> = mutableFoodCount

    /**
     * Settings load on creation. loadSettings is public, so it can also be called again to reload.
     */
    init {
        loadSettings()
    }

    fun requestUnitChange() = navigator.navigate(
        PlanScreenFactory(true)
    )

    fun requestDeleteAccount() = navigator.navigate(
        HistoryScreenFactory()
    )

    fun requestSave() = navigator.navigate(
        MealScreenFactory()
    )

    /**
     * Transformations.map runs only while genderState is observed, so the label update and the
     * repo.gender write depend on it being observed. It is listed in sources.
     */
    private val genderState: LiveData<ViewState> = Transformations.map(sharedViewModel.setGenderValue) {
        // Codes 1 and 2 get their own labels; any other value, including null, shows the none
        // label.
        mutableGenderLabel.value = when (it) {
            1 -> R.string.settings_male
            2 -> R.string.settings_female
            else -> R.string.settings_gender_none
        }
        // The raw code is stored, not the label resource.
        repo.gender = it

        return@map SettingsState.BufferState(it)
    }

    fun showDatePicker() {
        // Each action below is gated the same way: while closeKeyboardView is false or null, it
        // opens the keyboard with fresh KeyboardData instead of continuing.
        if (sharedViewModel.closeKeyboardView.value != true) {
            sharedViewModel.keyboardData.value = KeyboardData()
        }else {
            if (sharedViewModel.closeKeyboardView.value != false) {
                resultEvents.value = SettingsState.GenderState
            }
        }
    }

    fun navigateToBirthdaySetter() {
        if (sharedViewModel.closeKeyboardView.value != true) {
            sharedViewModel.keyboardData.value = KeyboardData()
        }else {
            dialogEvents.value = SettingsState.ContactsState
        }
    }

    fun navigateToWeightSetter() {
        if (sharedViewModel.closeKeyboardView.value != true) {
            sharedViewModel.keyboardData.value = KeyboardData()
        }else {
            navigationEvents.value = SettingsState.WebViewState(
                setterRoutes.weightSetterRoute()
            )
        }
    }

    fun navigateToHeightSetter() {
        if (sharedViewModel.closeKeyboardView.value != true) {
            sharedViewModel.keyboardData.value = KeyboardData()
        }else {
            navigationEvents.value = SettingsState.WebViewState(
                setterRoutes.heightSetterRoute()
            )
        }
    }

    fun requestSync() = navigator.navigate(
        ProfileScreenFactory()
    )

    /**
     * Primary color when closeKeyboardView is true, the dimmed text color otherwise.
     */
    val keyboardViewColor: LiveData<Int> = Transformations.map(sharedViewModel.closeKeyboardView) {
        return@map if (it) R.color.colorPrimary else R.color.colorText_50
    }

    fun loadSettings() {
        bind(
            { repo.getRecentDishes() }
        ) {
            // A null list counts as zero dishes.
            mutableFoodCount.value = it?.size ?: 0
        }

        bind(
            { repo.getLastSyncTime() }
        ) {
            // Null becomes an empty string, so null is never posted here.
            mutableName.value = it ?: ""
        }

        mutableUnit.value = repo.getWaterMl()
        sharedViewModel.viewVisibility.value = View.GONE

        // Same code-to-label mapping as in genderState, here taken from getHeightCm.
        mutableGenderLabel.value = when (
            repo.getHeightCm()
        ) {
            1 -> R.string.settings_male
            2 -> R.string.settings_female
            else -> R.string.settings_gender_none
        }

        mutableHeightText.value = repo.getWeightGoal().toString()
        mutableWeight.value = repo.getBMI()
        mutableAge.value = repo.getProteinTarget()

        // Only the first entry for the device's current date is rewritten. Its plan and every
        // period's plan come from getWaterMl, its total from getCalorieGoal, and then it is saved
        // back. With no entry, nothing is written.
        bind({
            val todayCalories = repo.getCalorieEntriesForDate(
                Calendar.getInstance().time.formatServerDate()
            ).firstOrNull()

            todayCalories?.run {
                this.currentPlan = repo.getWaterMl()
                this.periodOfTheDays.forEach {
                    it.currentPlan = repo.getWaterMl()
                }
                this.totalCalories = repo.getCalorieGoal()
                repo.addCalorieData(listOf(this))
            }
        }) {}
    }

    fun emitDefault() = run {
        stateEvents.value = SettingsState.SystemSelectState
    }

    fun confirmSettings() {
        if (sharedViewModel.closeKeyboardView.value != true) {
            sharedViewModel.keyboardData.value = KeyboardData()
        }else {
            navigator.goBack()
        }
    }

    fun openTypeSelector() = navigator.navigate(BoolFlagScreenFactory(true))

    fun openDateSelector() = navigator.navigate(FlagAddScreenFactory(true))

    fun warnIfInvalid() {
        if (sharedViewModel.closeKeyboardView.value != true) {
            sharedViewModel.keyboardData.value = KeyboardData()
        }
    }

    override fun handleAppIntent(appIntent: UiIntent) {
    }

    override val sources: List<LiveData<ViewState>> = listOf(
        navigationEvents,
        dialogEvents,
        resultEvents,
        genderState,
        stateEvents
    )
}
