package app.calorie.data

import com.brisara.R

// Номер периода дня

enum class MealPeriod(
    val pos: Int,
    // Период дня всегда R.string.*, для перевода в строку
    val periodDay: Int
) {
    BREAK_FAST(0, R.string.breakfast),
    LUNCH(1, R.string.lunch),
    DINNER(2, R.string.dinner);

    companion object {
        /**
         * Unknown positions fall back to BREAK_FAST.
         */
        fun fromPos(pos: Int) = values().find { it.pos == pos } ?: BREAK_FAST
    }
}
