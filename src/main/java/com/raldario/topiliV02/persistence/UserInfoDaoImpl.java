/*
 * Keeps the signed-in user in user_info and clears user_vendor. Each operation is handed to Room
 * as a callable and resumed through the caller's Continuation. The constructor prepares one
 * insertion adapter and three reusable statements. The write methods acquire a statement, run it
 * inside a database transaction and release it in a finally block, while getUser builds a one-shot
 * query. Insert, update and read all use USER_ID as the row key, so a new insert replaces the
 * earlier user instead of adding a row. Roles pass through roleListSerializer: serialized to text
 * on insert and deserialized on read.
 */
package com.raldario.topiliV02.persistence;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raldario.topiliV02.model.RoleListSerializer;
import com.raldario.topiliV02.model.Role;
import com.raldario.topiliV02.model.UserInfo;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO over user_info, which holds the signed-in user as its only row (id 0), and user_vendor.
 * Every call runs through CoroutinesRoom.execute on Room's executors.
 */
public final class UserInfoDaoImpl implements UserInfoDao {
    /**
     * UserInfo has no id of its own; the one stored user always has this key.
     */
    private static final int USER_ID = 0;

    /**
     * Source of the beginTransaction and endTransaction calls around every write and of the cursor
     * in getUser.
     */
    private final RoomDatabase database;

    /**
     * Compiled once per DAO; insertUser calls it to bind a UserInfo and run the INSERT OR REPLACE.
     */
    private final EntityInsertionAdapter<UserInfo> userInfoInsertionAdapter;

    /**
     * SharedSQLiteStatement hands out one compiled statement at a time, so each acquire must be
     * paired with a release, as setEnable and executeDelete do in their finally blocks.
     */
    private final SharedSQLiteStatement setEnableStatement;

    /**
     * Run by deleteUser through executeDelete; it has no placeholders to bind.
     */
    private final SharedSQLiteStatement deleteUserStatement;

    private final SharedSQLiteStatement deleteVendorsStatement;

    // roles is stored as the Gson text of the list.
    private final RoleListSerializer roleListSerializer = new RoleListSerializer();

