/*
 * Root view model that turns UI intents into repository writes, router navigation and ViewState
 * events. Nine private LiveData streams carry those events, and getStateSources hands them all out
 * as one list; sub-menu progress is kept separate and exposed through getSubMenuProgress. Toggling
 * the sub-menu drives an ObjectAnimator that calls setSubMenuObjectAnimator by reflection. Saving
 * a preview files the selected meal's dishes into the day's calorie data, then the dish table,
 * then returns to Home; a MealIntent must have selected the meal first.
 */
package com.brisara.ui.root

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import app.attrs.ChartScreenFactory
import app.attrs.HomeScreenFactory
import app.attrs.NoPhotoScreenFactory
import app.attrs.ReportScreenFactory
import app.attrs.ScannerScreenFactory
import app.dish.cache.toAddedDishesEntity
import app.dish.cache.toCalorieDataEntity
import app.dish.cache.toCalorieDataRow
import app.calorie.data.AddDishesData
import app.calorie.data.CalorieData
import app.calorie.data.Dish
import app.calorie.data.Meal
import app.calorie.data.PeriodOfTheDay
import app.intentstate.IntentState
import app.intentstate.TutorialState
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import app.ui.ext.logDebug
import app.ui.ext.formatServerDate
import androidx.lifecycle.MutableLiveData
import com.brisara.common.BaseViewModel
import java.util.Calendar

class RootViewModel : BaseViewModel() {
    private var subMenuOpen = true

    private  val subMenuProgress: MutableLiveData<Float> = MutableLiveData()
    private  val subMenuProgressLive: LiveData<Float> = subMenuProgress
    /**
     * Null by default; only an explicit false from setPendingFlag takes the first branch of
     * handleOnAddMealClick, while null and true both fall through to the other checks.
     */
    private var pendingFlag: Boolean? = null

    // Called through reflection by the ObjectAnimator for the "subMenuObjectAnimator" property
    @Keep
    fun setSubMenuObjectAnimator(progress: Float) {
        // Each animation frame posts the rotation value, between 0 and 135, both as an animation
        // state and as the progress that the next toggle reads to choose its direction.
        subAnimMenuStateData.value = TutorialState.AnimateSubMenuRootState(progress)
        subMenuProgress.value = progress
    }
   private  val mealListState : MutableLiveData<ViewState> = MutableLiveData<ViewState>()
    private  val navigationEvents: MutableLiveData<ViewState> = MutableLiveData<ViewState>()
    private  val subMenuState: MutableLiveData<ViewState> = MutableLiveData<ViewState>()
   private val subAnimMenuStateData: MutableLiveData<ViewState> = MutableLiveData<ViewState>()
    private  val dialogEvents : MutableLiveData<ViewState> = MutableLiveData<ViewState>()
   private val purchaseEvents: MutableLiveData<ViewState> = MutableLiveData<ViewState>()
    private  val snackbarEvents: MutableLiveData<ViewState> = MutableLiveData<ViewState>()
   private val dateEvents : MutableLiveData<ViewState> = MutableLiveData<ViewState>()
    private val shareEvents = MutableLiveData<ViewState>()

    override fun getStateSources(): List<LiveData<ViewState>> {
        return tabsList
    }

    /**
     * Only streams listed here are returned by getStateSources.
     */
    private val tabsList : List<LiveData<ViewState>> = listOf(
        dialogEvents,
        navigationEvents,
        subMenuState,
        shareEvents,
        purchaseEvents,
        subAnimMenuStateData,
        mealListState,
        snackbarEvents,
        dateEvents
    )
    init {
        initCallbacks()
    }

    override fun handleIntent(appIntent: UiIntent) {

        // Intents are matched by type in this order; an intent that matches no branch is ignored.
        if (appIntent is IntentState.ShowTutorialIntent) {
            // The tutorial runs until it is finished once; the intent is otherwise ignored.
            if (!repository.isTutorialFinished) {
                navigationEvents.value = TutorialState.ShowItemTutorialState(0)
            }
        } else if (appIntent is IntentState.RemindersOnIntent) {
            repository.setRemindersOn(true)

        } else if (appIntent is IntentState.DarkThemeOnIntent) {
            repository.setDarkTheme(true)

        } else if (appIntent is IntentState.FinishTutorialIntent || appIntent is IntentState.CloseTutorialMenuIntent) {
            repository.isTutorialFinished = true
        } else if (appIntent is IntentState.TutorialFinishShownIntent) {
            repository.isBottomMenuHintShown = true
        } else if (appIntent is IntentState.CameraIntent) {
            sharedViewModel.progressVisible.value = true
        } else if (appIntent is IntentState.GalleryIntent) {
            navigationEvents.value = TutorialState.OpenGalleryState

        } else if (appIntent is IntentState.ShowSubMenuIntent) {
            onSubMenuShowOrCloseImageView()
        } else if (appIntent is IntentState.AdMobRewardedIntent) {
            // The rewarded result picks the screen: true opens ScannerScreenFactory, false opens
            // ReportScreenFactory.
            navigateToHome(appIntent.result)
        } else if (appIntent is IntentState.NamePrevIntent) {
            saveTodayPreview()
        } else if (appIntent is IntentState.OpenScannerIntent) {
            navigateToScanner()
        }else if (appIntent is IntentState.MealIntent) {
            // Stores the meal that saveTodayPreview later files dishes under; this must happen
            // before any preview save.
            currentSelectMeal = appIntent.meal
        }else if (appIntent is IntentState.LoadMealsIntent) {
            execute({ repository.meals }, {
                // A null meals result posts no event.
                if (it != null)
                    dateEvents.value = TutorialState.AddProductTopSheetBehaviorState(it)
            })
        }
    }

