/*
 * Gathers the diary's data access behind one class: profile values and calorie goals go through a
 * CalorieCalculator built from the user settings, stored meals, dishes and day entries through
 * MealLocalSource, and text search and image lookup through NutritionRemoteSource over FoodApi.
 * Nearly every member is a one-line delegation, and the custom getters keep no cache, so each read
 * calls its helper again. Several getters and setters with different names share one calculator
 * value, so a write through one name changes what the others return. createDiaryDay combines the
 * current goal, plan and per-meal summaries into a new day.
 */
package app.diary

import android.content.Context
import app.diary.api.request.RecognizeRequest
import app.diary.api.request.SearchRequest
import app.diary.api.response.NutritionResponse
import app.diary.api.FoodApi
import app.dish.cache.entity.AddedDishesEntity
import app.dish.cache.entity.CalorieDataEntity
import app.calorie.data.CalorieData
import app.calorie.data.Dish
import app.calorie.data.Meal
import app.calorie.data.PeriodOfTheDay
import app.calorie.data.UserSettings
import app.diary.logic.CalorieCalculator
import app.diary.logic.InAppLabHolder
import app.diary.logic.MealLocalSource
import app.diary.logic.NutritionRemoteSource
import app.preferences.SettingsPreferences
import client.boonbon.boonbonsdk.InAppLab
import com.brisara.data.db.ADatabase
import kotlinx.coroutines.Deferred

/**
 * The constructor arguments are only handed to the four helpers built below, except userProfile,
 * which is also read and written directly for two flags.
 */
