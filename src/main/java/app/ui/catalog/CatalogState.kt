/*
 * States the catalog screen gets from its view model: card style on or off and the ad flag.
 */
package app.ui.catalog

import app.core.mvi.ViewState

sealed class CatalogState : ViewState {
        data class IsCardStyleState(
            val isCardStyle : Boolean
        ) : CatalogState()
        data class IsShowAdMobState(
            val isShowAdMob : Boolean
        ) : CatalogState()
    }
