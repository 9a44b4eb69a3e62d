/*
 * Fills an inflated chart-info layout from one CalorieData: a date heading, a calorie total and a
 * three-row list of per-meal stats. render writes the heading and total straight into child
 * TextViews and gives the RecyclerView a new adapter on each call. That adapter is built from
 * (calories, percent of recommended) pairs for breakfast, lunch and dinner, in that order. The
 * extension functions find a day's meal by id, sum its dishes' calories, average them over
 * sizeYear when that is non-zero and turn the result into a percentage. bindOwner registers the
 * view as a lifecycle observer, after which the annotated callbacks only log.
 */
package com.brisara.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import app.calorie.data.CalorieData
import app.calorie.data.ComponentType
import app.calorie.data.Dish
import app.calorie.data.PeriodOfTheDay
import app.calorie.data.MealPeriod
import app.calorie.data.computeCalories
import app.ui.BaseRecyclerAdapter
import app.ui.ext.formatServerDateToDayOfWeekDayMonth
import app.ui.ext.formatServerDateToMonth
import app.ui.ext.logDebug
import com.brisara.R
import com.brisara.data.SharedViewModel
import com.brisara.holders.ChatInfoHolder
import org.koin.core.KoinComponent
import java.util.Locale

class ChatInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver, KoinComponent{

    init {
        inflate(context, R.layout.raw_chart_info, this)
    }

    private val sharedViewModel: SharedViewModel by getKoin().let { koin -> lazy { koin.get<SharedViewModel>() } }

    private lateinit var lifecycleOwner: ComponentType

    fun render(calorieData: CalorieData?, isMonth: Boolean) {
        // A null calorieData leaves every child view as it was.
        calorieData?.let {
            findViewById<TextView>(R.id.dateText).text =
                if (isMonth) it.dateServerFormat.formatServerDateToMonth().uppercase(Locale.getDefault()) else {
                    // The formatted day string must contain a comma, or split[1] throws; only the
                    // part before the first comma is uppercased.
                    val split = it.dateServerFormat.formatServerDateToDayOfWeekDayMonth().split(",")
                    "${split[0].uppercase(Locale.getDefault())}, ${split[1]}"
                }


            val calories = it.computeCaloriesConsumed()
            findViewById<TextView>(R.id.caloriesCount).text = if (calories == 0) "--" else "$calories"

            val chartInfo =
                listOf(
                    it.getMealStats(MealPeriod.BREAK_FAST),
                    it.getMealStats(MealPeriod.LUNCH),
                    it.getMealStats(MealPeriod.DINNER)
                )

            // Each holder also gets the row count, which is three here; clicks and long clicks do
            // nothing.
            findViewById<RecyclerView>(R.id.mealsList).adapter =
                BaseRecyclerAdapter(R.layout.raw_chart_info_item, chartInfo, holderFactory = { ChatInfoHolder(it, chartInfo.size) }, onItemClick = { _, _ -> }, onItemLongClick = { _, _ -> })
        }
    }

    /**
     * Stores the owner and subscribes to the lifecycle; the logging callbacks below fire only
     * after this call.
     */
    fun bindOwner(lifecycle: Lifecycle, owner: ComponentType){
        lifecycleOwner = owner
        lifecycle.addObserver(this)
    }

    /**
     * The pair is (calories, percent of recommendedCalories).
     */
    fun CalorieData.getMealStats(mealPeriod: MealPeriod): Pair<Int, Float> {
        return findMealEntry(mealPeriod)?.computeStats(this) ?: Pair(0, 0f)
    }

    fun PeriodOfTheDay.computeStats(calorieData: CalorieData): Pair<Int, Float> {
        val mutableListOf = mutableListOf<Dish>()
        addDishesData.forEach {
            mutableListOf.addAll(it.dishes)
        }
        // Example: dishes totalling 1001 with sizeYear 2 give 500.5 + 0.5 = 501, which rounds half
        // up; with sizeYear 0 the raw sum is kept.
        var totalCalorie = mutableListOf.sumBy { it.computeCalories() }
        if (calorieData.sizeYear != 0)
            totalCalorie = (totalCalorie / calorieData.sizeYear.toFloat() + 0.5f).toInt()
        // Example: 501 of 2000 recommended gives 25.05; a zero recommendation gives Infinity, or
        // NaN when the total is also 0.
        return Pair(
            totalCalorie,
            totalCalorie.toFloat() / recommendedCalories.toFloat() * 100f
        )
    }

    fun CalorieData.findMealEntry(mealPeriod: MealPeriod): PeriodOfTheDay? {
        // Matches the default meal whose id is the period's position (breakfast 0, lunch 1,
        // dinner 2), whatever language its name was stored in. No such meal reports (0, 0f).
        return periodOfTheDays.find { m -> m.meal.idMeal == mealPeriod.pos.toLong() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        logDebug("onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logDebug("onDestroy")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        logDebug("onStop")
    }
}
