/*
 * Loads stored profile and plan values from the repository into LiveData for the settings screen,
 * and turns taps into router navigation or one-off ViewState events. loadSettings runs at
 * construction and again on every sharedViewModel.pageNumber value passed through genderState,
 * which first writes that value to repository.gender. Several actions share one gate on
 * sharedViewModel.closeKeyboardView: unless it is true they only post a new KeyboardData, and only
 * when it is true do they post their event or exit.
 */
package com.brisara.ui.screens.setting

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.brisara.R
import com.brisara.common.BaseViewModel
import com.brisara.data.models.Const.GENDER_FEMALE
import com.brisara.data.models.Const.GENDER_MALE
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import app.ui.ext.formatServerDate
import app.settings.SettingState
import app.settings.SetterRoutes
import app.attrs.ActivityUserScreenFactory
import app.attrs.AgeScreenFactory
import app.attrs.MyProductListScreenFactory
import app.attrs.MealScreenFactory
import app.attrs.PlanScreenFactory
import app.attrs.WeightHeightSetterScreenFactory
import app.calorie.data.KeyboardData
import java.util.Calendar
import org.koin.core.get

class SettingViewModel : BaseViewModel() {
    /**
     * These four are public and mutable, so code outside this class can post to them too; each is
     * also returned by getStateSources.
     */
    val stateEvents = MutableLiveData<ViewState>()
    val navigationEvents = MutableLiveData<ViewState>()
    val dialogEvents = MutableLiveData<ViewState>()
    val resultEvents = MutableLiveData<ViewState>()

    /**
     * Starts at 1 rather than a string resource id; the loadSettings call in init replaces it
     * before any observer can attach.
     */
    private val mutableGenderLabel = MutableLiveData(1)
    val genderLabel: LiveData<Int> = mutableGenderLabel

    private val mutableAge = MutableLiveData<Int>()
    val age: LiveData<Int> = mutableAge

    private val mutableHeightText = MutableLiveData<String>()
    val heightText: LiveData<String> = mutableHeightText

    private val mutableUnit = MutableLiveData<Int>()
    val plan: LiveData<Int> = mutableUnit

    private val mutableName = MutableLiveData<String>()
    val name: LiveData<String> = mutableName

    private val mutableWeight = MutableLiveData<Float>()
    val weight: LiveData<Float> = mutableWeight

    private val mutableActivityPosition = MutableLiveData<Int>()
    val activityPosition: LiveData<Int> = mutableActivityPosition

    /** The legal pages' addresses. */
    private val setterRoutes = SetterRoutes(get())

    private val mutableFoodCount = MutableLiveData(0)
    val foodCount: LiveData<Int> = mutableFoodCount

    /**
     * init sits above genderState and keyboardViewColor, so those are still unset while this first
     * loadSettings runs, and loadSettings must not read them.
     */
    init {
        loadSettings()
    }

    /**
     * This and the next two only push a screen through the router; no field here changes.
     */
    fun requestUnitChange() = router.navigateTo(
        PlanScreenFactory(true)
    )

    fun requestDeleteAccount() = router.navigateTo(
        MyProductListScreenFactory()
    )

    fun requestSave() = router.navigateTo(
        MealScreenFactory()
    )

    /**
     * Transformations.map runs only while genderState is observed, so the label update and the
     * repo.gender write depend on it being observed. It is listed in getStateSources().
     */
    private val genderState: LiveData<ViewState> = Transformations.map(sharedViewModel.pageNumber) {
        mutableGenderLabel.value = when (it) {
            GENDER_MALE -> R.string.settings_male
            GENDER_FEMALE -> R.string.settings_female
            else -> R.string.settings_gender_none
        }
        // Storing first matters: loadSettings reads repository.gender back, so it must already
        // hold the new value or the label would revert.
        repository.gender = it
        // Gender changes the daily goal, so the summary and today's row are rebuilt.
        loadSettings()

        // Each emitted value becomes a BufferState holding it, e.g. GENDER_FEMALE yields
        // BufferState(GENDER_FEMALE).
        return@map SettingState.BufferState(it)
    }

    /**
     * A closeKeyboardView that is false or still null counts as not true, so only KeyboardData is
     * posted; when it is true, GenderState goes to resultEvents.
     */
    fun showDatePicker() {
        if (sharedViewModel.closeKeyboardView.value != true) {
            sharedViewModel.keyboardData.value = KeyboardData()
        }else {
            if (sharedViewModel.closeKeyboardView.value != false) {
                resultEvents.value = SettingState.GenderState
            }
        }
    }

