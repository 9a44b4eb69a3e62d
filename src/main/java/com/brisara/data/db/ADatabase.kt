package com.brisara.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.dish.cache.dao.DishDao

/**
 * exportSchema writes each version's schema to JSON; a DishDataDb schema change needs a version
 * bump.
 */
@Database(
    entities = [DishDataDb::class],
    version = 2,
    exportSchema = true
)
abstract class ADatabase : RoomDatabase() {

    abstract val calorieDao: DishDao
}
