package app.dish.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.calorie.data.MealPeriod2

/**
 * Every numeric column is part of the key, so changed totals for a date add a new row instead of
 * replacing the old one.
 */
@Entity(
    tableName = "calorie_data",
    primaryKeys = ["date", "used_calories", "plan_calorie", "size_year", "calories_consumed_year"]

)
data class CalorieDataEntity(
    @ColumnInfo(name = "date")
    val dateServerFormat: String,

    @ColumnInfo(name = "used_calories")
    var totalCalories: Int,

    @ColumnInfo(name = "plan_calorie")
    var currentPlan: Int,

    @ColumnInfo(name = "size_year")
    val sizeYear: Int,

    @ColumnInfo(name = "calories_consumed_year")
    val caloriesConsumedYear: Int,

    @ColumnInfo(name = "period_the_days")
    val periodOfTheDays: List<MealPeriod2>,

    )