    private fun initCallbacks() {
    // The four handlers are passed by position: add-meal click, error, back, and purchase result.
    // Swapping their order would rewire them.
    inAppLab.setListeners({ handleOnAddMealClick() }, { logDebugError() }, { navigateBack() }, { onResultReceived(it)  })
    }

    private fun logDebugError(){
        logDebug("errrrr2")

    }

    private fun onResultReceived(result: Pair<Int, Throwable?>) {
        logDebug("errrrr4")

        // Any other result code leaves navigation unchanged, and the Throwable is not inspected.
        if(result.first == Activity.RESULT_OK)
            router.newRootScreen(HomeScreenFactory())
    }

    override fun navigateBack() {
        router.newRootScreen(HomeScreenFactory())
    }

    fun navigateToHome(summary: Boolean) {
        // Neither branch opens Home; summary only chooses between the scanner and report
        // factories.
        router.navigateTo(if (summary) ScannerScreenFactory() else ReportScreenFactory())
    }

    private fun handleOnAddMealClick() {

        // Example: with pendingFlag null, inAppLab ready and isDarkTheme false, the flag is set
        // and Home opens with Report on top; a later call finds the flag set and opens only Home.
        // When inAppLab is not ready, the flag is set and Report is skipped.
        if (pendingFlag == false) {
            // Opened for a push offer (StartActivity's offer state): the paywall over Home.
            router.newRootChain(HomeScreenFactory(), ReportScreenFactory())
        } else if (inAppLab.isReady.not()) {
            repository.setDarkTheme(true)
            router.newRootScreen(HomeScreenFactory())
        } else {
            if (repository.isDarkTheme.not()) {
                repository.setDarkTheme(true)
                router.newRootChain(HomeScreenFactory(), ReportScreenFactory())
            } else {
                router.newRootScreen(HomeScreenFactory())
            }
        }
    }

    fun saveTodayPreview() {
        // One timestamp both names the preview image and keys the AddDishesData entry, so the
        // stored entry points at this image; for example, 42 gives prev_42.jpeg.
        val currentTimestamp = System.currentTimeMillis()
        val imageName = "prev_$currentTimestamp.jpeg"
        shareEvents.value = TutorialState.NamePrevState(imageName)
        // Falls back to an empty dish list and to today's date in server format when the shared
        // values are unset.
        val mealsList = sharedViewModel.filteredItems.value ?: ArrayList()
        val keyDate = sharedViewModel.currentTimeServerPage.value ?: Calendar.getInstance().time.formatServerDate()
        execute({
            val  calList = repository.getCalorieEntriesForDate(keyDate)
            var  cal: CalorieData? = null
            // A day with no stored entry starts from the current goal and plan with no periods;
            // otherwise only the first stored row is used.
            if(calList.isEmpty()) {
            cal = CalorieData(keyDate,  repository.calorieGoal,
                repository.currentPlan,
                periodOfTheDays = ArrayList())
            }
            else
                cal = calList[0].toCalorieDataRow()

            var find = false
            val newMealList = AddDishesData(currentTimestamp, mealsList, imageName)
            val list = ArrayList<PeriodOfTheDay>()
            // Example: for a day holding Breakfast and Lunch with Lunch selected, a second dish
            // batch is appended to Lunch; with Dinner selected, nothing matches and the block
            // below adds a third period. Meals match by idMeal, not by object identity.
            cal.periodOfTheDays.forEach {

                if(it.meal.idMeal == currentSelectMeal.idMeal) {
                    find = true
                    it.addDishesData.add(newMealList)
                    list.add(it)
                }
                else
                    list.add(it)
            }
            if(!find) {
                // The new period gets the meal's calories from the repository and the current
                // plan, and starts with this one batch.
                val  mp = repository.getMealCalories(currentSelectMeal)
                val  mealPeriod  = PeriodOfTheDay(currentSelectMeal, mp, mutableListOf(newMealList), repository.currentPlan)
                cal.periodOfTheDays.add(mealPeriod)
            }
            repository.addCalorieData(listOf(cal.toCalorieDataEntity()))
            true
        },
            {
                // Runs after the day is stored, so Home opens on the saved day.
                saveMealEntries(mealsList)
                router.newRootScreen(HomeScreenFactory())
            }
        )
    }

