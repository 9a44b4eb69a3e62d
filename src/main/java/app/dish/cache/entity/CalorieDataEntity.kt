package app.dish.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.calorie.data.PeriodOfTheDay

/**
 * One row per day: the date is the key, so saving a day again replaces it.
 */
@Entity(
    tableName = "CalorieDataEntity",
    primaryKeys = ["dateServerFormat"]
)
data class CalorieDataEntity(
    @ColumnInfo(name = "dateServerFormat")
    val dateServerFormat: String,

    @ColumnInfo(name = "totalCalories")
    var totalCalories: Int,

    @ColumnInfo(name = "currentPlan")
    var currentPlan: Int,

    @ColumnInfo(name = "sizeYear")
    val sizeYear: Int,

    @ColumnInfo(name = "caloriesConsumedYear")
    val caloriesConsumedYear: Int,

    @ColumnInfo(name = "periodOfTheDays")
    val periodOfTheDays: List<PeriodOfTheDay>,

    )
