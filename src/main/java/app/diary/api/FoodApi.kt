/*
 * Declares two Retrofit POST endpoints, text search and image recognition, each taking an
 * Authorization header and a request body and returning a Deferred NutritionResponse; Retrofit
 * generates the implementation.
 */
package app.diary.api

import app.diary.api.request.RecognizeRequest
import app.diary.api.request.SearchRequest
import app.diary.api.response.NutritionResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface FoodApi {

    @POST("search/v2")
    fun searchFood(
        @Header("Authorization") authToken: String,
        @Body request: SearchRequest
    ): Deferred<NutritionResponse>


    @POST("recognize/v2")
    fun recognizeImage(
        @Header("Authorization") authToken: String,
        @Body request: RecognizeRequest
    ): Deferred<NutritionResponse>

}
