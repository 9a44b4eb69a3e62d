/*
 * A thin source over FoodApi. It attaches the stored bearer token to the food search and image
 * recognition calls and returns the API's Deferred unchanged.
 */
package app.diary.logic

import app.diary.api.FoodApi
import app.diary.api.request.RecognizeRequest
import app.diary.api.request.SearchRequest
import app.diary.api.response.NutritionResponse
import app.preferences.SettingsPreferences
import kotlinx.coroutines.Deferred

class NutritionRemoteSource(
    private val api: FoodApi,
    private val preferences: SettingsPreferences
) {
    /**
     * Both calls pass the auth token read at call time, so a changed token applies to the next
     * request without rebuilding this class.
     */
    fun searchNutrition(
        request: SearchRequest
    ): Deferred<NutritionResponse> {
        // The Deferred is returned without being awaited; the caller awaits it and handles any
        // failure.
        return api.searchFood(
            authToken = preferences.bearerAuthToken,
            request = request
        )
    }

    fun lookupNutrition(
        request: RecognizeRequest
    ): Deferred<NutritionResponse> {
        // Recognition uses the same token and the same response type as search.
        return api.recognizeImage(
            authToken = preferences.bearerAuthToken,
            request = request
        )
    }
}
