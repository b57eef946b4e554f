/*
 * Stores and lists games-and-cards rows. insertVendor writes one row inside a write transaction
 * through a prepared INSERT OR REPLACE adapter, and getAllVendors reads the whole table into a
 * list. Both wrap their work in a Callable passed to CoroutinesRoom.execute, which lets Java meet
 * VendorDao's suspend signatures; the Object they return is either the result or Kotlin's
 * suspension marker. The database and the adapter are created once in the constructor and reused
 * by every call.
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

import com.raldario.topiliV02.model.GamesAndCards;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * DAO over games_and_cards, behind the VendorDao interface (getCartDao). Every call runs through
 * CoroutinesRoom.execute on Room's executors.
 */
public final class GamesAndCardsDao implements VendorDao {
    /**
     * The Room database every call runs against, and the one the adapter compiles its statement
     * on.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<GamesAndCards> insertionAdapter;

    public GamesAndCardsDao(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<GamesAndCards>(__db) {
            @Override
            public String createQuery() {
                // A row with an existing idGamesAndCards is overwritten rather than rejected.
                return "INSERT OR REPLACE INTO `games_and_cards` (`idGamesAndCards`,`name`,`description`,`createdDate`,`logo`) VALUES (?,?,?,?,?)";
            }

            // Binds columns by 1-based position, in the order listed in the INSERT: id, name,
            // description, createdDate, logo.
            @Override
            public void bind(SupportSQLiteStatement stmt, GamesAndCards value) {
                // The id is bound without a null check, unlike the four text columns.
                stmt.bindLong(1, value.getIdGamesAndCards());
                // Null text fields become SQL NULL, because bindString cannot take null.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }

                if (value.getCreatedDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCreatedDate());
                }

                if (value.getLogo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLogo());
                }
            }
        };
    }

    @Override
    public Object insertVendor(final GamesAndCards vendor, Continuation<? super Long> continuation) {
        // true tells Room to run the Callable on its transaction executor.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() {
                // If insertAndReturnId throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the insert back.
                database.beginTransaction();
                try {
                    // The rowid, which equals idGamesAndCards (an INTEGER primary key).
                    long _result = insertionAdapter.insertAndReturnId(vendor);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllVendors(Continuation<? super List<GamesAndCards>> continuation) {
        // The query has no arguments, so the pooled query is acquired with 0 bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM games_and_cards", 0);
        // false means a read, run on Room's query executor without a transaction.
        return CoroutinesRoom.execute(database, false, new Callable<List<GamesAndCards>>() {
            @Override
            public List<GamesAndCards> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name once, so the column order of SELECT *
                    // does not matter; a missing column throws.
                    final int _cursorIndexOfIdGamesAndCards = CursorUtil.getColumnIndexOrThrow(_cursor, "idGamesAndCards");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
                    // Sized to the row count; an empty table gives an empty list, never null.
                    final List<GamesAndCards> _result = new ArrayList<GamesAndCards>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new GamesAndCards(_cursor.getInt(_cursorIndexOfIdGamesAndCards),
                                _cursor.getString(_cursorIndexOfName),
                                _cursor.getString(_cursorIndexOfDescription),
                                _cursor.getString(_cursorIndexOfCreatedDate),
                                _cursor.getString(_cursorIndexOfLogo)));
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query returned even when reading fails.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
