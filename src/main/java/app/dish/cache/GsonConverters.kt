/*
 * These are Room type converters that store meal periods, servings and the selection state as JSON
 * text in one column and read them back. Writing goes through toJsonString. Reading uses a new
 * Gson instance each time.
 */
package app.dish.cache

import androidx.room.TypeConverter
import app.calorie.data.PeriodOfTheDay
import app.calorie.data.SelectionState
import app.diary.api.response.Serving
import app.ui.ext.toJsonString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class GsonConverters {
    @TypeConverter
    fun fromMealPeriods(value: List<PeriodOfTheDay>) = value.toJsonString()

    @TypeConverter
    fun fromSelectionState(value: SelectionState) = value.toJsonString()

    @TypeConverter
    fun fromServings(value: List<Serving>) = value.toJsonString()


    /**
     * The TypeToken keeps the generic element type, so the items come back as PeriodOfTheDay
     * rather than as untyped maps.
     */
    @TypeConverter
    fun toMealPeriods(value: String) = Gson().fromJson<List<PeriodOfTheDay>>(
        value,
        object : TypeToken<List<PeriodOfTheDay>>() {}.type
    )

    @TypeConverter
    fun toSelectionState(value: String) = Gson().fromJson<SelectionState>(value, SelectionState::class.java)


    /**
     * The TypeToken here works the same way, so the items are read as Serving.
     */
    @TypeConverter
    fun toServings(value: String): List<Serving> = Gson().fromJson(
        value,
        object : TypeToken<List<Serving>>() {}.type
    )
}