class DiaryRepository(
    private val context: Context,
    private val preferences: SettingsPreferences,
    private val userProfile: UserSettings,
    private val inAppLab: InAppLab,
    private val db: ADatabase,
    private val api: FoodApi
) {

    /**
     * Built once per repository, so every profile getter and setter below works on this same
     * calculator instance.
     */
    private val calorieCalculator = CalorieCalculator(userProfile)
    private val searchRepo = NutritionRemoteSource(api, preferences)
    private val labRepo = InAppLabHolder(inAppLab)
    private val localStore = MealLocalSource(db, context, preferences)

    /**
     * Recomputed by computeDailyCalories on every read, while dailyCalories further down reads a
     * different calculator member, so the two are not interchangeable.
     */
    val calorieGoal: Int get() = calorieCalculator.computeDailyCalories()
    val calorieEntries: List<CalorieDataEntity> get() = localStore.getCalorieData()
    /**
     * dishes and ownDishes use the distinct queries, while favoriteDishes reads getDishes without
     * one.
     */
    val dishes: List<AddedDishesEntity> get() = localStore.getDistinctDishes()
    val favoriteDishes: List<AddedDishesEntity> get() = localStore.getDishes()
    val ownDishes: List<AddedDishesEntity> get() = localStore.getDistinctOwnDishes()
    val meals: List<Meal> get() = localStore.getMeals()
    val stepCount: Int get() = calorieCalculator.getActivityLevel()
    val currentPlan: Int get() = calorieCalculator.goalDirection
    val isMetric: Boolean get() = calorieCalculator.isMetric
    val isDarkTheme: Boolean get() = calorieCalculator.isOnboarded
    val activityFactor: Float get() = calorieCalculator.weight
    val activityIndex: Int get() = calorieCalculator.activityIndex
    val birthDate: String get() = calorieCalculator.birthDate
    val name: String get() = calorieCalculator.monthlyChange
    /**
     * Reads the same calculator birthDate as birthDate above, so the two always return the same
     * string.
     */
    val startDate: String get() = calorieCalculator.birthDate
    val dailyCalories: Int get() = calorieCalculator.dailyCalories
    val fatTarget: Int get() = calorieCalculator.targetPercentValue
    val carbTarget: Int get() = calorieCalculator.caloricImpact
    /**
     * targetWeight and weight both read weightKg, and setTargetWeight and setWeight both write it,
     * so whichever setter runs last sets both values.
     */
    val targetWeight: Float get() = calorieCalculator.weightKg
    val weight: Float get() = calorieCalculator.weightKg
    val isProfileComplete: Boolean get() = calorieCalculator.isVegetarian
    /**
     * Reads localStore.mealNames, not the calculator like the profile values around it.
     */
    val mealNames: String get() = localStore.mealNames
    /**
     * These two flags bypass the calculator and use userProfile; isWeightTracked and
     * setWeightTracked both go through its isSoundEnabled field.
     */
    val isEvaluationShown: Boolean get() = userProfile.isEvaluationShown
    val isWeightTracked: Boolean get() = userProfile.isSoundEnabled
    /**
     * All three lists come from a single getDishStatistics call, so they reflect the same read of
     * the store.
     */
    val dishesGroupedByMeal: Triple<List<AddedDishesEntity>, List<AddedDishesEntity>, List<AddedDishesEntity>>
        get() = localStore.getDishStatistics()

    fun saveDish(dish: Dish) {
        localStore.addDish(dish)
    }

    fun saveMeals(meals: List<Meal>) {
        localStore.saveMeals(meals)
    }

    fun addCalorieData(calorieDataEntities: List<CalorieDataEntity>) {
        localStore.saveCalorieData(calorieDataEntities)
    }

    fun addDishes(addedDishesEntity: List<AddedDishesEntity>) {
        localStore.addedDishesEntityAdd(addedDishesEntity)
    }

    fun removeDish(id: Long) {
        localStore.deleteDish(id)
    }

    /**
     * Deletes the Meal row with this idMeal.
     */
    fun deleteMeal(id: Long) {
        localStore.deleteMeal(id)
    }

    fun clearDays() {
        localStore.clearDays()
    }

    /**
     * The Deferred is returned without awaiting it; the caller must await it in a coroutine, where
     * a failed request surfaces as the thrown exception.
     */
    fun searchFood(request: SearchRequest): Deferred<NutritionResponse> {
        return searchRepo.searchNutrition(request)
    }

    /**
     * Uses lookupNutrition on the same remote source, a different method from the one searchFood
     * uses.
     */
    fun recognizeImage(request: RecognizeRequest): Deferred<NutritionResponse> {
        return searchRepo.lookupNutrition(request)
    }

    fun setMetricUnits(value: Boolean) {
        calorieCalculator.setUnitsMetric(value)
    }

    fun setActivityIndex(value: Int) {
        calorieCalculator.setActivityFactor(value)
    }

    fun setBirthDate(value: String) {
        calorieCalculator.birthDate = value
    }

    /**
     * Calls the same setActivityLevel as setStepCount and setSystemDish, so these three setters
     * overwrite one another's value.
     */
    fun setProteinTarget(value: Int) {
        calorieCalculator.setActivityLevel(value)
    }

    /**
     * targetPercentValue is shared with getMeasurementSystem and setMeasurementSystem, so setting
     * a fat target also changes the value those return.
     */
    fun setFatTarget(value: Int) {
        calorieCalculator.targetPercentValue = value
    }

    /**
     * caloricImpact is shared with getPlanVariant and setPlanVariant, so a carb target and a plan
     * variant cannot be held apart.
     */
    fun setCarbTarget(value: Int) {
        calorieCalculator.caloricImpact = value
    }

    fun setTargetWeight(value: Float) {
        calorieCalculator.weightKg = value
    }

    fun setWeight(value: Float) {
        calorieCalculator.weightKg = value
    }

    fun setRemindersOn(value: Boolean) {
        calorieCalculator.setDietDistribution(value)
    }

    fun setEvaluationShown(value: Boolean) {
        userProfile.isEvaluationShown = value
    }

    fun setWeightTracked(value: Boolean) {
        userProfile.isSoundEnabled = value
    }

    fun setStepCount(value: Int) {
        calorieCalculator.setActivityLevel(value)
    }

    /**
     * currentPlan, getPlan and setPlan all use goalDirection, so this and setPlan are
     * interchangeable.
     */
    fun setCurrentPlan(value: Int) {
        calorieCalculator.goalDirection = value
    }

    /** The paywall-shown flag that isDarkTheme reads. */
    fun setDarkTheme(value: Boolean) {
        calorieCalculator.setOnboarded(value)
    }

    /** The tutorial's "done" flag, read and written under tutorialFinishKey. */
    var isTutorialFinished: Boolean
        get() = preferences.isTutorialFinish
        set(value) { preferences.isTutorialFinish = value }

    /** Whether the bottom-menu hint (tutorialBottomMenuFrameLayoutFinish) has been shown. */
    var isBottomMenuHintShown: Boolean
        get() = preferences.isTutorialBottomMenuFrameLayoutFinish()
        set(value) { preferences.setTutorialBottomMenuFrameLayoutFinish(value) }

    /** Gender: 1 male, 2 female, 0 not chosen yet (genderKey). */
    var gender: Int
        get() = calorieCalculator.gender
        set(value) { calorieCalculator.gender = value }

    /** Height in the chosen unit (cm, or feet when imperial), stored in cm (heightCentimetersKey). */
    fun getHeight(): Float = calorieCalculator.fats

    fun setHeight(value: Float) {
        calorieCalculator.fats = value
    }

    /** The activity row's index 0..6, stored as its factor (activityKey). */
    fun setProfileFromPosition(position: Int) = setActivityIndex(position)

    /** The unit system: 0 metric, 1 imperial (systemMeasurementKey). */
    fun getMeasurementSystem(): Int = calorieCalculator.targetPercentValue

    fun setMeasurementSystem(value: Int) {
        calorieCalculator.targetPercentValue = value
    }

    /** The dish system chosen in DialogSystemDish (systemDishKey). */
    fun setSystemDish(value: Int) = setStepCount(value)

    /** The plan: 1 lose, 2 gain weight (planStringKey). */
    fun getPlan(): Int = calorieCalculator.goalDirection

    fun setPlan(value: Int) {
        calorieCalculator.goalDirection = value
    }

    /** The pace: 0, 1 or 2 for 15, 25 or 40 % of the daily need (planVariantKey). */
    fun getPlanVariant(): Int = calorieCalculator.caloricImpact

    fun setPlanVariant(value: Int) {
        calorieCalculator.caloricImpact = value
    }

    /** The daily calorie goal computed from the stored profile. */
    fun getCcal(): Int = calorieCalculator.dailyCalories

    /**
     * Unlike getCcal, this recomputes through computeDailyCalories on each call, giving the same
     * value as calorieGoal.
     */
    fun getCcalResult(): Int = calorieCalculator.computeDailyCalories()

    /** The change in kg per week and per month at the chosen plan and pace. */
    fun getWeek(): String = calorieCalculator.weeklyChange

    fun getMonth(): String = calorieCalculator.monthlyChange

    fun getMealCalories(meal: Meal): Int {
        return calorieCalculator.getMealCalories(meal)
    }

    /**
     * The argument is kept as given as the day's first field, followed by the current calorieGoal
     * and currentPlan and two fields that start at zero; mealSummaries is built fresh and copied
     * into a mutable list, so with two stored meals the day starts with two entries, each holding
     * an empty mutable list.
     */
    fun createDiaryDay(dateServerDatesOrderFormat: String): CalorieData {
        return CalorieData(
            dateServerDatesOrderFormat,
            calorieGoal,
            currentPlan,
            0,
            0,
            mealSummaries.toMutableList()
        )
    }

    fun getCalorieEntriesForDate(dateServerFormat: String): List<CalorieDataEntity> {
        return localStore.getCalorieDataByDate(dateServerFormat)
    }

    /**
     * One summary per meal, each read through getMealCalories; no meals gives an empty list.
     * currentPlan is read again for every meal.
     */
    val mealSummaries: List<PeriodOfTheDay>
        get() = meals.map { meal ->
            PeriodOfTheDay(
                meal,
                getMealCalories(meal),
                mutableListOf(),
                currentPlan
            )
        }.toList()
}
