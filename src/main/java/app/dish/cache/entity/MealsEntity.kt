/*
 * This is the Room table of meals, one row per idMeal. getMeals returns the rows ordered by
 * position.
 */
package app.dish.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "MealsEntity",
    primaryKeys = ["idMeal",]
)
/**
 * Only proportionPercent can be changed after the meal is created.
 */
data class MealsEntity(
    @ColumnInfo(name = "idMeal")
    val idMeal: Long,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "isMutable")
    val isMutable: Boolean,

    @ColumnInfo(name = "position")
    val position: Int,


    @ColumnInfo(name = "proportionPercent")
    var proportionPercent: Int,
)
