/*
 * Intents the favorites screen sends: clear search, or set card style.
 */
package app.favorites

import app.core.mvi.UiIntent

sealed class FavoritesIntent : UiIntent {
    object ClearSearchIntent : FavoritesIntent()
    data class CardStyleIntent(val isCardStyle: Boolean) : FavoritesIntent()
}
