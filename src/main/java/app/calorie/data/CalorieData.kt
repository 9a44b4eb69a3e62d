/*
 * Holds one day's calorie data: a date string, a calorie goal, a plan code and meal periods, each
 * holding groups of added dishes. Calories consumed are summed over every dish in every period,
 * unless caloriesConsumedYear is nonzero, in which case that value is used instead.
 * remainedCalories and getDayStyle both build on that consumed figure. buildNutrients walks the
 * same periods to total the nutrient fields.
 */
package app.calorie.data

import app.ui.ads.CalendarDayStyle
import com.brisara.R
import com.brisara.data.models.Const.PLAN_GAIN
import com.brisara.data.models.Const.PLAN_LOSS

data class CalorieData(
    val dateServerFormat: String,
    val totalCalories: Int = 0,
    val currentPlan: Int,
    val sizeYear: Int = 0,
    val caloriesConsumedYear: Int = 0,
    var periodOfTheDays: MutableList<PeriodOfTheDay>
) {

    /**
     * Flattens periods into dish groups and then into dishes, adding each dish's computeCalories
     * (count × calories × selected serving scale, rounded). Zero in caloriesConsumedYear means
     * "not set", so a stored total of zero still falls back to summing. No periods gives 0.
     */
    fun computeCaloriesConsumed(): Int {
        return if (caloriesConsumedYear == 0) {
            periodOfTheDays
                .map { it.addDishesData }
                .flatten()
                .map { it.dishes }
                .flatten()
                .sumBy { it.computeCalories() }
        } else {
            caloriesConsumedYear
        }
    }

    /** The goal less what the day's dishes add up to; negative once the goal is passed. */
    val remainedCalories: Int
        get() = totalCalories - computeCaloriesConsumed()

    /**
     * Returns the list in a fixed order of proteins, fats, then carbohydrates, each paired with
     * its string resource id.
     */
    fun buildNutrients(): List<DataCarbohydrates> {

        val dishes = periodOfTheDays
            .map { it.addDishesData }
            .flatten()
            .map { it.dishes }
            .flatten()

        // Each sum adds the dish's stored field once, without countDish or serving scale.
        val proteins = dishes.sumBy { it.proteins }
        val fats = dishes.sumBy { it.fats }
        val carbohydrates = dishes.sumBy { it.carbohydrates }

        return listOf(
            DataCarbohydrates(R.string.squirrels, proteins.toFloat()),
            DataCarbohydrates(R.string.fats, fats.toFloat()),
            DataCarbohydrates(R.string.carbohydrates, carbohydrates.toFloat())
        )
    }

    fun getDayStyle(): CalendarDayStyle {

        // Int divided by Float gives float division. For example, 1650 consumed of a 1500 goal
        // gives 110. A goal of 0 gives Infinity, or NaN when nothing is consumed, and NaN fails
        // every check below.
        val percent = (computeCaloriesConsumed() / totalCalories.toFloat()) * 100f
        // Both ranges are inclusive, so exactly 125 on a loss plan is yellow, not red. A plan code
        // that is neither loss nor gain always falls through to the primary style.
        val isLowAverage = (currentPlan == PLAN_LOSS && (percent in 110f..125f)) ||
                (currentPlan == PLAN_GAIN && (percent in 75f..90f))
        val isAverage = (currentPlan == PLAN_LOSS && percent > 125f) || (currentPlan == PLAN_GAIN && percent < 75f)

        // Yellow for the near band, red for past it (above 125 on loss, below 75 on gain), and
        // primary colours otherwise.
        return when {
            isLowAverage -> {
                CalendarDayStyle(
                    bg = R.drawable.bg_item_select_calendar_yellow,
                    textColor = R.color.yellow_circle,
                    lineColor = R.color.yellow_circle_30,
                    dotColor = R.color.yellow_circle_30
                )
            }
            isAverage -> {
                CalendarDayStyle(
                    bg = R.drawable.bg_item_select_calendar_red,
                    textColor = R.color.red_circle,
                    lineColor = R.color.red_circle_30,
                    dotColor = R.color.red_circle_30
                )
            }
            else -> {
                CalendarDayStyle(
                    bg = R.drawable.bg_item_select_calendar_primary,
                    textColor = R.color.colorPrimary,
                    lineColor = R.color.colorPrimary_30,
                    dotColor = R.color.colorPrimary_30
                )
            }
        }
    }

}
