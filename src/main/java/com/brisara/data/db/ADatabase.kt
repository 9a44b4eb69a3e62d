package com.brisara.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.dish.cache.GsonConverters
import app.dish.cache.dao.DishDao
import app.dish.cache.entity.AddedDishesEntity
import app.dish.cache.entity.CalorieDataEntity
import app.dish.cache.entity.MealsEntity

/**
 * exportSchema writes each version's schema to JSON; a change to the three entities needs a version
 * bump. The shipped ADatabase_Impl builds schema version 3 from these entities.
 */
@Database(
    entities = [AddedDishesEntity::class, CalorieDataEntity::class, MealsEntity::class],
    version = 3,
    exportSchema = true
)
@TypeConverters(GsonConverters::class)
abstract class ADatabase : RoomDatabase() {

    abstract val calorieDao: DishDao
}
