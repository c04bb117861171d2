/*
 * Carries out QuestionTypeDao against the QuestionTypeDaoBean table. The constructor builds one
 * insertion adapter that holds the INSERT statement and binds a bean's id and name. insert runs
 * that adapter inside a transaction, and getAll reads rows through a cursor into new beans. Both
 * block the caller and refuse to run inside a suspending Room transaction.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vallelia.wrongbook.room.bean.QuestionTypeDaoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionTypeDao_Impl implements QuestionTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuestionTypeDaoBean> __insertionAdapterOfQuestionTypeDaoBean;

  public QuestionTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionTypeDaoBean = new EntityInsertionAdapter<QuestionTypeDaoBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row whose question_type_id already exists fail with a constraint error
        // instead of replacing or skipping it.
        return "INSERT OR ABORT INTO `QuestionTypeDaoBean` (`question_type_id`,`question_type_name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionTypeDaoBean value) {
        // A null id is bound as NULL, so SQLite picks the next AUTOINCREMENT id; a non-null id is
        // stored as given.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final QuestionTypeDaoBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    try {
      __insertionAdapterOfQuestionTypeDaoBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<QuestionTypeDaoBean> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM QuestionTypeDaoBean", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name once, before the loop; a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type_name");
      // An empty table gives an empty list, never null.
      final List<QuestionTypeDaoBean> _result = new ArrayList<QuestionTypeDaoBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _result.add(new QuestionTypeDaoBean(_tmpId, _tmpName));
      }
      return _result;
    } finally {
      // Runs even when reading fails, so neither the cursor nor the pooled statement leaks.
      _cursor.close();
      _statement.release();
    }
  }
}
