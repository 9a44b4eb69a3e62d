/*
 * Scanner states: idle collapses the sheet, a current item picks the tab content, and a bitmap
 * holds the scanned photo.
 */
package app.ui.scanner

import android.graphics.Bitmap
import app.core.mvi.ViewState

sealed class ScannerState : ViewState {
    object IdleState : ScannerState()
    data class ScannerCurrentItemState(val item : Int) : ScannerState()
    data class PhotoBitmapIntentState(val bitmap: Bitmap) : ScannerState()
}
