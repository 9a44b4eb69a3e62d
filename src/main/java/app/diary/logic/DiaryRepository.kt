package app.diary.logic

import app.diary.api.FoodApi
import app.diary.api.request.RecognizeRequest
import app.diary.api.request.SearchRequest
import app.diary.api.response.NutritionResponse
import app.preferences.SettingsPreferences
import kotlinx.coroutines.Deferred

class DiaryRepository(
    private val api: FoodApi,
    private val preferences: SettingsPreferences
) {
    /**
     * Both calls pass the language code read at call time, so a changed setting applies to the
     * next request without rebuilding this class.
     */
    fun searchNutrition(
        request: SearchRequest
    ): Deferred<NutritionResponse> {
        return api.searchFood(
            language = preferences.languageCode,
            payload = request
        )
    }

    fun lookupNutrition(
        request: RecognizeRequest
    ): Deferred<NutritionResponse> {
        return api.recognizeImage(
            language = preferences.languageCode,
            payload = request
        )
    }
}
