/*
 * Stores and reads wrong-question records in the `WrongQuestionDaoBean` table, where each record's
 * subject and question type are flattened into extra columns. The write methods run synchronously
 * inside a transaction on `__db` and go through three prebuilt adapters, whose `bind` methods fill
 * numbered placeholders column by column. The read methods build a pooled `RoomSQLiteQuery`, bind
 * their arguments, and hand a `Callable` to `CoroutinesRoom.execute` together with the caller's
 * continuation; the callable maps cursor rows back into beans. Dates are turned into `Long`
 * timestamps by `DateConverter` on the way in and back into `Date` on the way out, and same-day
 * matching is done in SQLite.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.DateConverter;

import com.vallelia.wrongbook.room.bean.QuestionTypeDaoBean;
import com.vallelia.wrongbook.room.bean.SubjectDaoBean;
import com.vallelia.wrongbook.room.bean.WrongQuestionDaoBean;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WrongQuestionDaoImpl implements WrongQuestionDao {
  // Database shared by every method here. Write methods open, mark and end their transactions on
  // it, and read methods query through it.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so a row that breaks a constraint, such as a duplicate `id`, is skipped
  // without an error instead of failing the whole insert.
  private final EntityInsertionAdapter<WrongQuestionDaoBean> __insertionAdapterOfWrongQuestionDaoBean;

  // Matches rows only by `id`, so the bean's other fields have no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<WrongQuestionDaoBean> __deletionAdapterOfWrongQuestionDaoBean;

  // Rewrites all 14 columns of the row whose `id` matches the bean's `id`.
  private final EntityDeletionOrUpdateAdapter<WrongQuestionDaoBean> __updateAdapterOfWrongQuestionDaoBean;

  public WrongQuestionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWrongQuestionDaoBean = new EntityInsertionAdapter<WrongQuestionDaoBean>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder positions 1 to 14. Any change to this list must
        // be matched by the indices used in `bind` below.
        return "INSERT OR IGNORE INTO `WrongQuestionDaoBean` (`id`,`topic`,`topic_pic_name`,`topic_pic_width`,`topic_pic_height`,`answer`,`date`,`answer_pic_name`,`is_select`,`subject_id`,`subject_name`,`subject_sign`,`question_type_id`,`question_type_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WrongQuestionDaoBean value) {
        // A nullable field is bound as SQL NULL when it is null. Passing a null boxed value
        // straight to `bindLong` would throw a NullPointerException on unboxing, which is why each
        // field is checked first.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTopic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopic());
        }
        if (value.getTopicPic() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTopicPic());
        }
        if (value.getTopicPicWidth() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTopicPicWidth());
        }
        if (value.getTopicPicHeight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTopicPicHeight());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnswer());
        }
        // The `Date` becomes a `Long` through `DateConverter`. A null result is bound as NULL, so
        // no NULL check is made on the raw date itself.
        final Long _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getAnswerPic() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAnswerPic());
        }
        // `is_select` is stored as an integer: true becomes 1 and false becomes 0. The getter
        // yields a primitive boolean here, so this column is never bound as NULL.
        final int _tmp_1 = value.isSelect() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // The embedded subject fills columns 10 to 12. When the whole subject is null, all three
        // are bound as NULL.
        final SubjectDaoBean _tmpSubjectDaoBean = value.getSubjectDaoBean();
        if (_tmpSubjectDaoBean != null) {
          if (_tmpSubjectDaoBean.getId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmpSubjectDaoBean.getId());
          }
          if (_tmpSubjectDaoBean.getName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpSubjectDaoBean.getName());
          }
          if (_tmpSubjectDaoBean.getSign() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpSubjectDaoBean.getSign());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // The question type fills columns 13 and 14 in the same way, and a null type leaves both
        // as NULL.
        final QuestionTypeDaoBean _tmpQuestionTypeDaoBean = value.getQuestionTypeDaoBean();
        if (_tmpQuestionTypeDaoBean != null) {
          if (_tmpQuestionTypeDaoBean.getId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpQuestionTypeDaoBean.getId());
          }
          if (_tmpQuestionTypeDaoBean.getName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpQuestionTypeDaoBean.getName());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__deletionAdapterOfWrongQuestionDaoBean = new EntityDeletionOrUpdateAdapter<WrongQuestionDaoBean>(__db) {
      @Override
      public String createQuery() {
        // A bean with a null `id` binds NULL, and `id = NULL` is never true in SQL, so such a
        // delete removes nothing.
        return "DELETE FROM `WrongQuestionDaoBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WrongQuestionDaoBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfWrongQuestionDaoBean = new EntityDeletionOrUpdateAdapter<WrongQuestionDaoBean>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 sets `id` and placeholder 15 selects the row, and both come from the same
        // `getId()`, so the key itself is left unchanged. OR ABORT makes a constraint violation
        // raise an error, which skips `setTransactionSuccessful` in `update()` and so rolls back
        // the transaction.
        return "UPDATE OR ABORT `WrongQuestionDaoBean` SET `id` = ?,`topic` = ?,`topic_pic_name` = ?,`topic_pic_width` = ?,`topic_pic_height` = ?,`answer` = ?,`date` = ?,`answer_pic_name` = ?,`is_select` = ?,`subject_id` = ?,`subject_name` = ?,`subject_sign` = ?,`question_type_id` = ?,`question_type_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WrongQuestionDaoBean value) {
        // Placeholders 1 to 14 are bound exactly as in the insertion adapter, so both must stay in
        // step with their column lists.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTopic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopic());
        }
        if (value.getTopicPic() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTopicPic());
        }
        if (value.getTopicPicWidth() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTopicPicWidth());
        }
        if (value.getTopicPicHeight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTopicPicHeight());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnswer());
        }
        final Long _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getAnswerPic() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAnswerPic());
        }
        final int _tmp_1 = value.isSelect() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final SubjectDaoBean _tmpSubjectDaoBean = value.getSubjectDaoBean();
        if (_tmpSubjectDaoBean != null) {
          if (_tmpSubjectDaoBean.getId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmpSubjectDaoBean.getId());
          }
          if (_tmpSubjectDaoBean.getName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpSubjectDaoBean.getName());
          }
          if (_tmpSubjectDaoBean.getSign() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpSubjectDaoBean.getSign());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        final QuestionTypeDaoBean _tmpQuestionTypeDaoBean = value.getQuestionTypeDaoBean();
        if (_tmpQuestionTypeDaoBean != null) {
          if (_tmpQuestionTypeDaoBean.getId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpQuestionTypeDaoBean.getId());
          }
          if (_tmpQuestionTypeDaoBean.getName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpQuestionTypeDaoBean.getName());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // Placeholder 15 is the WHERE key. A null `id` matches no row, so the update changes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getId());
        }
      }
    };
  }

  // No converter classes are listed; `DateConverter` is called directly from the binding and
  // mapping code instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts every bean passed in within one transaction. If any insert throws, the success mark is
  // skipped and `endTransaction` rolls back all of them. A bean that only breaks a constraint is
  // ignored by the SQL and does not cause a rollback.
  @Override
  public void insert(final WrongQuestionDaoBean... wrongQuestionBean) {
    // This is a blocking write. The assertion stops it from being started while a suspending
    // transaction is active, and that check must come before `beginTransaction`.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWrongQuestionDaoBean.insert(wrongQuestionBean);
      // Only this mark makes `endTransaction` commit. Removing it would make every insert roll
      // back silently.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose `id` matches the bean, inside its own transaction. A null `id` deletes
  // nothing.
  @Override
  public void delete(final WrongQuestionDaoBean wrongQuestionBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWrongQuestionDaoBean.handle(wrongQuestionBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all listed beans by `id` in one transaction, so a failure part way through rolls back
  // every delete in the batch.
  @Override
  public void deleteAll(final List<? extends WrongQuestionDaoBean> wrongQuestionBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWrongQuestionDaoBean.handleMultiple(wrongQuestionBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row with the bean's fields, matched by `id`. A failure rolls back
  // because the success mark is skipped.
  @Override
  public void update(final WrongQuestionDaoBean wrongQuestionBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWrongQuestionDaoBean.handle(wrongQuestionBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns, through the continuation, every record of one subject dated on the same local
  // calendar day as `date`, newest first.
  @Override
  public Object findByDate(final Date date, final String subjectSign,
      final Continuation<? super List<? extends WrongQuestionDaoBean>> $completion) {
    // Unquoted `DATE` names the `date` column, because SQLite identifiers ignore case, while
    // `date(...)` is the function. Both values are divided by 1000 to get seconds, read as Unix
    // time, shifted to device local time and cut to a day, so the time of day is ignored. For
    // example, 1700000000000 and 1700003600000 match whenever both seconds values fall on the same
    // local day. A null `date` binds NULL, which makes the comparison NULL and returns an empty
    // list.
    final String _sql = "SELECT * FROM WrongQuestionDaoBean WHERE date(DATE / 1000, 'unixepoch', 'localtime') = date(? / 1000, 'unixepoch', 'localtime') AND subject_sign = ? ORDER BY date DESC";
    // The statement is taken from a pool with 2 argument slots and is handed back by `release()`
    // in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = DateConverter.toTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null sign binds NULL, and `subject_sign = NULL` is never true, so no rows come back.
    if (subjectSign == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectSign);
    }
    // The signal lets a cancelled coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `false` runs the read without wrapping it in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends WrongQuestionDaoBean>>() {
      @Override
      public List<? extends WrongQuestionDaoBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. `getColumnIndexOrThrow`
          // throws if a column is missing, so renaming a column in the schema breaks here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfTopicPic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_pic_name");
          final int _cursorIndexOfTopicPicWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_pic_width");
          final int _cursorIndexOfTopicPicHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_pic_height");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfAnswerPic = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_pic_name");
          final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_select");
          final int _cursorIndexOfSubjectDaoBeanId = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_id");
          final int _cursorIndexOfSubjectDaoBeanName = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_name");
          final int _cursorIndexOfSubjectDaoBeanSign = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_sign");
          final int _cursorIndexOfQuestionTypeDaoBeanId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type_id");
          final int _cursorIndexOfQuestionTypeDaoBeanName = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type_name");
          // The list is presized to the cursor's row count, so rows are appended without regrowing
          // it.
          final List<WrongQuestionDaoBean> _result = new ArrayList<WrongQuestionDaoBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _tmpId;
            // Each nullable column is checked with `isNull` first, so a stored NULL comes back as
            // null rather than as whatever `getInt` returns for NULL.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTopic;
            if (_cursor.isNull(_cursorIndexOfTopic)) {
              _tmpTopic = null;
            } else {
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            }
            final String _tmpTopicPic;
            if (_cursor.isNull(_cursorIndexOfTopicPic)) {
              _tmpTopicPic = null;
            } else {
              _tmpTopicPic = _cursor.getString(_cursorIndexOfTopicPic);
            }
            final Integer _tmpTopicPicWidth;
            if (_cursor.isNull(_cursorIndexOfTopicPicWidth)) {
              _tmpTopicPicWidth = null;
            } else {
              _tmpTopicPicWidth = _cursor.getInt(_cursorIndexOfTopicPicWidth);
            }
            final Integer _tmpTopicPicHeight;
            if (_cursor.isNull(_cursorIndexOfTopicPicHeight)) {
              _tmpTopicPicHeight = null;
            } else {
              _tmpTopicPicHeight = _cursor.getInt(_cursorIndexOfTopicPicHeight);
            }
            final String _tmpAnswer;
            if (_cursor.isNull(_cursorIndexOfAnswer)) {
              _tmpAnswer = null;
            } else {
              _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            // A NULL timestamp passes null to `DateConverter.fromTimestamp`.
            final Date _tmpDate = DateConverter.fromTimestamp(_tmp);
            final String _tmpAnswerPic;
            if (_cursor.isNull(_cursorIndexOfAnswerPic)) {
              _tmpAnswerPic = null;
            } else {
              _tmpAnswerPic = _cursor.getString(_cursorIndexOfAnswerPic);
            }
            final boolean _tmpIsSelect;
            final int _tmp_1;
            // Any nonzero value reads as true; for example, 1 gives true and 0 gives false.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelect);
            _tmpIsSelect = _tmp_1 != 0;
            final Integer _tmpSubjectDaoBeanId;
            if (_cursor.isNull(_cursorIndexOfSubjectDaoBeanId)) {
              _tmpSubjectDaoBeanId = null;
            } else {
              _tmpSubjectDaoBeanId = _cursor.getInt(_cursorIndexOfSubjectDaoBeanId);
            }
            final String _tmpSubjectDaoBeanName;
            if (_cursor.isNull(_cursorIndexOfSubjectDaoBeanName)) {
              _tmpSubjectDaoBeanName = null;
            } else {
              _tmpSubjectDaoBeanName = _cursor.getString(_cursorIndexOfSubjectDaoBeanName);
            }
            final String _tmpSubjectDaoBeanSign;
            if (_cursor.isNull(_cursorIndexOfSubjectDaoBeanSign)) {
              _tmpSubjectDaoBeanSign = null;
            } else {
              _tmpSubjectDaoBeanSign = _cursor.getString(_cursorIndexOfSubjectDaoBeanSign);
            }
            // A subject object is built for every row, even when all three columns are NULL. So a
            // record saved with a null subject is read back with a non-null subject whose fields
            // are null.
            final SubjectDaoBean _tmpSubjectDaoBean = new SubjectDaoBean(_tmpSubjectDaoBeanId,_tmpSubjectDaoBeanName,_tmpSubjectDaoBeanSign);
            final QuestionTypeDaoBean _tmpQuestionTypeDaoBean;
            // The question type stays null only when both of its columns are NULL. If only one is
            // set, for example id 3 with a NULL name, the result is `QuestionTypeDaoBean(3,
            // null)`.
            if (_cursor.isNull(_cursorIndexOfQuestionTypeDaoBeanId) && _cursor.isNull(_cursorIndexOfQuestionTypeDaoBeanName)) {
              _tmpQuestionTypeDaoBean = null;
            } else {
              final Integer _tmpQuestionTypeDaoBeanId;
              if (_cursor.isNull(_cursorIndexOfQuestionTypeDaoBeanId)) {
                _tmpQuestionTypeDaoBeanId = null;
              } else {
                _tmpQuestionTypeDaoBeanId = _cursor.getInt(_cursorIndexOfQuestionTypeDaoBeanId);
              }
              final String _tmpQuestionTypeDaoBeanName;
              if (_cursor.isNull(_cursorIndexOfQuestionTypeDaoBeanName)) {
                _tmpQuestionTypeDaoBeanName = null;
              } else {
                _tmpQuestionTypeDaoBeanName = _cursor.getString(_cursorIndexOfQuestionTypeDaoBeanName);
              }
              _tmpQuestionTypeDaoBean = new QuestionTypeDaoBean(_tmpQuestionTypeDaoBeanId,_tmpQuestionTypeDaoBeanName);
            }
            // The constructor takes the subject and type before `isSelect`, which is not the
            // column order, so the arguments must be kept in this order.
            final WrongQuestionDaoBean _item = new WrongQuestionDaoBean(_tmpId,_tmpTopic,_tmpTopicPic,_tmpTopicPicWidth,_tmpTopicPicHeight,_tmpAnswer,_tmpDate,_tmpAnswerPic,_tmpSubjectDaoBean,_tmpQuestionTypeDaoBean,_tmpIsSelect);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement happen even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Counts the records whose `subject_sign` equals the argument. COUNT(*) returns one row even
  // when nothing matches, so that case gives 0. A null sign matches nothing and also gives 0.
  @Override
  public Object countBySubjectSign(final String subjectSign, final Continuation<? super Integer> $completion) {
    final String _sql = "select COUNT(*) from WrongQuestionDaoBean where subject_sign = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subjectSign == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectSign);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The null result is used only when the cursor has no first row.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists the stored timestamps for one subject, newest first. DISTINCT compares full millisecond
  // values, not days, so two records from the same day at different times both appear.
  @Override
  public Object getDistinctDates(final String subjectSign,
      final Continuation<? super List<? extends Date>> $completion) {
    // `date IS NOT NULL` keeps NULL rows out of the list, and `ORDER BY date DESC` puts the latest
    // timestamp first.
    final String _sql = "SELECT DISTINCT date FROM WrongQuestionDaoBean WHERE date IS NOT NULL AND subject_sign = ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subjectSign == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectSign);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Date>>() {
      @Override
      public List<? extends Date> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each row's single column, index 0, becomes one `Date` through `DateConverter`.
          final List<Date> _result = new ArrayList<Date>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            final Date _item = DateConverter.fromTimestamp(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Works like `getDistinctDates` but also requires `question_type_id` to equal `typeId`, so rows
  // whose type id is NULL never match.
  @Override
  public Object getDistinctDatesByType(final String subjectSign, final int typeId,
      final Continuation<? super List<? extends Date>> $completion) {
    final String _sql = "SELECT DISTINCT date FROM WrongQuestionDaoBean WHERE date IS NOT NULL AND subject_sign = ? AND question_type_id = ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subjectSign == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectSign);
    }
    _argIndex = 2;
    // `typeId` is a primitive int, so it is always bound as a number and never as NULL.
    _statement.bindLong(_argIndex, typeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Date>>() {
      @Override
      public List<? extends Date> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Date> _result = new ArrayList<Date>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            final Date _item = DateConverter.fromTimestamp(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Matches records like `findByDate`, on the same local calendar day and the same subject, and
  // also requires `question_type_id` to equal `typeId`. The three arguments fill placeholders 1 to
  // 3 in order.
  @Override
  public Object findByDateAndType(final Date date, final String subjectSign, final int typeId,
      final Continuation<? super List<? extends WrongQuestionDaoBean>> $completion) {
    final String _sql = "SELECT * FROM WrongQuestionDaoBean WHERE date(DATE / 1000, 'unixepoch', 'localtime') = date(? / 1000, 'unixepoch', 'localtime') AND subject_sign = ? AND question_type_id = ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null `date` binds NULL, so the day comparison fails and the list is empty.
    final Long _tmp = DateConverter.toTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (subjectSign == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectSign);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, typeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends WrongQuestionDaoBean>>() {
      @Override
      public List<? extends WrongQuestionDaoBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are mapped exactly as in `findByDate`: the subject is always built, and the
          // question type is null only when both of its columns are NULL.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfTopicPic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_pic_name");
          final int _cursorIndexOfTopicPicWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_pic_width");
          final int _cursorIndexOfTopicPicHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_pic_height");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfAnswerPic = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_pic_name");
          final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_select");
          final int _cursorIndexOfSubjectDaoBeanId = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_id");
          final int _cursorIndexOfSubjectDaoBeanName = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_name");
          final int _cursorIndexOfSubjectDaoBeanSign = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_sign");
          final int _cursorIndexOfQuestionTypeDaoBeanId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type_id");
          final int _cursorIndexOfQuestionTypeDaoBeanName = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type_name");
          final List<WrongQuestionDaoBean> _result = new ArrayList<WrongQuestionDaoBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTopic;
            if (_cursor.isNull(_cursorIndexOfTopic)) {
              _tmpTopic = null;
            } else {
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            }
            final String _tmpTopicPic;
            if (_cursor.isNull(_cursorIndexOfTopicPic)) {
              _tmpTopicPic = null;
            } else {
              _tmpTopicPic = _cursor.getString(_cursorIndexOfTopicPic);
            }
            final Integer _tmpTopicPicWidth;
            if (_cursor.isNull(_cursorIndexOfTopicPicWidth)) {
              _tmpTopicPicWidth = null;
            } else {
              _tmpTopicPicWidth = _cursor.getInt(_cursorIndexOfTopicPicWidth);
            }
            final Integer _tmpTopicPicHeight;
            if (_cursor.isNull(_cursorIndexOfTopicPicHeight)) {
              _tmpTopicPicHeight = null;
            } else {
              _tmpTopicPicHeight = _cursor.getInt(_cursorIndexOfTopicPicHeight);
            }
            final String _tmpAnswer;
            if (_cursor.isNull(_cursorIndexOfAnswer)) {
              _tmpAnswer = null;
            } else {
              _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmpDate = DateConverter.fromTimestamp(_tmp);
            final String _tmpAnswerPic;
            if (_cursor.isNull(_cursorIndexOfAnswerPic)) {
              _tmpAnswerPic = null;
            } else {
              _tmpAnswerPic = _cursor.getString(_cursorIndexOfAnswerPic);
            }
            final boolean _tmpIsSelect;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelect);
            _tmpIsSelect = _tmp_1 != 0;
            final Integer _tmpSubjectDaoBeanId;
            if (_cursor.isNull(_cursorIndexOfSubjectDaoBeanId)) {
              _tmpSubjectDaoBeanId = null;
            } else {
              _tmpSubjectDaoBeanId = _cursor.getInt(_cursorIndexOfSubjectDaoBeanId);
            }
            final String _tmpSubjectDaoBeanName;
            if (_cursor.isNull(_cursorIndexOfSubjectDaoBeanName)) {
              _tmpSubjectDaoBeanName = null;
            } else {
              _tmpSubjectDaoBeanName = _cursor.getString(_cursorIndexOfSubjectDaoBeanName);
            }
            final String _tmpSubjectDaoBeanSign;
            if (_cursor.isNull(_cursorIndexOfSubjectDaoBeanSign)) {
              _tmpSubjectDaoBeanSign = null;
            } else {
              _tmpSubjectDaoBeanSign = _cursor.getString(_cursorIndexOfSubjectDaoBeanSign);
            }
            final SubjectDaoBean _tmpSubjectDaoBean = new SubjectDaoBean(_tmpSubjectDaoBeanId,_tmpSubjectDaoBeanName,_tmpSubjectDaoBeanSign);
            final QuestionTypeDaoBean _tmpQuestionTypeDaoBean;
            if (_cursor.isNull(_cursorIndexOfQuestionTypeDaoBeanId) && _cursor.isNull(_cursorIndexOfQuestionTypeDaoBeanName)) {
              _tmpQuestionTypeDaoBean = null;
            } else {
              final Integer _tmpQuestionTypeDaoBeanId;
              if (_cursor.isNull(_cursorIndexOfQuestionTypeDaoBeanId)) {
                _tmpQuestionTypeDaoBeanId = null;
              } else {
                _tmpQuestionTypeDaoBeanId = _cursor.getInt(_cursorIndexOfQuestionTypeDaoBeanId);
              }
              final String _tmpQuestionTypeDaoBeanName;
              if (_cursor.isNull(_cursorIndexOfQuestionTypeDaoBeanName)) {
                _tmpQuestionTypeDaoBeanName = null;
              } else {
                _tmpQuestionTypeDaoBeanName = _cursor.getString(_cursorIndexOfQuestionTypeDaoBeanName);
              }
              _tmpQuestionTypeDaoBean = new QuestionTypeDaoBean(_tmpQuestionTypeDaoBeanId,_tmpQuestionTypeDaoBeanName);
            }
            final WrongQuestionDaoBean _item = new WrongQuestionDaoBean(_tmpId,_tmpTopic,_tmpTopicPic,_tmpTopicPicWidth,_tmpTopicPicHeight,_tmpAnswer,_tmpDate,_tmpAnswerPic,_tmpSubjectDaoBean,_tmpQuestionTypeDaoBean,_tmpIsSelect);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and pooled statement are released here whether mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
