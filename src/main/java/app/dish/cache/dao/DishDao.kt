package app.dish.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.dish.cache.entity.AddedDishesEntity
import app.dish.cache.entity.CalorieDataEntity
import app.dish.cache.entity.MealsEntity

@Dao
interface DishDao {
    /**
     * The default -1 selects rows created by toAddedDishesEntity that have no meal yet.
     */
    @Query("SELECT * FROM added_dishes WHERE id_meal = :mealId")
    fun getAddedDishesEntities(mealId: Int = -1): List<AddedDishesEntity>

    /**
     * used_count holds countDish, so this returns the most-used dishes first.
     */
    @Query("SELECT * FROM added_dishes ORDER BY used_count DESC LIMIT :limit")
    fun getClientAddedDishesEntities(limit: Int = 1): List<AddedDishesEntity>

    /**
     * A conflict on (id_dish, id_meal) overwrites the whole row, including its count and add time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAddedDishes(addedDishes: List<AddedDishesEntity>)

    /**
     * id is not part of the primary key, so this may delete several rows or none.
     */
    @Query("DELETE FROM added_dishes WHERE id = :id")
    fun deleteAddedDish(id: Long)

    @Query("SELECT * FROM added_dishes")
    fun getAllAddedDishes(): List<AddedDishesEntity>


    @Query("SELECT * FROM meals")
    fun getMeals(): List<MealsEntity>

    @Query("DELETE FROM meals WHERE id_meal = :idMeal")
    fun deleteMeal(idMeal: Long)

    /**
     * Only added_dishes is emptied; meals and calorie_data are kept.
     */
    @Query("DELETE FROM added_dishes")
    fun clearAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMeals(addedDishes: List<MealsEntity>)


    /**
     * Returns a list because the date alone is not the key.
     */
    @Query("SELECT * FROM calorie_data WHERE date = :dateServerFormat")
    fun getCalorieData(dateServerFormat: String): List<CalorieDataEntity>

    @Query("SELECT * FROM calorie_data")
    fun getAllCalorieData(): List<CalorieDataEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCalorieData(addedDishes: List<CalorieDataEntity>)
}
