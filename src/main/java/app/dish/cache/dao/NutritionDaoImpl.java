/*
 * Reads and writes three SQLite tables through Room: daily calorie summaries (CalorieDataEntity),
 * meal slots (MealsEntity) and dishes added to the diary (AddedDishesEntity). The constructor
 * builds insert adapters and delete statements once, and the methods reuse them. Writes run inside
 * a transaction, so a batch is stored whole or not at all. Reads turn each cursor row into an
 * entity, calling __converters for columns that hold JSON text. Every method checks first that it
 * is not running inside a suspending Room transaction, and every read releases its cursor and
 * query in a finally block.
 */
package app.dish.cache.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.calorie.data.PeriodOfTheDay;
import app.calorie.data.SelectionState;
import app.dish.cache.GsonConverters;
import app.dish.cache.entity.AddedDishesEntity;
import app.dish.cache.entity.CalorieDataEntity;
import app.dish.cache.entity.MealsEntity;
import app.diary.api.response.Serving;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements DishDao by running SQL directly on the RoomDatabase passed in. The instance keeps no
 * row data between calls, only the database handle, reusable statements and one converter object.
 */
public final class NutritionDaoImpl implements DishDao {
  /**
   * The database every statement runs on; it also opens and ends the transactions that the write
   * methods use.
   */
  private final RoomDatabase __db;

  /**
   * Writes CalorieDataEntity rows; its bind order must match the column list in its createQuery.
   */
  private final EntityInsertionAdapter<CalorieDataEntity> __insertionAdapterOfCalorieDataEntity;

  /**
   * Writes MealsEntity rows, with the boolean isMutable stored as 1 or 0.
   */
  private final EntityInsertionAdapter<MealsEntity> __insertionAdapterOfMealsEntity;

  /**
   * Writes AddedDishesEntity rows. The three list and enum fields go through __converters as text.
   */
  private final EntityInsertionAdapter<AddedDishesEntity> __insertionAdapterOfAddedDishesEntity;

  /**
   * Deletes the CalorieDataEntity rows for one dateServerFormat value. It has no caller in this
   * class.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCalorieDataEntity;

  /**
   * Deletes every CalorieDataEntity row; clearAll uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCalorieDataEntity;

  /**
   * Deletes MealsEntity rows by idMeal; deleteMeal uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMealsEntity;

  /**
   * Deletes AddedDishesEntity rows by idDish; deleteAddedDish uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAddedDishesEntity;

  /**
   * One converter object serves every bind and read in this class. It turns meal periods,
   * SelectionState and servings lists into strings and back again.
   */
  private final GsonConverters __converters = new GsonConverters();

