/*
 * Intent telling the catalog screen whether to use card style.
 */
package app.ui.catalog

import app.core.mvi.UiIntent

sealed class CardStyleAction :UiIntent{
    data class CardStyleIntent(
        val isCardStyle : Boolean
    ) : CardStyleAction()
}
