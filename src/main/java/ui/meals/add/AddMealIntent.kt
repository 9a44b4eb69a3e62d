/*
 * Carries the add-meal search field's text to the view model as a UI intent.
 */
package ui.meals.add

import app.core.mvi.UiIntent

sealed class AddMealIntent : UiIntent {
	data class MealEditTextIntent(val path: String) : AddMealIntent()
}
