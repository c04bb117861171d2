/*
 * Carries out SubjectDao against the SubjectDaoBean table. The constructor builds insert, delete
 * and update adapters that share the static binders __bind and __bindId, so every write binds
 * subject_id, subject_name and subject_sign in that order. Each write method runs its adapter in a
 * transaction of its own. Both queries differ only in their SQL and go through __query, which
 * turns cursor rows into new SubjectDaoBean objects.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vallelia.wrongbook.room.bean.SubjectDaoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubjectDao_Impl implements SubjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubjectDaoBean> __insertionAdapterOfSubjectDaoBean;

  private final EntityDeletionOrUpdateAdapter<SubjectDaoBean> __deletionAdapterOfSubjectDaoBean;

  private final EntityDeletionOrUpdateAdapter<SubjectDaoBean> __updateAdapterOfSubjectDaoBean;

  public SubjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubjectDaoBean = new EntityInsertionAdapter<SubjectDaoBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes an insert with an existing subject_id fail with a constraint error; a
        // null id lets SQLite assign the next id.
        return "INSERT OR ABORT INTO `SubjectDaoBean` (`subject_id`,`subject_name`,`subject_sign`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubjectDaoBean value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfSubjectDaoBean = new EntityDeletionOrUpdateAdapter<SubjectDaoBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so a subject with a null id matches no row, because NULL never
        // equals anything in SQL.
        return "DELETE FROM `SubjectDaoBean` WHERE `subject_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubjectDaoBean value) {
        __bindId(stmt, 1, value);
      }
    };
    this.__updateAdapterOfSubjectDaoBean = new EntityDeletionOrUpdateAdapter<SubjectDaoBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SubjectDaoBean` SET `subject_id` = ?,`subject_name` = ?,`subject_sign` = ? WHERE `subject_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubjectDaoBean value) {
        __bind(stmt, value);
        // Position 4 repeats the id for the WHERE clause after __bind fills positions 1 to 3. Both
        // values come from the same bean, so the id stays the same and only name and sign are
        // rewritten.
        __bindId(stmt, 4, value);
      }
    };
  }

  // Binds the bean's id at index, or NULL when the id is null.
  private static void __bindId(SupportSQLiteStatement stmt, int index, SubjectDaoBean value) {
    if (value.getId() == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value.getId());
    }
  }

  // Fills positions 1 to 3 in the column order of the INSERT and UPDATE statements; a null name or
  // sign becomes NULL.
  private static void __bind(SupportSQLiteStatement stmt, SubjectDaoBean value) {
    __bindId(stmt, 1, value);
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    if (value.getSign() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getSign());
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SubjectDaoBean subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubjectDaoBean.insert(subject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends SubjectDaoBean> subjects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // All rows share one transaction: if any insert aborts, endTransaction rolls back the whole
    // list and none of it is saved.
    try {
      __insertionAdapterOfSubjectDaoBean.insert(subjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SubjectDaoBean subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is dropped, so updating a subject whose id
      // has no row changes nothing and does not throw.
      __updateAdapterOfSubjectDaoBean.handle(subject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SubjectDaoBean subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSubjectDaoBean.handle(subject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends SubjectDaoBean> subjects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each bean is deleted by id within the one transaction; beans with ids that have no row are
      // passed over without error.
      __deletionAdapterOfSubjectDaoBean.handleMultiple(subjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SubjectDaoBean> getAll() {
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM SubjectDaoBean", 0));
  }

  @Override
  public List<SubjectDaoBean> findByName(final String name) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SubjectDaoBean WHERE subject_name = ?", 1);
    // A null name binds NULL, and subject_name = NULL is never true, so such a lookup returns an
    // empty list.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    return __query(_statement);
  }

  // Takes over the statement and always releases it in finally, so callers must not use it
  // afterwards.
  private List<SubjectDaoBean> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_name");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_sign");
      final List<SubjectDaoBean> _result = new ArrayList<SubjectDaoBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        final String _tmpSign = _cursor.isNull(_cursorIndexOfSign) ? null : _cursor.getString(_cursorIndexOfSign);
        _result.add(new SubjectDaoBean(_tmpId, _tmpName, _tmpSign));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
