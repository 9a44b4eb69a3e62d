package app.dish.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * idMeal alone is the key, so insertMeals replaces any meal with the same id.
 */
@Entity(
    tableName = "meals",
    primaryKeys = ["id_meal",]
)
data class MealsEntity(
    @ColumnInfo(name = "id_meal")
    val idMeal: Long,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "is_mutable")
    val isMutable: Boolean,

    @ColumnInfo(name = "position")
    val position: Int,


    @ColumnInfo(name = "proportion_percent")
    var proportionPercent: Int,
)
