/*
 * Checks, under Robolectric, that the card-style flag passed to CatalogFragment.newInstance
 * decides which container the fragment shows once its view model state has come back. Each flag is
 * hosted in a fresh activity, and tearDown stops Koin after the test.
 */
package app.ui.catalog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brisara.R
import com.brisara.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogFragmentTest {

    @After
    fun tearDown() {
        // Koin keeps one global context, so it is stopped after each test to let the next test's
        // app start it again.
        stopKoin()
    }

    /** The fragment's card-style intent reaches CatalogViewModel, whose state comes back to the fragment. */
    @Test
    fun cardStyleIntentComesBackAsTheShownContainer() {
        for (cardStyle in listOf(true, false)) {
            // A new activity for each flag, so the two runs share no fragment or view.
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = CatalogFragment.newInstance(cardStyle)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            idle()
            val view = fragment.requireView()
            assertEquals(cardStyle, view.findViewById<View>(R.id.cardStyleContainerLinearLayout).visibility == View.VISIBLE)
            assertEquals(!cardStyle, view.findViewById<View>(R.id.scannerBaseCatalogFrameLayout).visibility == View.VISIBLE)
        }
    }
}
