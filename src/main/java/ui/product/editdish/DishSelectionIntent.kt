/*
 * Carries the dish being edited from the edit screen to its view model.
 */
package ui.product.editdish

import app.calorie.data.Dish
import app.core.mvi.UiIntent

sealed class DishSelectionIntent : UiIntent {

	data class SelectedDish(val dish: Dish) : DishSelectionIntent()
}
