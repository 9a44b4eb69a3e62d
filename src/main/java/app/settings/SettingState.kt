/*
 * States for the settings screen; most of them open a dialog or a web view.
 */
package app.settings

import app.core.mvi.ViewState

sealed class SettingState: ViewState {
    data class BufferState(val s: Int) : SettingState()
    data class WebView(val url: String) : SettingState()
    object GenderState : SettingState()
    object SystemSelectState : SettingState()
    object ContactsState : SettingState()
}
