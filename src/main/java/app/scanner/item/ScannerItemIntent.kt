package app.scanner.item

import app.calorie.data.Dish
import app.core.arch.mvi.UiIntent

/**
 * Intents from ScannerItemFragment: search text changes and recognised dishes.
 */
sealed class ScannerItemIntent : UiIntent {
    internal data class EditTextTextDishSearchIntent(val path: String) : ScannerItemIntent()

    data class RecognizeRegIntent(val dishes: List<Dish>) : ScannerItemIntent()
}
