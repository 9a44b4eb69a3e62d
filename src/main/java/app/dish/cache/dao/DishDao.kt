package app.dish.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.dish.cache.entity.AddedDishesEntity
import app.dish.cache.entity.CalorieDataEntity
import app.dish.cache.entity.MealsEntity
import com.brisara.data.models.Const.AUTHOR_OF_ADD_DISH_CLIENT
import com.brisara.data.models.Const.AUTHOR_OF_ADD_DISH_OTHER

@Dao
interface DishDao {
    /**
     * The default -1 (Const.AUTHOR_OF_ADD_DISH_OTHER) selects the dishes taken from the server or
     * the scanner.
     */
    @Query("select * from AddedDishesEntity WHERE authorOfTheAdd = :id")
    fun getAddedDishesEntities(id: Int = AUTHOR_OF_ADD_DISH_OTHER): List<AddedDishesEntity>

    /**
     * The default 1 (Const.AUTHOR_OF_ADD_DISH_CLIENT) selects the user's own dishes.
     */
    @Query("select * from AddedDishesEntity WHERE authorOfTheAdd = :id")
    fun getClientAddedDishesEntities(id: Int = AUTHOR_OF_ADD_DISH_CLIENT): List<AddedDishesEntity>

    /**
     * Each row gets a new _id, so every insert adds a row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAddedDishes(addedDishes: List<AddedDishesEntity>)

    /**
     * Deletes every row of the dish, whatever meal or day it was added to.
     */
    @Query("delete from AddedDishesEntity WHERE idDish = :idDish")
    fun deleteAddedDish(idDish: Long)

    @Query("select * from AddedDishesEntity")
    fun getAllAddedDishes(): List<AddedDishesEntity>


    @Query("select * from MealsEntity ORDER BY position")
    fun getMeals(): List<MealsEntity>

    @Query("delete from MealsEntity WHERE idMeal = :idMeal")
    fun deleteMeal(idMeal: Long)

    /**
     * Empties the stored days (CalorieDataEntity); meals and added dishes are kept. The meal
     * screens clear the days and write them again with new meal positions.
     */
    @Query("delete from CalorieDataEntity")
    fun clearAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMeals(addedDishes: List<MealsEntity>)


    /**
     * The date is the key, so the list holds at most one day.
     */
    @Query("select * from CalorieDataEntity WHERE dateServerFormat = :dateServerFormat")
    fun getCalorieData(dateServerFormat: String): List<CalorieDataEntity>

    @Query("select * from CalorieDataEntity")
    fun getAllCalorieData(): List<CalorieDataEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCalorieData(addedDishes: List<CalorieDataEntity>)
}
