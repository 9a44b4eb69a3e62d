/*
 * Provides an abstract view model base that runs dish searches for screens, keeping the current
 * search in searchJob so that each new call replaces the one before it. scheduleSearch cancels the
 * old job and starts a new one through getJobParameterized with delayMs. Inside it, mode picks one
 * of three searches: a remote food search through searchIngredients, or a case-insensitive name
 * filter over the repository's added dishes or its own dishes. Found dishes reach the caller's
 * callback as a list of Dish.
 */
package com.brisara.common

import app.diary.DiaryRepository
import app.diary.api.request.SearchRequest
import app.dish.cache.toAddedDishRow
import app.dish.cache.toDishEntity
import app.calorie.data.Dish
import app.calorie.data.buildDishTitle
import client.boonbon.boonbonsdk.common.SdkBaseViewModel
import com.brisara.data.SharedViewModel
import com.brisara.data.models.Const.MEASUREMENT_IMPERIAL
import kotlinx.coroutines.Job
import org.koin.core.inject
import java.util.Locale

abstract class BaseViewModel : SdkBaseViewModel() {
    protected var searchJob: Job? = null

    val sharedViewModel: SharedViewModel by inject()
    val repository: DiaryRepository by inject()

    fun scheduleSearch(
        appIntentPath: String,
        delayMs: Long,
        mode: Int,
        parameterizedAction: (List<Dish>) -> Unit
    ) {
        // Cancelling first means only the latest query can deliver results, so earlier queries
        // typed in quick succession are dropped.
        searchJob?.cancel()
        // True for an empty query: the caller gets an empty list at once, and the scheduled job
        // returns without searching.
        val isActive = appIntentPath.isEmpty()
        if (isActive) {
            parameterizedAction(emptyList())
        }
        searchJob = getJobParameterized(delayMs) {
            if (isActive) return@getJobParameterized
            when (mode) {
                // remote food search, only for queries longer than two characters
                1 -> {
                    // For example, "egg" (three characters) is searched remotely, while "eg" calls
                    // nothing, so the caller's list stays as it was.
                    if (appIntentPath.length > 2) {
                        searchIngredients(appIntentPath) { results ->
                            parameterizedAction.invoke(results)
                        }
                    }
                }

                // filter the locally stored added dishes
                2 -> {
                    execute(
                        {
                            repository.dishes
                                .filter {
                                    // Both sides are upper-cased with the default locale so the
                                    // match ignores case, e.g. "Apple" matches the query "ppl".
                                    it.nameDish.uppercase(Locale.getDefault())
                                        .contains(appIntentPath.uppercase(Locale.getDefault()))
                                }
                                .map { dish -> dish.toAddedDishRow() }
                                .distinctBy { it.nameDish }
                                .sortedBy { it.buildDishTitle() }
                        },
                        { results ->
                            parameterizedAction.invoke(results ?: emptyList())
                        }
                    )
                }

                // filter the user's own dishes (My product)
                3 -> {
                    execute(
                        {
                            repository.ownDishes
                                .filter {
                                    it.nameDish.uppercase(Locale.getDefault())
                                        .contains(appIntentPath.uppercase(Locale.getDefault()))
                                }
                                .map { dish -> dish.toAddedDishRow() }
                        },
                        { results ->
                            parameterizedAction.invoke(results ?: emptyList())
                        }
                    )
                }
            }
        }
    }

    fun searchIngredients(searchText: String, callback: (List<Dish>) -> Unit) {
        prepareDeferredActionAsync(
            {
                repository.searchFood(
                    SearchRequest(
                        searchText,
                        repository.getMeasurementSystem() == MEASUREMENT_IMPERIAL
                    )
                )
            },
            { if (it != null) {
                val dishes = it.dishes.map { it1 -> it1.toDishEntity() }
                callback(dishes)
            } else {
                callback(emptyList())
            }
            },
            { callback(emptyList()) }
        )
    }

}
