/*
 * Passes meals, added-dish rows and per-date calorie data straight through to the database's
 * calorieDao, with no state kept between calls. getMeals seeds and stores three default meals when
 * none are saved, so its first call on an empty table writes. getDishStatistics builds frequent,
 * recent and alphabetical dish lists from all added-dish rows. saveCalorieData clears each dish's
 * parameterizedAction before inserting.
 */
package app.diary.logic

import android.content.Context
import app.calorie.data.Dish
import app.calorie.data.Meal
import app.dish.cache.toAddedDishesEntity
import app.dish.cache.toMeal
import app.dish.cache.toMealsEntity
import app.dish.cache.entity.AddedDishesEntity
import app.dish.cache.entity.CalorieDataEntity
import app.preferences.SettingsPreferences
import com.brisara.R
import com.brisara.data.db.ADatabase

class MealLocalSource(
    private val db: ADatabase,
    private val context: Context,
    private val preferences: SettingsPreferences
) {

    /**
     * Removes the added-dish rows of one dish by idDish. Meals are deleted separately through
     * deleteMeal.
     */
    fun deleteDish(id: Long) {
        db.calorieDao.deleteAddedDish(id)
    }

    fun clearDays() {
        db.calorieDao.clearAll()
    }

    fun deleteMeal(id: Long) {
        db.calorieDao.deleteMeal(id)
    }

    fun getDistinctDishes(): List<AddedDishesEntity> {
        // distinctBy keeps the first row the DAO returns for each idDish.
        val list =  db.calorieDao.getAddedDishesEntities()

        // Удаляем дубликаты по idDish
        return list
            .distinctBy { it.idDish }
    }

    fun getDishes(): List<AddedDishesEntity> {
        return db.calorieDao.getAllAddedDishes()
    }

    fun getCalorieData(): List<CalorieDataEntity> {
        return db.calorieDao.getAllCalorieData()
    }

    fun getCalorieDataByDate(dateServerFormat: String): List<CalorieDataEntity> {
        return db.calorieDao.getCalorieData(dateServerFormat = dateServerFormat)
    }

    fun getDistinctOwnDishes(): List<AddedDishesEntity> {
        // As in getDistinctDishes, only the first client-added row per idDish is kept.
        return db.calorieDao.getClientAddedDishesEntities()
            .distinctBy { it.idDish }
    }

    fun getDishStatistics(): Triple<List<AddedDishesEntity>, List<AddedDishesEntity>, List<AddedDishesEntity>> {
        // Example: rows with idDish A, B, A, C, A, B give counts A 3, B 2, C 1, so the frequent
        // list is A, B, C. With equal counts, the reversal puts the dish seen later first.
        val allDishes = getDishes()
        // 1. Уникальные блюда
        val uniqueDishes = allDishes.distinctBy { it.idDish }

        // 2. Частота использования каждого блюда, по убыванию
        val dishFrequency = uniqueDishes.map { it.idDish }.map { dishId ->
            dishId to allDishes.count {
                it.idDish == dishId
            }
        }.sortedBy { it.second }.reversed()

        // 3. Уникальные блюда по убыванию времени создания
        val recentlyUsed =
            allDishes.sortedBy { it.createTime }.reversed().distinctBy { it.idDish }

        // 4. Полный список всех уникальных блюд по алфавиту
        val allAlphabetical = uniqueDishes.sortedBy { it.nameDish }

        // 5. Блюда для первых трёх записей списка частот, самых частых
        val topFrequentDishes = dishFrequency.take(3).map {
            // Each id here comes from uniqueDishes, so first always finds a match. With fewer than
            // three distinct dishes, the list is shorter.
            allAlphabetical.first { next ->
                next.idDish == it.first
            }
        }


        // recentlyUsed is sorted newest first before distinctBy, so it keeps each dish's latest
        // row.
        return Triple(topFrequentDishes, recentlyUsed.take(3), allAlphabetical)
    }

    /**
     * Names are joined with the default ", " separator, and a null name becomes empty. Reading
     * this can insert the default meals through getMeals.
     */
    val mealNames: String
        get() = getMeals().joinToString { it.name ?: "" }

    fun getMeals(): List<Meal> {
        return db.calorieDao.getMeals()
            .takeIf {
                it.isNotEmpty()
            }?.map { it.toMeal() } ?: kotlin.run {

            val breakfast = context.getString(R.string.breakfast)
            val lunch = context.getString(R.string.lunch)
            val dinner = context.getString(R.string.dinner)
            // The default shares 35, 45 and 20 add up to 100, the percentage getMealCalories
            // applies to the daily total. Names come from string resources.
            val meals = arrayOf(
                Meal(
                    idMeal = 0, name = breakfast, isMutable = false, position = 0,
                    proportionPercent = 35
                ),
                Meal(
                    idMeal = 1, name = lunch, isMutable = false, position = 1,
                    proportionPercent = 45
                ),
                Meal(
                    idMeal = 2, name = dinner, isMutable = false, position = 2,
                    proportionPercent = 20
                )
            ).toList()

            // Once saved, later calls read the defaults from the database.
            db.calorieDao.insertMeals(meals.map {
                it.toMealsEntity()
            })
            // This returns from getMeals itself, not just from the run block.
            return meals
        }
    }

    fun addedDishesEntityAdd(addedDishesEntity: List<AddedDishesEntity>) {
        db.calorieDao.insertAddedDishes(addedDishesEntity)
    }

    /**
     * The map results are thrown away. The real work is setting the field to null on each dish
     * object in place. Null lists at any level are skipped.
     */
    fun saveCalorieData(calorieDataEntities: List<CalorieDataEntity>) {

        // Сбрасываем parameterizedAction у всех блюд перед сохранением
        calorieDataEntities.map { main ->
            main.periodOfTheDays?.map { mealType ->
                mealType.addDishesData?.map { period ->
                    period.dishes?.map { recipe ->
                        recipe.parameterizedAction = null
                        recipe
                    }
                    period
                }
                mealType
            }
            main
        }

        db.calorieDao.insertCalorieData(calorieDataEntities)
    }

    fun saveMeals(meals: List<Meal>) {
        db.calorieDao.insertMeals(meals.map { it.toMealsEntity() })
    }

    private fun <T> List<T>.takeLastThree(): List<T> {
        // Берем последние 3 элемента списка
        return if (this.size <= 3) {
            this
        } else {
            this.drop(this.size - 3)
        }
    }

    fun addDish(dish: Dish) {
        db.calorieDao.insertAddedDishes(
            addedDishes = listOf(
                dish.toAddedDishesEntity()
            )
        )
    }
}