  /**
   * Only builds the statement objects; it runs no SQL. Each adapter and SharedSQLiteStatement
   * compiles its query the first time it is used.
   */
  public NutritionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with an existing one on a primary or unique key
    // replaces that row instead of failing. Re-inserting a day's summary therefore updates it.
    this.__insertionAdapterOfCalorieDataEntity = new EntityInsertionAdapter<CalorieDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CalorieDataEntity` (`dateServerFormat`,`totalCalories`,`currentPlan`,`sizeYear`,`caloriesConsumedYear`,`periodOfTheDays`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalorieDataEntity value) {
        // A null date is stored as SQL NULL, because bindString does not accept null.
        if (value.getDateServerFormat() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDateServerFormat());
        }
        // The four counters are Java ints widened to long, so any int value can be bound.
        stmt.bindLong(2, value.getTotalCalories());
        stmt.bindLong(3, value.getCurrentPlan());
        stmt.bindLong(4, value.getSizeYear());
        stmt.bindLong(5, value.getCaloriesConsumedYear());
        // The period list is stored as one text column. If the converter returns null, NULL is
        // stored.
        final String _tmp = __converters.fromMealPeriods(value.getPeriodOfTheDays());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
    // Replaces a meal that clashes on a key, so calling insertMeals again with changed names or
    // positions overwrites the old rows.
    this.__insertionAdapterOfMealsEntity = new EntityInsertionAdapter<MealsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MealsEntity` (`idMeal`,`name`,`isMutable`,`position`,`proportionPercent`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MealsEntity value) {
        // Parameter indexes start at 1 and follow the column order in createQuery above.
        stmt.bindLong(1, value.getIdMeal());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers map any
        // value other than 0 back to true.
        final int _tmp = value.isMutable() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getPosition());
        stmt.bindLong(5, value.getProportionPercent());
      }
    };
    // Stores a dish added to the diary with 17 columns. The _id column gets special handling in
    // the VALUES list.
    this.__insertionAdapterOfAddedDishesEntity = new EntityInsertionAdapter<AddedDishesEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it is stored. For example, getId() of 0
        // binds 0, nullif gives NULL and the database picks the key, while an id of 42 is stored
        // as 42 and replaces any row already holding 42.
        return "INSERT OR REPLACE INTO `AddedDishesEntity` (`_id`,`createTime`,`idDish`,`nameDish`,`descriptionDish`,`dishScanner`,`countDish`,`isShow`,`idMeal`,`authorOfTheAdd`,`caloriesDish`,`proteins`,`fats`,`carbohydrates`,`value`,`type`,`servings`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddedDishesEntity value) {
        // Always binds the raw id, even 0; the nullif in the SQL decides what is stored.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTime());
        stmt.bindLong(3, value.getIdDish());
        if (value.getNameDish() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameDish());
        }
        if (value.getDescriptionDish() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescriptionDish());
        }
        // dishScanner holds a SelectionState, which is saved as text through the converter.
        final String _tmp = __converters.fromSelectionState(value.getDishScanner());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getCountDish());
        // isShow is stored as 1 or 0, the same way as isMutable in meals.
        final int _tmp_1 = value.isShow() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        stmt.bindLong(9, value.getIdMeal());
        stmt.bindLong(10, value.getAuthorOfTheAdd());
        stmt.bindLong(11, value.getCaloriesDish());
        stmt.bindLong(12, value.getProteins());
        stmt.bindLong(13, value.getFats());
        stmt.bindLong(14, value.getCarbohydrates());
        // value is the only nullable number among the fields. A null Integer becomes SQL NULL;
        // otherwise it is unboxed and bound as a long.
        if (value.getValue() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getValue());
        }
        if (value.getType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getType());
        }
        // The servings list is saved as one text column, or NULL when the converter returns null.
        final String _tmp_2 = __converters.fromServings(value.getServings());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
      }
    };
    // The ? is bound just before the statement runs. This object shares one compiled statement
    // among callers that do not overlap.
    this.__preparedStmtOfDeleteCalorieDataEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from CalorieDataEntity WHERE dateServerFormat = ?";
      }
    };
    // Has no WHERE clause, so it empties the whole CalorieDataEntity table.
    this.__preparedStmtOfDeleteAllCalorieDataEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from CalorieDataEntity";
      }
    };
    // Matches on idMeal, so every row with that id is removed.
    this.__preparedStmtOfDeleteMealsEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from MealsEntity WHERE idMeal = ?";
      }
    };
    // Filters on idDish, not on the _id key, so every added row for the same dish is removed at
    // once.
    this.__preparedStmtOfDeleteAddedDishesEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from AddedDishesEntity WHERE idDish = ?";
      }
    };
  }

  /**
   * Reports no converters that must be supplied from outside, because GsonConverters is created
   * here as __converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the dishes whose authorOfTheAdd equals id, in no set order. It runs the same query and
   * mapping as getAddedDishesEntities, so both give the same rows for the same id.
   */
  @Override
  public List<AddedDishesEntity> getClientAddedDishesEntities(final int id) {
    final String _sql = "select * from AddedDishesEntity WHERE authorOfTheAdd = ?";
    // Takes a pooled query object with room for one argument. It must be released in the finally
    // block, or the pool entry is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room throws here if the call is made inside its suspending transaction. A blocking query on
    // this thread could deadlock against that transaction.
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory and null means the query cannot be cancelled. The
    // cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column by name once, before the loop. If a column is missing from the table,
      // this throws instead of reading the wrong column later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfIdDish = CursorUtil.getColumnIndexOrThrow(_cursor, "idDish");
      final int _cursorIndexOfNameDish = CursorUtil.getColumnIndexOrThrow(_cursor, "nameDish");
      final int _cursorIndexOfDescriptionDish = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionDish");
      final int _cursorIndexOfDishScanner = CursorUtil.getColumnIndexOrThrow(_cursor, "dishScanner");
      final int _cursorIndexOfCountDish = CursorUtil.getColumnIndexOrThrow(_cursor, "countDish");
      final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
      final int _cursorIndexOfIdMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "idMeal");
      final int _cursorIndexOfAuthorOfTheAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "authorOfTheAdd");
      final int _cursorIndexOfCaloriesDish = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesDish");
      final int _cursorIndexOfProteins = CursorUtil.getColumnIndexOrThrow(_cursor, "proteins");
      final int _cursorIndexOfFats = CursorUtil.getColumnIndexOrThrow(_cursor, "fats");
      final int _cursorIndexOfCarbohydrates = CursorUtil.getColumnIndexOrThrow(_cursor, "carbohydrates");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfServings = CursorUtil.getColumnIndexOrThrow(_cursor, "servings");
      // Sized by the row count, so the list never grows during the loop. An empty result gives an
      // empty list, not null.
      final List<AddedDishesEntity> _result = new ArrayList<AddedDishesEntity>(_cursor.getCount());
      // Reads one row per pass. Each row becomes a new AddedDishesEntity, in the order the
      // database returns them.
      while (_cursor.moveToNext()) {
        final AddedDishesEntity _item;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfIdDish);
        final String _tmp_3;
        // Text columns are checked for NULL first, so a missing name reaches the entity as null.
        if (_cursor.isNull(_cursorIndexOfNameDish)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfNameDish);
        }
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDescriptionDish)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDescriptionDish);
        }
        final SelectionState _tmp_5;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDishScanner)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDishScanner);
        }
        // A NULL dishScanner column reaches the converter as null, and the converter decides what
        // SelectionState results.
        _tmp_5 = __converters.toSelectionState(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCountDish);
        final boolean _tmp_8;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsShow);
        // Any stored value other than 0 reads as true, matching the 1 or 0 that the adapter
        // writes.
        _tmp_8 = _tmp_9 != 0;
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfIdMeal);
        final int _tmp_11;
        // The argument order in the constructor call below must follow the entity's constructor
        // exactly. The countDish value goes in before isShow, and the intermediate raw strings are
        // skipped.
        _tmp_11 = _cursor.getInt(_cursorIndexOfAuthorOfTheAdd);
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfCaloriesDish);
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfProteins);
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfFats);
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfCarbohydrates);
        final Integer _tmp_16;
        // Keeps SQL NULL as a null Integer instead of the 0 that getInt would give.
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfValue);
        }
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfType);
        }
        final List<Serving> _tmp_18;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfServings)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfServings);
        }
        // The servings text is turned back into a List<Serving>. A NULL column reaches the
        // converter as null.
        _tmp_18 = __converters.toServings(_tmp_19);
        // Skips _tmp_6, _tmp_9 and _tmp_19, which are only raw strings or ints used to build the
        // converted values.
        _item = new AddedDishesEntity(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5,_tmp_7,_tmp_8,_tmp_10,_tmp_11,_tmp_12,_tmp_13,_tmp_14,_tmp_15,_tmp_16,_tmp_17,_tmp_18);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if mapping throws.
      _cursor.close();
      // Returns the query object to Room's pool so later queries can reuse it.
      _statement.release();
    }
  }

  /**
   * Returns the summary rows stored under one date string, usually zero or one row, but the list
   * allows more.
   */
  @Override
  public List<CalorieDataEntity> getCalorieData(final String date) {
    final String _sql = "select * from CalorieDataEntity WHERE dateServerFormat = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds SQL NULL, and "= NULL" matches no row, so getCalorieData(null) returns an
    // empty list.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor here is read straight from the database, not copied, so it must stay open while
    // the loop runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDateServerFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateServerFormat");
      final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
      final int _cursorIndexOfCurrentPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlan");
      final int _cursorIndexOfSizeYear = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeYear");
      final int _cursorIndexOfCaloriesConsumedYear = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesConsumedYear");
      final int _cursorIndexOfPeriodOfTheDays = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOfTheDays");
      // One CalorieDataEntity is built per row, with the periods JSON turned back into a list by
      // the converter.
      final List<CalorieDataEntity> _result = new ArrayList<CalorieDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CalorieDataEntity _item;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateServerFormat)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateServerFormat);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTotalCalories);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentPlan);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSizeYear);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCaloriesConsumedYear);
        final List<PeriodOfTheDay> _tmp_5;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPeriodOfTheDays)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPeriodOfTheDays);
        }
        // A NULL periods column reaches toMealPeriods as null, and the converter decides the
        // result.
        _tmp_5 = __converters.toMealPeriods(_tmp_6);
        // The constructor takes the date, the four counters and the period list, in the same order
        // the adapter binds them.
        _item = new CalorieDataEntity(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes only the calorie summaries. Rows in MealsEntity and AddedDishesEntity are kept.
   */
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared delete statement before the transaction starts. It is returned in the
    // finally block so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCalorieDataEntity.acquire();
    // If executeUpdateDelete throws, setTransactionSuccessful is never reached, so endTransaction
    // rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Commits only when the transaction was marked successful; otherwise the changes are undone.
      __db.endTransaction();
      // Released after endTransaction, on both success and failure.
      __preparedStmtOfDeleteAllCalorieDataEntity.release(_stmt);
    }
  }

  /**
   * Returns all meal slots sorted by position, smallest first. Rows with equal positions come back
   * in an order the database chooses.
   */
  @Override
  public List<MealsEntity> getMeals() {
    // Has no parameters, so the query is acquired with an argument count of 0.
    final String _sql = "select * from MealsEntity ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "idMeal");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsMutable = CursorUtil.getColumnIndexOrThrow(_cursor, "isMutable");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfProportionPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "proportionPercent");
      final List<MealsEntity> _result = new ArrayList<MealsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MealsEntity _item;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfIdMeal);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmp_2;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMutable);
        // A stored 0 reads as false and any other value as true.
        _tmp_2 = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfProportionPercent);
        // Constructor order: id, name, mutability flag, position, then proportion percent.
        _item = new MealsEntity(_tmp,_tmp_1,_tmp_2,_tmp_4,_tmp_5);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Stores the whole list in one transaction. If one row fails, none of the list is kept, and rows
   * that clash on a key replace the stored ones.
   */
  @Override
  public void insertMeals(final List<MealsEntity> meals) {
    __db.assertNotSuspendingTransaction();
    // Wrapping the batch in a transaction also stops each insert from committing on its own.
    __db.beginTransaction();
    try {
      // Binds and runs the insert once per element of the list. An empty list writes nothing but
      // still commits.
      __insertionAdapterOfMealsEntity.insert(meals);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the inserts threw; without the success mark, all rows
      // written so far are undone.
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing batch as insertMeals. A summary whose key clashes with a stored one
   * replaces it.
   */
  @Override
  public void insertCalorieData(final List<CalorieDataEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element goes through the bind method of the calorie adapter, including the JSON
      // conversion of its periods.
      __insertionAdapterOfCalorieDataEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every added row whose idDish matches, which can be several rows or none. No error is
   * raised when nothing matches.
   */
  @Override
  public void deleteAddedDish(final long idDish) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared delete statement; it is handed back in finally even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAddedDishesEntity.acquire();
    int _argIndex = 1;
    // Binds the dish id to the only ? in the delete statement.
    _stmt.bindLong(_argIndex, idDish);
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, but this method ignores it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAddedDishesEntity.release(_stmt);
    }
  }

  /**
   * Stores all dishes in one transaction. Elements with id 0 get a key from the database, and the
   * rest replace rows with the same key.
   */
  @Override
  public void insertAddedDishes(final List<AddedDishesEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the adapter's INSERT OR REPLACE with nullif once per element of the list.
      __insertionAdapterOfAddedDishesEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every added dish with no filter and no set order, mapped the same way as
   * getClientAddedDishesEntities.
   */
  @Override
  public List<AddedDishesEntity> getAllAddedDishes() {
    // Has no WHERE clause, so the list can hold dishes from every author.
    final String _sql = "select * from AddedDishesEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfIdDish = CursorUtil.getColumnIndexOrThrow(_cursor, "idDish");
      final int _cursorIndexOfNameDish = CursorUtil.getColumnIndexOrThrow(_cursor, "nameDish");
      final int _cursorIndexOfDescriptionDish = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionDish");
      final int _cursorIndexOfDishScanner = CursorUtil.getColumnIndexOrThrow(_cursor, "dishScanner");
      final int _cursorIndexOfCountDish = CursorUtil.getColumnIndexOrThrow(_cursor, "countDish");
      final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
      final int _cursorIndexOfIdMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "idMeal");
      final int _cursorIndexOfAuthorOfTheAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "authorOfTheAdd");
      final int _cursorIndexOfCaloriesDish = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesDish");
      final int _cursorIndexOfProteins = CursorUtil.getColumnIndexOrThrow(_cursor, "proteins");
      final int _cursorIndexOfFats = CursorUtil.getColumnIndexOrThrow(_cursor, "fats");
      final int _cursorIndexOfCarbohydrates = CursorUtil.getColumnIndexOrThrow(_cursor, "carbohydrates");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfServings = CursorUtil.getColumnIndexOrThrow(_cursor, "servings");
      // Sized by the total row count. An empty table gives an empty list.
      final List<AddedDishesEntity> _result = new ArrayList<AddedDishesEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AddedDishesEntity _item;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfIdDish);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNameDish)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfNameDish);
        }
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDescriptionDish)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDescriptionDish);
        }
        final SelectionState _tmp_5;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDishScanner)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDishScanner);
        }
        // SelectionState is rebuilt from the stored text by the same converter the adapter writes
        // with.
        _tmp_5 = __converters.toSelectionState(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCountDish);
        final boolean _tmp_8;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsShow);
        // isShow is read back from the 1 or 0 the adapter stores: zero gives false, any other
        // value gives true.
        _tmp_8 = _tmp_9 != 0;
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfIdMeal);
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfAuthorOfTheAdd);
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfCaloriesDish);
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfProteins);
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfFats);
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfCarbohydrates);
        final Integer _tmp_16;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfValue);
        }
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfType);
        }
        final List<Serving> _tmp_18;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfServings)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfServings);
        }
        _tmp_18 = __converters.toServings(_tmp_19);
        // Built with the same argument order as in the filtered queries, so the three readers give
        // equal entities for equal rows.
        _item = new AddedDishesEntity(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5,_tmp_7,_tmp_8,_tmp_10,_tmp_11,_tmp_12,_tmp_13,_tmp_14,_tmp_15,_tmp_16,_tmp_17,_tmp_18);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the summary rows for every date, in no set order, mapped the same way as
   * getCalorieData.
   */
  @Override
  public List<CalorieDataEntity> getAllCalorieData() {
    // Has no bound arguments, so null dates are no problem here; rows with a NULL date are
    // returned too.
    final String _sql = "select * from CalorieDataEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDateServerFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateServerFormat");
      final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
      final int _cursorIndexOfCurrentPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlan");
      final int _cursorIndexOfSizeYear = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeYear");
      final int _cursorIndexOfCaloriesConsumedYear = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesConsumedYear");
      final int _cursorIndexOfPeriodOfTheDays = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOfTheDays");
      final List<CalorieDataEntity> _result = new ArrayList<CalorieDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CalorieDataEntity _item;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateServerFormat)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateServerFormat);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTotalCalories);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentPlan);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSizeYear);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCaloriesConsumedYear);
        final List<PeriodOfTheDay> _tmp_5;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPeriodOfTheDays)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPeriodOfTheDays);
        }
        // The periods column is turned back into a list; if the column is NULL, null goes to
        // toMealPeriods.
        _tmp_5 = __converters.toMealPeriods(_tmp_6);
        _item = new CalorieDataEntity(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes the meal rows with this idMeal in one transaction. Added dishes that point to that
   * meal through their idMeal column are not touched here.
   */
  @Override
  public void deleteMeal(final long mealId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMealsEntity.acquire();
    int _argIndex = 1;
    // Binds the meal id to the only ? in the delete statement.
    _stmt.bindLong(_argIndex, mealId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMealsEntity.release(_stmt);
    }
  }

  /**
   * Gives the same rows as getClientAddedDishesEntities for the same id: the dishes whose
   * authorOfTheAdd equals id.
   */
  @Override
  public List<AddedDishesEntity> getAddedDishesEntities(final int id) {
    // The int id is bound as a long. Rows whose author column holds a different number are left
    // out.
    final String _sql = "select * from AddedDishesEntity WHERE authorOfTheAdd = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfIdDish = CursorUtil.getColumnIndexOrThrow(_cursor, "idDish");
      final int _cursorIndexOfNameDish = CursorUtil.getColumnIndexOrThrow(_cursor, "nameDish");
      final int _cursorIndexOfDescriptionDish = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionDish");
      final int _cursorIndexOfDishScanner = CursorUtil.getColumnIndexOrThrow(_cursor, "dishScanner");
      final int _cursorIndexOfCountDish = CursorUtil.getColumnIndexOrThrow(_cursor, "countDish");
      final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
      final int _cursorIndexOfIdMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "idMeal");
      final int _cursorIndexOfAuthorOfTheAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "authorOfTheAdd");
      final int _cursorIndexOfCaloriesDish = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesDish");
      final int _cursorIndexOfProteins = CursorUtil.getColumnIndexOrThrow(_cursor, "proteins");
      final int _cursorIndexOfFats = CursorUtil.getColumnIndexOrThrow(_cursor, "fats");
      final int _cursorIndexOfCarbohydrates = CursorUtil.getColumnIndexOrThrow(_cursor, "carbohydrates");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfServings = CursorUtil.getColumnIndexOrThrow(_cursor, "servings");
      final List<AddedDishesEntity> _result = new ArrayList<AddedDishesEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AddedDishesEntity _item;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfIdDish);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNameDish)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfNameDish);
        }
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDescriptionDish)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDescriptionDish);
        }
        final SelectionState _tmp_5;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDishScanner)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDishScanner);
        }
        // The converter turns the stored scanner text back into SelectionState, the same way as in
        // the other readers.
        _tmp_5 = __converters.toSelectionState(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCountDish);
        final boolean _tmp_8;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsShow);
        _tmp_8 = _tmp_9 != 0;
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfIdMeal);
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfAuthorOfTheAdd);
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfCaloriesDish);
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfProteins);
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfFats);
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfCarbohydrates);
        final Integer _tmp_16;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfValue);
        }
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfType);
        }
        final List<Serving> _tmp_18;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfServings)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfServings);
        }
        _tmp_18 = __converters.toServings(_tmp_19);
        // The entity takes the converted values, not the raw strings read from the columns.
        _item = new AddedDishesEntity(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5,_tmp_7,_tmp_8,_tmp_10,_tmp_11,_tmp_12,_tmp_13,_tmp_14,_tmp_15,_tmp_16,_tmp_17,_tmp_18);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, as in every read method here.
      _statement.release();
    }
  }
}
