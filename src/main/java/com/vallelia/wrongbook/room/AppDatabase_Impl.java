/*
 * Builds the app's Room database at schema version 1 with three tables and hands out one DAO of
 * each kind. createOpenHelper gives Room the callbacks it runs while opening the file: create the
 * tables on first open, check their shape on every open and start change tracking. clearAllTables
 * empties the tables, and each DAO getter builds its object on first use and returns that same
 * object afterwards.
 */
package com.vallelia.wrongbook.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.QuestionTypeDao;
import app.db.dao.QuestionTypeDao_Impl;
import app.db.dao.SubjectDao;
import app.db.dao.SubjectDao_Impl;
import app.db.dao.WrongQuestionDao;
import app.db.dao.WrongQuestionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile, so a DAO set under the lock by one thread is seen fully built by threads reading it
  // outside the lock.
  private volatile QuestionTypeDao _questionTypeDao;

  private volatile SubjectDao _subjectDao;

  private volatile WrongQuestionDao _wrongQuestionDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 1 is the schema version; opening a file of another version goes through Room's migration
    // path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every id is an AUTOINCREMENT primary key, so a NULL id on insert gets a new value and
        // ids of deleted rows are not reused; is_select is the only NOT NULL column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionTypeDaoBean` (`question_type_id` INTEGER PRIMARY KEY AUTOINCREMENT, `question_type_name` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SubjectDaoBean` (`subject_id` INTEGER PRIMARY KEY AUTOINCREMENT, `subject_name` TEXT, `subject_sign` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WrongQuestionDaoBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `topic` TEXT, `topic_pic_name` TEXT, `topic_pic_width` INTEGER, `topic_pic_height` INTEGER, `answer` TEXT, `date` INTEGER, `answer_pic_name` TEXT, `is_select` INTEGER NOT NULL, `subject_id` INTEGER, `subject_name` TEXT, `subject_sign` TEXT, `question_type_id` INTEGER, `question_type_name` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash must equal the one passed to RoomOpenHelper below, or Room refuses to
        // open the file as this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'wrongbook-1')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `QuestionTypeDaoBean`");
        db.execSQL("DROP TABLE IF EXISTS `SubjectDaoBean`");
        db.execSQL("DROP TABLE IF EXISTS `WrongQuestionDaoBean`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the open connection and starts the invalidation tracker on it, so later writes to
        // the three tables reach observers.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Tables are checked in order and the first mismatch returns at once, so Room's open error
        // names only that table.
        RoomOpenHelper.ValidationResult _result = __validate(db, "QuestionTypeDaoBean",
            __column("question_type_id", "INTEGER", false, 1),
            __column("question_type_name", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        _result = __validate(db, "SubjectDaoBean",
            __column("subject_id", "INTEGER", false, 1),
            __column("subject_name", "TEXT", false, 0),
            __column("subject_sign", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The expected columns must match the CREATE statement exactly, including is_select as NOT
        // NULL and id as primary key, or validation fails on open.
        return __validate(db, "WrongQuestionDaoBean",
            __column("id", "INTEGER", false, 1),
            __column("topic", "TEXT", false, 0),
            __column("topic_pic_name", "TEXT", false, 0),
            __column("topic_pic_width", "INTEGER", false, 0),
            __column("topic_pic_height", "INTEGER", false, 0),
            __column("answer", "TEXT", false, 0),
            __column("date", "INTEGER", false, 0),
            __column("answer_pic_name", "TEXT", false, 0),
            __column("is_select", "INTEGER", true, 0),
            __column("subject_id", "INTEGER", false, 0),
            __column("subject_name", "TEXT", false, 0),
            __column("subject_sign", "TEXT", false, 0),
            __column("question_type_id", "INTEGER", false, 0),
            __column("question_type_name", "TEXT", false, 0));
      }
    }, "wrongbook-1", "wrongbook-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // primaryKeyPosition 1 marks the single primary key column and 0 marks a plain column; no
  // default value is expected.
  private static TableInfo.Column __column(String name, String type, boolean notNull, int primaryKeyPosition) {
    return new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY);
  }

  private static RoomOpenHelper.ValidationResult __validate(SupportSQLiteDatabase db, String table, TableInfo.Column... columns) {
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(columns.length);
    for (TableInfo.Column _column : columns) {
      _columns.put(_column.name, _column);
    }
    // The expected tables carry no foreign keys or indices.
    final TableInfo _info = new TableInfo(table, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(db, table);
    // Valid only when the expected and actual tables compare equal; the message shows both column
    // lists.
    return new RoomOpenHelper.ValidationResult(_info.equals(_existing), table + "\n Expected:\n" + _info + "\n Found:\n" + _existing);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these three tables are watched; there are no shadow tables or views, hence the empty
    // maps.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "QuestionTypeDaoBean", "SubjectDaoBean", "WrongQuestionDaoBean");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, if one
      // fails, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `QuestionTypeDaoBean`");
      _db.execSQL("DELETE FROM `SubjectDaoBean`");
      _db.execSQL("DELETE FROM `WrongQuestionDaoBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file.
      // VACUUM, which SQLite cannot run inside a transaction, then shrinks that file and is
      // skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty converter list, because none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(QuestionTypeDao.class, QuestionTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubjectDao.class, SubjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WrongQuestionDao.class, WrongQuestionDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public QuestionTypeDao questionTypeDao() {
    // The fast path skips the lock once the DAO exists, and the second check under the lock stops
    // two threads from building two instances.
    if (_questionTypeDao != null) {
      return _questionTypeDao;
    }
    synchronized (this) {
      if (_questionTypeDao == null) {
        _questionTypeDao = new QuestionTypeDao_Impl(this);
      }
      return _questionTypeDao;
    }
  }

  @Override
  public SubjectDao subjectDao() {
    if (_subjectDao != null) {
      return _subjectDao;
    }
    synchronized (this) {
      if (_subjectDao == null) {
        _subjectDao = new SubjectDao_Impl(this);
      }
      return _subjectDao;
    }
  }

  @Override
  public WrongQuestionDao wrongQuestionDao() {
    if (_wrongQuestionDao != null) {
      return _wrongQuestionDao;
    }
    synchronized (this) {
      if (_wrongQuestionDao == null) {
        _wrongQuestionDao = new WrongQuestionDaoImpl(this);
      }
      return _wrongQuestionDao;
    }
  }
}
