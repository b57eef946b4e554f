/*
 * Stores and reads vendor rows in a Room database: one user vendor row in user_vendor, and child
 * vendors in children_vendors keyed by a user name. Two insertion adapters built once in the
 * constructor turn model objects into INSERT OR REPLACE statements. The insert methods run them
 * inside a write transaction and give back the row id. The read methods bind their query before
 * suspending, map each cursor row back to a model object, then close the cursor and release the
 * query. All four go through CoroutinesRoom.execute, so each returns Object and delivers its
 * result to the passed Continuation.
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

import com.raldario.topiliV02.model.VendorAccount;
import com.raldario.topiliV02.model.VendorEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class VendorDaoImpl implements VendorDao2 {
    /**
     * Shared by both adapters and every query; all transactions and cursors go through it.
     */
    private final RoomDatabase database;

    /**
     * Built once and reused by every insertUserVendor call.
     */
    private final EntityInsertionAdapter<VendorEntity> userVendorInsertionAdapter;

    private final EntityInsertionAdapter<VendorAccount> childVendorInsertionAdapter;

    public VendorDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // With INSERT OR REPLACE, a row that hits an existing key or unique constraint is deleted
        // and the new one is written, so the insert overwrites instead of failing.
        this.childVendorInsertionAdapter = new EntityInsertionAdapter<VendorAccount>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `children_vendors` (`idVendor`,`nameVendor`,`userName`,`globalAmount`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VendorAccount value) {
                // Placeholders are numbered from 1 in the column order of the query, so the bind
                // order here must track that column list exactly; each absent boxed field binds
                // SQL NULL.
                if (value.getVendorId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getVendorId());
                }

                if (value.getVendorName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVendorName());
                }

                if (value.getUserName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserName());
                }

                if (value.getGlobalAccount() == null) {
                    stmt.bindNull(4);
                } else {
                    // The value comes from getGlobalAccount but goes to the globalAmount column;
                    // the read path maps it back the same way, so rename both sides together.
                    stmt.bindDouble(4, value.getGlobalAccount());
                }
            }
        };
        this.userVendorInsertionAdapter = new EntityInsertionAdapter<VendorEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user_vendor` (`id`,`commissionAccount`,`globalAccount`,`idVendor`,`nameVendor`,`onHoldAmount`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VendorEntity value) {
                // The entity id and the global account are bound without a null check, unlike the
                // other four columns.
                stmt.bindLong(1, value.getEntityId());
                if (value.getCommissionAccount() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindDouble(2, value.getCommissionAccount());
                }

                stmt.bindDouble(3, value.getGlobalAccount());
                if (value.getVendorId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getVendorId());
                }

                if (value.getVendorName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getVendorName());
                }

                if (value.getOnHoldAmount() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getOnHoldAmount());
                }
            }
        };
    }

    @Override
    public Object insertUserVendor(final VendorEntity vendor,
                                   Continuation<? super Long> continuation) {
        // The true flag marks this work as a transaction for Room's coroutine support; the call
        // returns either the result or the suspension marker to the caller.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() {
                // The explicit transaction wraps the insert. endTransaction in finally closes it
                // even if the insert throws, and without setTransactionSuccessful first the insert
                // would be rolled back.
                database.beginTransaction();
                try {
                    // Holds the SQLite row id of the row just written, which becomes the method's
                    // result.
                    long _result = userVendorInsertionAdapter.insertAndReturnId(vendor);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getChildVendors(String username,
                                  Continuation<? super List<VendorAccount>> continuation) {
        // The query is taken from Room's pool and bound here, before suspending, with a single
        // argument slot.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM children_vendors WHERE userName = ?", 1);
        int _argIndex = 1;
        // A null user name binds SQL NULL, and since userName = NULL is never true in SQL, the
        // result is then an empty list rather than an error.
        if (username == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, username);
        }
        // False means a plain read, so no transaction is opened.
        return CoroutinesRoom.execute(database, false, new Callable<List<VendorAccount>>() {
            @Override
            public List<VendorAccount> call() {
                // False skips copying the cursor, and null means no cancellation signal is passed.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are looked up by name once, before the loop; a missing column throws
                    // IllegalArgumentException instead of reading the wrong index.
                    final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "idVendor");
                    final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVendor");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfGlobalAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "globalAmount");
                    // The row count sizes the list up front; with no matching rows the loop never
                    // runs and an empty list is returned.
                    final List<VendorAccount> _result = new ArrayList<VendorAccount>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VendorAccount _item;
                        final Integer _tmpVendorId;
                        // idVendor and globalAmount are checked with isNull so that absent values
                        // stay null in the boxed fields instead of becoming 0.
                        if (_cursor.isNull(_cursorIndexOfVendorId)) {
                            _tmpVendorId = null;
                        } else {
                            _tmpVendorId = _cursor.getInt(_cursorIndexOfVendorId);
                        }
                        final String _tmpVendorName;
                        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
                        final String _tmpUserName;
                        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        final Double _tmpGlobalAccount;
                        if (_cursor.isNull(_cursorIndexOfGlobalAccount)) {
                            _tmpGlobalAccount = null;
                        } else {
                            _tmpGlobalAccount = _cursor.getDouble(_cursorIndexOfGlobalAccount);
                        }
                        _item = new VendorAccount(_tmpVendorId,_tmpVendorName,_tmpUserName,_tmpGlobalAccount);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor and the pooled query are freed even when mapping throws; the
                    // query must not be used after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Uses the same transaction pattern as insertUserVendor, but writes one children_vendors row
     * through the child adapter.
     */
    @Override
    public Object insertChildVendor(final VendorAccount vendor,
                                    Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    long _result = childVendorInsertionAdapter.insertAndReturnId(vendor);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getUserVendor(Continuation<? super VendorEntity> continuation) {
        // The id is fixed at 0 in the SQL, so this reads only the row with id 0 and binds no
        // arguments, hence the argument count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_vendor WHERE id = 0 ", 0);
        return CoroutinesRoom.execute(database, false, new Callable<VendorEntity>() {
            @Override
            public VendorEntity call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCommissionAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionAccount");
                    final int _cursorIndexOfGlobalAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "globalAccount");
                    final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "idVendor");
                    final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVendor");
                    final int _cursorIndexOfOnHoldAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "onHoldAmount");
                    final VendorEntity _result;
                    // Only the first row is read; when no row has id 0 the result is null, and the
                    // Continuation receives that null as is.
                    if (_cursor.moveToFirst()) {
                        final int _tmpEntityId;
                        // id and globalAccount are held as a primitive int and double and read
                        // without null checks, unlike the other columns.
                        _tmpEntityId = _cursor.getInt(_cursorIndexOfEntityId);
                        final Double _tmpCommissionAccount;
                        if (_cursor.isNull(_cursorIndexOfCommissionAccount)) {
                            _tmpCommissionAccount = null;
                        } else {
                            _tmpCommissionAccount = _cursor.getDouble(_cursorIndexOfCommissionAccount);
                        }
                        final double _tmpGlobalAccount;
                        _tmpGlobalAccount = _cursor.getDouble(_cursorIndexOfGlobalAccount);
                        final Integer _tmpVendorId;
                        if (_cursor.isNull(_cursorIndexOfVendorId)) {
                            _tmpVendorId = null;
                        } else {
                            _tmpVendorId = _cursor.getInt(_cursorIndexOfVendorId);
                        }
                        final String _tmpVendorName;
                        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
                        final Double _tmpOnHoldAmount;
                        if (_cursor.isNull(_cursorIndexOfOnHoldAmount)) {
                            _tmpOnHoldAmount = null;
                        } else {
                            _tmpOnHoldAmount = _cursor.getDouble(_cursorIndexOfOnHoldAmount);
                        }
                        _result = new VendorEntity(_tmpEntityId,_tmpCommissionAccount,_tmpGlobalAccount,_tmpVendorId,_tmpVendorName,_tmpOnHoldAmount);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

}
