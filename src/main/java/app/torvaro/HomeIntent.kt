/*
 * Intents the home screen sends to its view model: tutorial start, selected pager page and top-bar
 * text.
 */
package app.torvaro

import app.core.mvi.UiIntent

sealed class HomeIntent : UiIntent {
    object TutorialStartIntent : HomeIntent()
    data class CurrentItemIntent(val item: Int) : HomeIntent()
    data class TopBarTextIntent(val dataServer: String) : HomeIntent() {
        override fun toString(): String {
            return "TextHomeTopBarTextViewIntent(dataServer=$dataServer)"
        }
    }
}
