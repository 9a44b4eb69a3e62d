package app.ui.ext

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

// com.brisara.App is still in build/staging.txt: a plain Application hosts this test until it compiles
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class DateStringsTest {

    @Test
    fun serverAndDotDatesRoundTripAndRejectImpossibleDays() {
        val date = "14.03.2024".parseDotDate()!!
        assertEquals("2024-03-14", date.formatServerDate())
        assertEquals("14.03.2024", date.formatSimpleDate())
        assertNull("31.02.2024".parseDotDate())
        assertEquals("", null.formatServerDate())
    }

    @Test
    fun unparsableServerDateGivesEpochAndEmptyTexts() {
        val cal = "2024-03-14".parseServerDateToCalendar()
        assertEquals(2024, cal.get(Calendar.YEAR))
        assertEquals(Calendar.MARCH, cal.get(Calendar.MONTH))
        assertEquals(0L, "not a date".parseServerDateToCalendar().timeInMillis)
        assertEquals("", "not a date".formatServerDateFull())
    }
}
