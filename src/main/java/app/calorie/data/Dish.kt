/*
 * Describes one dish entry as a Parcelable value. It carries ids, a name, base calories and
 * nutrient values, a count, a selection state and a list of servings. The chosen serving scales
 * the calories in DishUtils. Mutable fields such as countDish and show let the entry change after
 * creation.
 */
package app.calorie.data

import android.os.Parcelable
import app.diary.api.response.Serving
import com.brisara.data.models.Const.AUTHOR_OF_ADD_DISH_OTHER
import kotlinx.parcelize.Parcelize
import org.koin.core.KoinComponent

@Parcelize
data class Dish(
    private var _id: Long = 0L,
    val idDish: Long,
    val nameDish: String,
    var dishScanner: SelectionState = SelectionState.UN_SELECT,
    var countDish: Int = 1,
    var show: Boolean = false,
    val authorOfTheAdd: Int = AUTHOR_OF_ADD_DISH_OTHER,
    val caloriesDish: Int,
    var proteins: Int = 0,
    var fats: Int = 0,
    var carbohydrates: Int = 0,
    var idMeal: Long = -1,
    var value: Int?,
    var type: String?,
    var servings: List<Serving>,
    var parameterizedAction: ((dishOrPos: Any) -> Unit)? = null
) : Parcelable, KoinComponent {

    /**
     * Read-only access to the private _id, which defaults to 0 when not supplied.
     */
    val id: Long
        get() = _id

}
