/*
 * Defines a Room database with three tables, AddedDishesEntity, CalorieDataEntity and MealsEntity,
 * at schema version 3. createOpenHelper installs a RoomOpenHelper delegate that creates, drops,
 * opens and validates those tables and records an identity hash. createInvalidationTracker
 * registers the same three names for change notifications, and clearAllTables deletes their rows.
 * getCalorieDao lazily builds one NutritionDaoImpl that all callers share. The table names and
 * column definitions are repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, and must change together with the version and the
 * hash.
 */
package com.brisara.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dish.cache.dao.DishDao;
import app.dish.cache.dao.NutritionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ADatabase_Impl extends ADatabase {
  /**
   * This field is written only under the lock in getCalorieDao. Being volatile, it makes the fully
   * built DAO visible to threads that read it without locking.
   */
  public volatile DishDao _calorieDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version. Room compares it with the version stored in the file to decide
    // whether migrations or destructive recreation run before onOpen.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT makes SQLite record the highest _id in sqlite_sequence, so ids are never
        // reused. If the largest row had _id 10 and is deleted, the next insert still gets 11.
        // descriptionDish, value and type are the only nullable columns, and onValidateSchema must
        // mark them nullable too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AddedDishesEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` INTEGER NOT NULL, `idDish` INTEGER NOT NULL, `nameDish` TEXT NOT NULL, `descriptionDish` TEXT, `dishScanner` TEXT NOT NULL, `countDish` INTEGER NOT NULL, `isShow` INTEGER NOT NULL, `idMeal` INTEGER NOT NULL, `authorOfTheAdd` INTEGER NOT NULL, `caloriesDish` INTEGER NOT NULL, `proteins` INTEGER NOT NULL, `fats` INTEGER NOT NULL, `carbohydrates` INTEGER NOT NULL, `value` INTEGER, `type` TEXT, `servings` TEXT NOT NULL)");
        // Rows are keyed by the dateServerFormat text, so inserting a second row with the same
        // string hits a primary-key conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CalorieDataEntity` (`dateServerFormat` TEXT NOT NULL, `totalCalories` INTEGER NOT NULL, `currentPlan` INTEGER NOT NULL, `sizeYear` INTEGER NOT NULL, `caloriesConsumedYear` INTEGER NOT NULL, `periodOfTheDays` TEXT NOT NULL, PRIMARY KEY(`dateServerFormat`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MealsEntity` (`idMeal` INTEGER NOT NULL, `name` TEXT NOT NULL, `isMutable` INTEGER NOT NULL, `position` INTEGER NOT NULL, `proportionPercent` INTEGER NOT NULL, PRIMARY KEY(`idMeal`))");
        // The master table keeps one row holding the identity hash. On later opens, RoomOpenHelper
        // compares that row with the first hash passed to its constructor. The literal inserted
        // here and that argument must be identical, or opening the database fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec255482ffe98c79be553da9646041ce')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room recreates the schema instead of migrating it, and createAllTables then
        // rebuilds the tables. All rows in the three tables are lost. Each registered callback is
        // told after the drops are done.
        _db.execSQL("DROP TABLE IF EXISTS `AddedDishesEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CalorieDataEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MealsEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder registered no callbacks, which is why it is checked
        // first. The size is read once, and the callbacks run in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before any user callback runs. A callback
        // that queries or observes the tables therefore already finds them ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected description of each table and compares it with what TableInfo.read
      // finds in the file. Tables are checked in the order AddedDishesEntity, CalorieDataEntity,
      // MealsEntity. The first mismatch ends the check with a message holding both the expected
      // and the found description. The Column arguments are name, type, not-null flag, primary-key
      // position (1 for the key column, 0 for others), default value and origin. For example, a
      // migration that adds servings as nullable makes the not-null flag differ, and the result is
      // false.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAddedDishesEntity = new HashMap<String, TableInfo.Column>(17);
        _columnsAddedDishesEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedDishesEntity.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedDishesEntity.put("idDish", new TableInfo.Column("idDish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedDishesEntity.put("nameDish", new TableInfo.Column("nameDish", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedDishesEntity.put("descriptionDish", new TableInfo.Column("descriptionDish", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedDishesEntity.put("dishScanner", new TableInfo.Column("dishScanner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedDishesEntity.put("countDish", new TableInfo.Column("countDish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedDishesEntity.put("isShow", new TableInfo.Column("isShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedDishesEntity.put("idMeal", new TableInfo.Column("idMeal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedDishesEntity.put("authorOfTheAdd", new TableInfo.Column("authorOfTheAdd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedDishesEntity.put("caloriesDish", new TableInfo.Column("caloriesDish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedDishesEntity.put("proteins", new TableInfo.Column("proteins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedDishesEntity.put("fats", new TableInfo.Column("fats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedDishesEntity.put("carbohydrates", new TableInfo.Column("carbohydrates", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedDishesEntity.put("value", new TableInfo.Column("value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedDishesEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedDishesEntity.put("servings", new TableInfo.Column("servings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddedDishesEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddedDishesEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddedDishesEntity = new TableInfo("AddedDishesEntity", _columnsAddedDishesEntity, _foreignKeysAddedDishesEntity, _indicesAddedDishesEntity);
        final TableInfo _existingAddedDishesEntity = TableInfo.read(_db, "AddedDishesEntity");
        if (! _infoAddedDishesEntity.equals(_existingAddedDishesEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AddedDishesEntity(com.brisara.data.db.entity.AddedDishesEntity).\n"
                  + " Expected:\n" + _infoAddedDishesEntity + "\n"
                  + " Found:\n" + _existingAddedDishesEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsCalorieDataEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsCalorieDataEntity.put("dateServerFormat", new TableInfo.Column("dateServerFormat", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalorieDataEntity.put("totalCalories", new TableInfo.Column("totalCalories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalorieDataEntity.put("currentPlan", new TableInfo.Column("currentPlan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalorieDataEntity.put("sizeYear", new TableInfo.Column("sizeYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalorieDataEntity.put("caloriesConsumedYear", new TableInfo.Column("caloriesConsumedYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalorieDataEntity.put("periodOfTheDays", new TableInfo.Column("periodOfTheDays", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalorieDataEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalorieDataEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalorieDataEntity = new TableInfo("CalorieDataEntity", _columnsCalorieDataEntity, _foreignKeysCalorieDataEntity, _indicesCalorieDataEntity);
        final TableInfo _existingCalorieDataEntity = TableInfo.read(_db, "CalorieDataEntity");
        if (! _infoCalorieDataEntity.equals(_existingCalorieDataEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CalorieDataEntity(com.brisara.data.db.entity.CalorieDataEntity).\n"
                  + " Expected:\n" + _infoCalorieDataEntity + "\n"
                  + " Found:\n" + _existingCalorieDataEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsMealsEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsMealsEntity.put("idMeal", new TableInfo.Column("idMeal", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealsEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealsEntity.put("isMutable", new TableInfo.Column("isMutable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealsEntity.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealsEntity.put("proportionPercent", new TableInfo.Column("proportionPercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMealsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMealsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMealsEntity = new TableInfo("MealsEntity", _columnsMealsEntity, _foreignKeysMealsEntity, _indicesMealsEntity);
        final TableInfo _existingMealsEntity = TableInfo.read(_db, "MealsEntity");
        if (! _infoMealsEntity.equals(_existingMealsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MealsEntity(com.brisara.data.db.entity.MealsEntity).\n"
                  + " Expected:\n" + _infoMealsEntity + "\n"
                  + " Found:\n" + _existingMealsEntity);
        }
        // Reached only when all three tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ec255482ffe98c79be553da9646041ce", "97adec2762c44d588e8baab507eb093b");
    // The file name comes from the configuration. With SupportSQLiteOpenHelper, a null name gives
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The tracker watches
    // only the three tables named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AddedDishesEntity","CalorieDataEntity","MealsEntity");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the builder allowed main-thread queries, because the deletes
    // and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction. Either all three tables are emptied or, if one
      // statement throws, none are.
      super.beginTransaction();
      // The rows are deleted but the tables remain. Because of AUTOINCREMENT, new
      // AddedDishesEntity ids continue from the old highest value.
      _db.execSQL("DELETE FROM `AddedDishesEntity`");
      _db.execSQL("DELETE FROM `CalorieDataEntity`");
      _db.execSQL("DELETE FROM `MealsEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even after a failed delete. The checkpoint writes the write-ahead log back into
      // the main file, and VACUUM then shrinks the file. VACUUM is skipped while an outer
      // transaction is still open, because SQLite refuses to run it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room uses this map to check that the builder supplied every type converter a DAO needs.
    // DishDao is the only DAO listed.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DishDao.class, NutritionDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DishDao getCalorieDao() {
    // Uses double-checked locking. The unlocked read handles the common case where the DAO already
    // exists. The second null check, under the lock, stops two threads from each building a
    // NutritionDaoImpl, so all callers get the same instance.
    if (_calorieDao != null) {
      return _calorieDao;
    } else {
      synchronized(this) {
        if(_calorieDao == null) {
          _calorieDao = new NutritionDaoImpl(this);
        }
        return _calorieDao;
      }
    }
  }
}