    /**
     * With the gate open this posts ContactsState on dialogEvents instead of navigating.
     */
    fun navigateToBirthdaySetter() {
        if (sharedViewModel.closeKeyboardView.value != true) {
            sharedViewModel.keyboardData.value = KeyboardData()
        }else {
            dialogEvents.value = SettingState.ContactsState
        }
    }

    /**
     * With the gate open this sends a WebView state holding the privacy policy address on
     * navigationEvents; navigateToHeightSetter does the same with the terms address.
     */
    fun navigateToWeightSetter() {
        if (sharedViewModel.closeKeyboardView.value != true) {
            sharedViewModel.keyboardData.value = KeyboardData()
        }else {
            navigationEvents.value = SettingState.WebView(
                setterRoutes.privacyPolicyUrl()
            )
        }
    }

    fun navigateToHeightSetter() {
        if (sharedViewModel.closeKeyboardView.value != true) {
            sharedViewModel.keyboardData.value = KeyboardData()
        }else {
            navigationEvents.value = SettingState.WebView(
                setterRoutes.termsOfUseUrl()
            )
        }
    }

    fun requestSync() = router.navigateTo(
        WeightHeightSetterScreenFactory()
    )

    /**
     * Transformations.map computes only while this is observed, and it is not among the
     * getStateSources entries.
     */
    val keyboardViewColor: LiveData<Int> = Transformations.map(sharedViewModel.closeKeyboardView) {
        return@map if (it) R.color.colorPrimary else R.color.colorText_50
    }

    fun loadSettings() {
        execute(
            { repository.ownDishes }
        ) {
            // A null list counts as zero dishes.
            mutableFoodCount.value = it?.size ?: 0
        }

        execute(
            { repository.mealNames }
        ) {
            mutableName.value = it ?: ""
        }

        mutableUnit.value = repository.currentPlan
        mutableActivityPosition.value = repository.activityIndex
        // Every load sets goalCalories in the shared view model to View.GONE.
        sharedViewModel.goalCalories.value = View.GONE

        // Same code-to-label mapping as in genderState, here taken from the stored gender.
        mutableGenderLabel.value = when (
            repository.gender
        ) {
            GENDER_MALE -> R.string.settings_male
            GENDER_FEMALE -> R.string.settings_female
            else -> R.string.settings_gender_none
        }

        // heightText holds repository.weight converted with toString, while weight and age take
        // getHeight() and dailyCalories unchanged.
        mutableHeightText.value = repository.weight.toString()
        mutableWeight.value = repository.getHeight()
        mutableAge.value = repository.dailyCalories

        // Only the first entry for the device's current date is rewritten. Its plan and every
        // period's plan come from getCurrentPlan, its total from getCalorieGoal, and then it is saved
        // back. With no entry, nothing is written.
        execute({
            // The date key is the current Calendar time passed through formatServerDate; the
            // trailing result lambda is empty, so no field changes after the rewrite.
            val todayCalories = repository.getCalorieEntriesForDate(
                Calendar.getInstance().time.formatServerDate()
            ).firstOrNull()

            todayCalories?.run {
                this.currentPlan = repository.currentPlan
                this.periodOfTheDays.forEach {
                    it.currentPlan = repository.currentPlan
                }
                this.totalCalories = repository.calorieGoal
                repository.addCalorieData(listOf(this))
            }
        }) {}
    }

    /**
     * Posts SystemSelectState on stateEvents with no keyboard gate.
     */
    fun emitDefault() = run {
        stateEvents.value = SettingState.SystemSelectState
    }

    /**
     * Leaves the screen through router.exit only when the gate is open; otherwise it posts
     * KeyboardData.
     */
    fun confirmSettings() {
        if (sharedViewModel.closeKeyboardView.value != true) {
            sharedViewModel.keyboardData.value = KeyboardData()
        }else {
            router.exit()
        }
    }

    fun openTypeSelector() = router.navigateTo(ActivityUserScreenFactory(true))

    fun openDateSelector() = router.navigateTo(AgeScreenFactory(true))

    /**
     * Only the closed-gate half: with closeKeyboardView true it does nothing.
     */
    fun warnIfInvalid() {
        if (sharedViewModel.closeKeyboardView.value != true) {
            sharedViewModel.keyboardData.value = KeyboardData()
        }
    }

    /**
     * Every intent is ignored; this screen acts only through its public methods.
     */
    override fun handleIntent(appIntent: UiIntent) {
    }

    override fun getStateSources(): List<LiveData<ViewState>> = listOf(
        navigationEvents,
        dialogEvents,
        resultEvents,
        genderState,
        stateEvents
    )
}
