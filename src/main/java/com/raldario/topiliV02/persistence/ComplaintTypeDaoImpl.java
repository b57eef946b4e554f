/*
 * Stores complaint types in the complain_type table and lists them through Room's coroutine
 * support. Both methods pass a Callable to CoroutinesRoom.execute, which runs it in a database
 * transaction and resumes the caller's continuation with the result. The Object return value is
 * therefore either that value or the coroutine-suspended marker.
 */
package com.raldario.topiliV02.persistence;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raldario.topiliV02.model.ComplaintType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ComplaintTypeDaoImpl implements ComplaintTypeDao {
  private final RoomDatabase database;

  // Built once per DAO. Its INSERT OR REPLACE statement means that inserting a type whose
  // idComplaintType already exists overwrites that row instead of failing.
  private final EntityInsertionAdapter<ComplaintType> insertionAdapter;

  public ComplaintTypeDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ComplaintType>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `complain_type` (`idComplaintType`,`type`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ComplaintType entity) {
        // Placeholders are 1-based: position 1 is idComplaintType and position 2 is type. A null
        // type is bound as SQL NULL.
        statement.bindLong(1, entity.getIdComplaintType());
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
      }
    };
  }

  @Override
  public Object getAllComplaintTypes(Continuation<? super List<ComplaintType>> continuation) {
    // Acquired with zero bind arguments outside the Callable and released in its finally block, so
    // this pooled statement must not be used once the call finishes.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM complain_type", 0);
    return CoroutinesRoom.execute(database, true, new Callable<List<ComplaintType>>() {
      @Override
      public List<ComplaintType> call() throws Exception {
        database.beginTransaction();
        try {
          // Column indices are looked up by name once and reused for every row; a missing column
          // throws.
          final Cursor _cursor = DBUtil.query(database, statement, false, null);
          try {
            final int _cursorIndexOfIdComplaintType = CursorUtil.getColumnIndexOrThrow(_cursor, "idComplaintType");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // An empty table yields an empty list, not null.
            final List<ComplaintType> _result = new ArrayList<ComplaintType>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ComplaintType _item;
              final int _tmpIdComplaintType;
              _tmpIdComplaintType = _cursor.getInt(_cursorIndexOfIdComplaintType);
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType);
              _item = new ComplaintType(_tmpIdComplaintType,_tmpType);
              _result.add(_item);
            }
            // The transaction is committed only after every row has been mapped.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            statement.release();
          }
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertComplaintType(ComplaintType type, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the rowid SQLite reports for the inserted row.
          final Long _result = insertionAdapter.insertAndReturnId(type);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