    fun navigateToScanner() {
        router.navigateTo(ChartScreenFactory())
    }

    fun saveMealEntries(mealEntries: List<Dish>) {

        execute({
            // An empty list skips the database write, but the callback still marks dishes saved,
            // hides the empty view and posts the add-dish state.
            if (mealEntries.isNotEmpty())
                repository.addDishes(mealEntries.map { it.toAddedDishesEntity() })
            true
        }, {
            sharedViewModel.dishesSaved.value = true
            sharedViewModel.emptyVisible.value = false
            snackbarEvents.value = TutorialState.ShowAddDishRootState(false)
        })
    }

    fun onSubMenuItemOneClicked() {

        // Toggles the sub-menu, which closes it when its progress is not 0, then dims to 0.3 and
        // opens NoPhotoScreenFactory with 1; item two does the same with 2.
        onSubMenuShowOrCloseImageView()
        sharedViewModel.opacity.value = 0.3f
        sharedViewModel.dimmedOpacity.value = 0.3f
        router.navigateTo(NoPhotoScreenFactory(1))
    }

    fun onSubMenuItemTwoClicked() {

        onSubMenuShowOrCloseImageView()
        sharedViewModel.opacity.value = 0.3f
        sharedViewModel.dimmedOpacity.value = 0.3f
        router.navigateTo(NoPhotoScreenFactory(2))
    }

    fun closeCurrentScreen() {

        router.newRootScreen(HomeScreenFactory())
    }


    @SuppressLint("ObjectAnimatorBinding")
    @Keep
    fun onSubMenuShowOrCloseImageView() {
        // Direction comes from progress, not from the previous flag. Null or exactly 0 counts as
        // closed, so the menu opens from 0 to 135; any other value, including one from
        // mid-animation, closes it from 135 to 0.
        subMenuOpen = subMenuProgressLive.value == 0.0f || subMenuProgressLive.value == null
        val from = if (subMenuOpen) 0f else 135f
        val to = if (subMenuOpen) 135f else 0f
        if(!subMenuOpen)
            subMenuState.value = TutorialState.CloseTutorialBottomMenuState(false)
        else if(!repository.isBottomMenuHintShown) {
            subMenuState.value = TutorialState.CloseTutorialBottomMenuState(true)
            // The bottom-menu hint shows on the first opening only.
            repository.isBottomMenuHintShown = true
        }

        // The property name resolves to setSubMenuObjectAnimator by reflection, which is why that
        // method is kept. Auto-cancel stops any running animator on the same target and property,
        // so rapid toggles restart from the chosen end; each run lasts 500 ms.
        ObjectAnimator.ofFloat(this,"subMenuObjectAnimator",  from, to).also {
            it.duration = 500
            it.setAutoCancel(true)
            it.start()
        }
    }


    /**
     * Set only by MealIntent; reading it in saveTodayPreview before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentSelectMeal: Meal

    fun getSubMenuProgress() = subMenuProgressLive

    fun onProItemClicked() {
        onSubMenuShowOrCloseImageView()
        val alpha = 0.3f
        sharedViewModel.opacity.value = 0.3f
        sharedViewModel.dimmedOpacity.value = alpha
        // If the user owns the purchase or the ad type is "NONE", the scanner opens. Otherwise,
        // "REWARDED" posts ShowNothingTutorialState for the UI to handle, and any other ad type
        // opens the report screen.
        inAppLab.checkPurchases(listOf("pro")) {
            if(it || inAppLab.adConfig.adType == "NONE")
                router.navigateTo(ScannerScreenFactory())
            else {
                if(inAppLab.adConfig.adType == "REWARDED")
                    mealListState.value = TutorialState.ShowNothingTutorialState
                else if(!it)
                    router.navigateTo(ReportScreenFactory())
                else
                    router.navigateTo(ScannerScreenFactory())

            }
        }
    }

    fun resetLoadingState() {
        // Posts the same false add-dish state that saveMealEntries sends when it completes.
        snackbarEvents.value = TutorialState.ShowAddDishRootState(false)
    }


    /**
     * Passing false sends the next handleOnAddMealClick straight to Home with Report on top; null
     * or true restores the normal checks.
     */
    fun setPendingFlag(b: Boolean?){
        pendingFlag = b
    }
}
