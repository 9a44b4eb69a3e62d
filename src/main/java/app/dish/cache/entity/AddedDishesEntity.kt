package app.dish.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.calorie.data.SelectionState
import app.diary.api.response.Serving

/**
 * One row per added dish; _id is generated on insert (0 asks for a new one), so the same dish can
 * be stored many times. Columns carry the property names.
 */
@Entity(tableName = "AddedDishesEntity")
data class AddedDishesEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private var _id: Long = 0,

    @ColumnInfo(name = "createTime")
    val createTime: Long,

    @ColumnInfo(name = "idDish")
    val idDish: Long,

    @ColumnInfo(name = "nameDish")
    val nameDish: String,

    @ColumnInfo(name = "descriptionDish")
    var descriptionDish: String?,
    @ColumnInfo(name = "dishScanner")
    var dishScanner: SelectionState,

    @ColumnInfo(name = "countDish")
    var countDish: Int,

    @ColumnInfo(name = "isShow")
    var isShow: Boolean,


    @ColumnInfo(name = "idMeal")
    val idMeal: Long,

    @ColumnInfo(name = "authorOfTheAdd")
    val authorOfTheAdd: Int,

    @ColumnInfo(name = "caloriesDish")
    val caloriesDish: Int,

    @ColumnInfo(name = "proteins")
    var proteins: Int,

    @ColumnInfo(name = "fats")
    var fats: Int,

    @ColumnInfo(name = "carbohydrates")
    var carbohydrates: Int,

    @ColumnInfo(name = "value")
    var value: Int?,

    @ColumnInfo(name = "type")
    var type: String?,

    @ColumnInfo(name = "servings")
    var servings: List<Serving>
) {
    val id: Long
        get() = _id
}
