/*
 * Actions the scanner screen sends: a captured photo bitmap and a newly selected tab position.
 */
package app.ui.scanner

import android.graphics.Bitmap
import app.core.mvi.UiIntent

sealed class ScannerIntent : UiIntent {
    data class PhotoBitmapIntent(val bitmap: Bitmap) : ScannerIntent()
    data class ScannerCurrentItemIntent(val item: Int) : ScannerIntent()
}
