/*
 * Koin definitions for the data layer. Each single is created on first request and then shared for
 * the app's life. The coroutine call adapter lets FoodApi methods return Deferred, which
 * NutritionRemoteSource hands on, and Gson converts the JSON bodies.
 */
package app.calorie.di

import androidx.room.Room
import app.diary.DiaryRepository
import app.diary.api.FoodApi
import app.network.BuildConfigType
import app.network.HeaderInterceptor
import com.brisara.R
import com.brisara.data.db.ADatabase
import com.brisara.data.models.Const
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Room database, the food server's FoodApi and the repository over them. The food server's base
 * URL is a setting: the system property food.api.url, else the string resource food_api_url.
 */
val dataModule = module {
    single {
        Room.databaseBuilder(androidContext(), ADatabase::class.java, Const.BD_NAME)
            .allowMainThreadQueries()
            .build()
    }
    single {
        // Retrofit rejects a base URL that does not end with a slash, whichever of the two sources
        // supplies it.
        Retrofit.Builder()
            .baseUrl(System.getProperty("food.api.url") ?: androidContext().getString(R.string.food_api_url))
            .client(OkHttpClient.Builder().addInterceptor(HeaderInterceptor(BuildConfigType("release", "1.0"))).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(FoodApi::class.java)
    }
    // Each get() resolves by its parameter type from the loaded Koin modules.
    single { DiaryRepository(androidContext(), get(), get(), get(), get(), get()) }
}
