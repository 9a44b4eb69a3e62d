/*
 * User intents for the scanner page: a dish search string and recognized dishes.
 */
package app.scanner.item

import app.calorie.data.Dish
import app.core.mvi.UiIntent

sealed class ScannerItemIntent : UiIntent {
    data class DishSearchIntent(val path: String) : ScannerItemIntent()

    data class RecognizeRegIntent(val dishes: List<Dish>) : ScannerItemIntent()
}