    /**
     * Only builds the statement objects; no SQL runs until a method's callable executes.
     */
    public UserInfoDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.userInfoInsertionAdapter = new EntityInsertionAdapter<UserInfo>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: a new login overwrites the stored user.
                return "INSERT OR REPLACE INTO `user_info` (`id`,`userName`,`tokenType`,`accessToken`,`refreshToken`,`enable`,`expiredIn`,`loginTime`,`isLogging`,`roles`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder indexes follow the column order in createQuery: 1 is id, 2 to 5 are the
            // text fields, 6 to 9 the numbers and flags, and 10 is roles. The id comes from
            // USER_ID, never from value.
            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                stmt.bindLong(1, USER_ID);
                // Each nullable text column gets an explicit bindNull instead of a bindString with
                // null; tokenType, accessToken and refreshToken repeat the same pattern.
                if (value.getUserName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserName());
                }

                if (value.getTokenType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTokenType());
                }

                if (value.getAccessToken() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAccessToken());
                }

                if (value.getRefreshToken() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRefreshToken());
                }

                // SQLite has no boolean type, so flags are stored as 1 or 0, and getUser turns
                // them back with != 0: true is stored as 1 and reads back as true.
                stmt.bindLong(6, value.isEnabled() ? 1 : 0);
                // getExpiresIn is written to the column named expiredIn, which is the name getUser
                // reads it back from.
                stmt.bindLong(7, value.getExpiresIn());
                stmt.bindLong(8, value.getLoginTime());
                stmt.bindLong(9, value.isLogging() ? 1 : 0);
                // The whole list becomes one text value. If the serializer returns null, column 10
                // is stored as NULL, and getUser later passes that NULL text to deserialize.
                final String _tmpRoles = roleListSerializer.serialize(value.getRoles());
                if (_tmpRoles == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmpRoles);
                }
            }
        };
        // setEnable binds the id placeholder to USER_ID, so only the stored user's flag changes.
        // With no stored row the update changes nothing and raises no error.
        this.setEnableStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE user_info SET enable = ? WHERE id = ?";
            }
        };
        // Has no WHERE clause, so it removes every row in user_info, not only the row with id
        // USER_ID.
        this.deleteUserStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The user's products, balances and child vendors go with it (ON DELETE CASCADE).
                return "DELETE FROM user_info";
            }
        };
        // Removes every vendor row, whether or not a user is stored.
        this.deleteVendorsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM user_vendor";
            }
        };
    }

    /**
     * Runs the insert in its own transaction. setTransactionSuccessful is reached only if the
     * insert returns, and endTransaction in finally then commits, or rolls back when an exception
     * escapes.
     */
    @Override
    public Object insertUser(final UserInfo user, Continuation<? super Long> continuation) {
        // The true argument tells Room the call writes inside a transaction, so Room runs it on
        // its transaction executor.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    // The rowid of the row, or -1 if the insert fails.
                    long _result = userInfoInsertionAdapter.insertAndReturnId(user);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The parameters are bound before the transaction starts; the acquired statement stays held by
     * this call until release.
     */
    @Override
    public Object setEnable(final boolean enable, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is released in finally after endTransaction, so it returns for
                // reuse whether the update succeeds or throws.
                final SupportSQLiteStatement _stmt = setEnableStatement.acquire();
                _stmt.bindLong(1, enable ? 1 : 0);
                _stmt.bindLong(2, USER_ID);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    setEnableStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteUser(Continuation<? super Unit> continuation) {
        return executeDelete(deleteUserStatement, continuation);
    }

    @Override
    public Object deleteVendors(Continuation<? super Unit> continuation) {
        return executeDelete(deleteVendorsStatement, continuation);
    }

    /**
     * Shared body for deleteUser and deleteVendors. Neither statement has placeholders, so it only
     * acquires, executes inside a transaction and releases, the same steps as setEnable without
     * the binding.
     */
    private Object executeDelete(final SharedSQLiteStatement statement, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = statement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * The query is acquired and bound on the calling thread, then read inside the callable and
     * released in its finally block, so each getUser call builds a fresh one.
     */
    @Override
    public Object getUser(Continuation<? super UserInfo> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_info WHERE id = ?", 1);
        _statement.bindLong(1, USER_ID);
        // false: a single read runs without a transaction.
        return CoroutinesRoom.execute(database, false, new Callable<UserInfo>() {
            @Override
            public UserInfo call() {
                // With false and null the cursor is used as returned, and the query has no
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // All column lookups happen before the cursor moves, so a table missing any of
                    // these names throws even when it holds no row. The id column is never looked
                    // up because UserInfo has no field for it.
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenType");
                    final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
                    final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
                    final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
                    final int _cursorIndexOfExpiredIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredIn");
                    final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
                    final int _cursorIndexOfIsLogging = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogging");
                    final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
                    final UserInfo _result;
                    // No stored user gives null.
                    if (_cursor.moveToFirst()) {
                        // Only the first row is read; any further row would be ignored.
                        final String _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        final String _tmpTokenType = _cursor.getString(_cursorIndexOfTokenType);
                        final String _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                        final String _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                        final boolean _tmpEnable = _cursor.getInt(_cursorIndexOfEnable) != 0;
                        // expiredIn is read with getInt to match the int passed to the UserInfo
                        // constructor, while loginTime is read as a full long.
                        final int _tmpExpiredIn = _cursor.getInt(_cursorIndexOfExpiredIn);
                        final long _tmpLoginTime = _cursor.getLong(_cursorIndexOfLoginTime);
                        final boolean _tmpIsLogging = _cursor.getInt(_cursorIndexOfIsLogging) != 0;
                        final List<Role> _tmpRoles = roleListSerializer.deserialize(_cursor.getString(_cursorIndexOfRoles));
                        _result = new UserInfo(_tmpUserName, _tmpTokenType, _tmpAccessToken, _tmpRefreshToken, _tmpEnable, _tmpExpiredIn, _tmpLoginTime, _tmpIsLogging, _tmpRoles);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query goes back to Room's pool; after
                    // release the query object must not be used again.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
