package app.dish.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.calorie.data.SelectionState
import app.diary.api.response.Serving

/**
 * A dish can appear at most once per meal. id is neither the key nor generated, and it defaults to
 * 0.
 */
@Entity(
    tableName = "added_dishes",
    primaryKeys = ["id_dish", "id_meal"]
)
/**
 * Column names differ from property names: countDish maps to used_count, value to weight, and type
 * to serving_first_level.
 */
data class AddedDishesEntity(
    @ColumnInfo(name = "id")
    private var _id: Long = 0,

    @ColumnInfo(name = "date_of_add")
    val createTime: Long,

    @ColumnInfo(name = "id_dish")
    val idDish: Long,

    @ColumnInfo(name = "name_dish")
    val nameDish: String,

    @ColumnInfo(name = "description_dish")
    var descriptionDish: String?,
    @ColumnInfo(name = "dish_scanner")
    var dishScanner: SelectionState,

    @ColumnInfo(name = "used_count")
    var countDish: Int,

    @ColumnInfo(name = "is_show")
    var isShow: Boolean,


    @ColumnInfo(name = "id_meal")
    val idMeal: Long,

    @ColumnInfo(name = "author_of_the_add")
    val authorOfTheAdd: Int,

    @ColumnInfo(name = "calories_dish")
    val caloriesDish: Int,

    @ColumnInfo(name = "proteins")
    var proteins: Int,

    @ColumnInfo(name = "fats")
    var fats: Int,

    @ColumnInfo(name = "carbohydrates")
    var carbohydrates: Int,

    @ColumnInfo(name = "weight")
    var value: Int?,

    @ColumnInfo(name = "serving_first_level")
    var type: String?,

    @ColumnInfo(name = "servings")
    var servings: List<Serving>
) {
    val id: Long
        get() = _id
}
