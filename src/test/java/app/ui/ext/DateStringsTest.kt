/*
 * Exercises the date and JSON string extensions: round trips between the dot and server date
 * formats, the fallbacks for text that does not parse, and typed JSON list and Base64 decoding.
 */
package app.ui.ext

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DateStringsTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun serverAndDotDatesRoundTripAndRejectImpossibleDays() {
        val date = "14.03.2024".parseDotDate()!!
        assertEquals("2024-03-14", date.formatServerDate())
        assertEquals("14.03.2024", date.formatSimpleDate())
        // February has no 31st, so the parse returns null rather than rolling over into March.
        assertNull("31.02.2024".parseDotDate())
        assertEquals("", null.formatServerDate())
    }

    @Test
    fun unparsableServerDateGivesEpochAndEmptyTexts() {
        val cal = "2024-03-14".parseServerDateToCalendar()
        assertEquals(2024, cal.get(Calendar.YEAR))
        assertEquals(Calendar.MARCH, cal.get(Calendar.MONTH))
        // Text that does not parse leaves the calendar at epoch time zero rather than throwing.
        assertEquals(0L, "not a date".parseServerDateToCalendar().timeInMillis)
        assertEquals("", "not a date".formatServerDateFull())
    }

    private class Item(val name: String)

    @Test
    fun jsonListsHoldTheirModelTypeAndBadBase64GivesNull() {
        /**
         * The type argument alone decides the element type, so the elements come back as Item and
         * name is read without a cast.
         */
        assertEquals("Milk", """[{"name":"Milk"}]""".fromJsonList<Item>()[0].name)
        assertEquals("{\"id\":1}", "eyJpZCI6MX0=".decodeBase64())
        assertNull("not base64!".decodeBase64())
    }
}
