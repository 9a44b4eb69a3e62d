package com.brisara.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.diary.DiaryRepository
import app.calorie.data.CalorieDataInfo
import app.calorie.data.Dish
import app.calorie.data.KeyboardData
import app.calorie.data.Meal
import app.calorie.data.Tutorial
import client.boonbon.boonbonsdk.data.SdkBaseSharedViewModel
import app.ui.ext.formatServerDate
import java.util.Calendar

class SharedViewModel(val repo: DiaryRepository) : SdkBaseSharedViewModel() {
    /**
     * The unit name is read from the repository once, when this object is created.
     */
    val mutableTitle = MutableLiveData(repo.birthDate)
    val title: LiveData<String> = mutableTitle
    val resultList = MutableLiveData<List<Dish>>()
    val opacity = MutableLiveData(1f)
    val dimmedOpacity = MutableLiveData(0.3f)
    val opacityLive: LiveData<Float> = opacity
    val dimmedOpacityLive: LiveData<Float> = dimmedOpacity
    var selectedPosition = -1
    /**
     * The date is taken and formatted when this object is created, so it does not advance on its
     * own.
     */
    val currentTimeServerPage = MutableLiveData(Calendar.getInstance().time.formatServerDate())
    val visible = MutableLiveData(false)
    /**
     * The fat mode is read once here, so a later repository change shows only if it is posted
     * again.
     */
    val countData = MutableLiveData(repo.getMeasurementSystem())
    val count: LiveData<Int> = countData
    val inProgress = MutableLiveData(false)
    val hasError = MutableLiveData(false)
    val timestampEvent = MutableLiveData<Long>()
    val confirmEvent = MutableLiveData<Boolean>()
    var pendingIndex = -1
    val filteredItems = MutableLiveData<List<Dish>>(mutableListOf())
    var firstLoad = true
    var selectedTab = 0
    private var pendingCount = 0
    var range = Pair(0.0f, 0.0f)
    val detailData = MutableLiveData<CalorieDataInfo>()
    val editable = MutableLiveData(false)
    val queryEvent = MutableLiveData<String>()
    val progressVisible = MutableLiveData(false)
    val emptyVisible = MutableLiveData(false)
    val saveEnabled = MutableLiveData(false)
    val pageNumber = MutableLiveData<Int>()
    val maxCount = MutableLiveData<Int>()
    var selectedItems: List<Meal> = ArrayList()
    val scrollEnabled = MutableLiveData<Boolean>()
    var searchText: String? = null
    val goalCalories = MutableLiveData(0)
    val message = MutableLiveData("")
    val navigationEvent = MutableLiveData<Tutorial>()
    val keyboardData = MutableLiveData(KeyboardData())
    var refreshing = false
    /** The number of meal rows shown; the meal and proportion rows read it to find the last row. */
    var selectedIndex = 0
    /** The bottom menu's visibility and background, which screens also set as goalCalories / maxCount. */
    val bottomMenuVisibility get() = goalCalories
    val bottomMenuBg get() = maxCount
    /** Set once selected dishes are saved to a meal; the favourites tab then clears its search. */
    val dishesSaved = MutableLiveData(false)

    // Names under which screens and bindings read the values above.
    val searchCleared: LiveData<Boolean> get() = dishesSaved
    val searchResults: LiveData<List<Dish>> get() = filteredItems
    /** The id of a dish just created by the user; the picker then opens the My product tab. */
    val pendingMyProduct: LiveData<Long> get() = timestampEvent
    val contentScannerBottomMenuVisibility: LiveData<Int> get() = goalCalories
    val searchAlpha: LiveData<Float> get() = opacity
    val loupAlpha: LiveData<Float> get() = dimmedOpacity
    val measurementSystem: MutableLiveData<Int> get() = countData
    val settingsSystemMeasurement: MutableLiveData<Int> get() = countData
    val systemMeasurement: LiveData<Int> get() = count
    val settingsTitleData: LiveData<String> get() = title
    val nextButtonEnabled: MutableLiveData<Boolean> get() = saveEnabled
    /** True while the custom keypad is closed (KeyboardView keeps editable in step with it). */
    val closeKeyboardView: LiveData<Boolean> get() = editable
    /** The daily calorie goal that the plan page computed last. */
    val ccalData = MutableLiveData<Int>()
    /** The gender label (a string resource id) that ParcelableDialog picks. */
    val genderResId = MutableLiveData<Int>()

    fun clearOnPauseLiveData(): MutableLiveData<Long> = timestampEvent
    fun reloadProductsLiveData(): LiveData<Boolean> = hasError
    fun productsLiveData(): LiveData<List<Dish>> = filteredItems

    /**
     * The loader hides only when the count returns exactly to zero, so each increment needs a
     * matching decrement.
     */
    fun adjustPendingCount(delta: Int) {
        pendingCount += delta
        if (pendingCount == 0) {
            getLoader().hide()
        }
    }


}
