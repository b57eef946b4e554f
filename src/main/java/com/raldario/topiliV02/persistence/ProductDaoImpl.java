/*
 * Reads and writes three cached tables for ProductDao: products per user, per-product balances per
 * user, and logos by name. Inserts go through one generic helper that runs an INSERT OR REPLACE
 * adapter inside a transaction. The two deletes share another helper built around a reusable
 * DELETE statement, and the two product reads share one cursor-to-Product mapper. Each method that
 * takes a Continuation returns either the result or Kotlin's suspension marker, and the Callable
 * it hands to CoroutinesRoom.execute does the database work. Adapters and delete statements are
 * built once in the constructor and reused by every call.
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

import com.raldario.topiliV02.model.Product;
import com.raldario.topiliV02.model.ProductAccount;
import com.raldario.topiliV02.model.ProductLogo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO over the product, product_sold and productLogo tables. Every call runs through
 * CoroutinesRoom.execute on Room's executors.
 */
public final class ProductDaoImpl implements ProductDao {
    /**
     * The Room database that all adapters, statements and queries run on.
     */
    private final RoomDatabase database;

    /**
     * Writes product rows; a row that clashes with an existing key replaces it.
     */
    private final EntityInsertionAdapter<Product> productInsertionAdapter;

    /**
     * Writes product_sold rows, mapping ProductAccount fields onto columns with different names.
     */
    private final EntityInsertionAdapter<ProductAccount> productSoldInsertionAdapter;

    /**
     * Writes logos; a logo whose key clashes with an existing one replaces it.
     */
    private final EntityInsertionAdapter<ProductLogo> productLogoInsertionAdapter;

    /**
     * A reusable DELETE FROM product; Room hands out the compiled statement through acquire and
     * release.
     */
    private final SharedSQLiteStatement deleteProductsStatement;

    /**
     * The same for product_sold; the logo table has no delete.
     */
    private final SharedSQLiteStatement deleteSoldProductsStatement;

    public ProductDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.productInsertionAdapter = new EntityInsertionAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                // Seven placeholders, bound by position in the column order written here.
                return "INSERT OR REPLACE INTO `product` (`idProduct`,`userName`,`productName`,`nameOperator`,`categoryName`,`productPrice`,`availableQuantity`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Product value) {
                // A null idProduct lets SQLite pick the next rowid.
                if (value.getIdProduct() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getIdProduct());
                }

                // userName must name a user_info row (foreign key), or be null.
                if (value.getUserName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserName());
                }

                if (value.getProductName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getProductName());
                }

                if (value.getNameOperator() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNameOperator());
                }

                if (value.getCategoryName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCategoryName());
                }

                // Unboxing a null Double for bindDouble would throw, so a null price goes through
                // bindNull instead.
                if (value.getProductPrice() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getProductPrice());
                }

                // The same for quantity: a null Integer is never unboxed.
                if (value.getAvailableQuantity() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getAvailableQuantity());
                }
            }
        };
        this.productSoldInsertionAdapter = new EntityInsertionAdapter<ProductAccount>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `product_sold` (`productName`,`userName`,`account`,`productId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProductAccount value) {
                // product goes to productName, note (the user name tag) to userName and
                // idProduct to productId; the read side maps them back the same way.
                if (value.getProduct() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getProduct());
                }

                if (value.getNote() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNote());
                }

                if (value.getAccount() == null) {
                    stmt.bindNull(3);
                } else {
                    // account is a boxed Double; null is stored as NULL rather than unboxed.
                    stmt.bindDouble(3, value.getAccount());
                }

                if (value.getIdProduct() == null) {
                    stmt.bindNull(4);
                } else {
                    // productId is stored as text, matching its String getter.
                    stmt.bindString(4, value.getIdProduct());
                }
            }
        };
        this.productLogoInsertionAdapter = new EntityInsertionAdapter<ProductLogo>(__db) {
            @Override
            public String createQuery() {
                // A logo row holds a name and raw bytes.
                return "INSERT OR REPLACE INTO `productLogo` (`name`,`bytes`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProductLogo value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }

                // bytes is NOT NULL, so a logo without bytes is rejected by SQLite.
                if (value.getBytes() == null) {
                    stmt.bindNull(2);
                } else {
                    // bindBlob stores the byte array as a BLOB, and getLogoByName reads it back
                    // with getBlob.
                    stmt.bindBlob(2, value.getBytes());
                }
            }
        };
        this.deleteProductsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM product";
            }
        };
        this.deleteSoldProductsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM product_sold";
            }
        };
    }

    /**
     * Clears every cached product for all users, not just one.
     */
    @Override
    public Object deleteProducts(Continuation<? super Unit> continuation) {
        return executeDelete(deleteProductsStatement, continuation);
    }

    @Override
    public Object deleteSoldProducts(Continuation<? super Unit> continuation) {
        // Clears every balance row for all users.
        return executeDelete(deleteSoldProductsStatement, continuation);
    }

    /**
     * Runs a shared DELETE inside a write transaction and yields Unit.
     */
    private Object executeDelete(final SharedSQLiteStatement statement, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // acquire hands out the cached compiled statement, or a new one if that statement
                // is in use; release in finally gives it back.
                final SupportSQLiteStatement _stmt = statement.acquire();
                database.beginTransaction();
                try {
                    // The count of deleted rows is ignored.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // If setTransactionSuccessful has not run, endTransaction rolls the delete
                    // back.
                    database.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertProduct(final Product product, Continuation<? super Long> continuation) {
        // Returns the new rowid. With a null idProduct, SQLite assigns the next rowid; with an
        // existing id, the old row is replaced and that same id comes back.
        return executeInsert(productInsertionAdapter, product, continuation);
    }

    @Override
    public Object insertSoldProduct(final ProductAccount product, Continuation<? super Long> continuation) {
        return executeInsert(productSoldInsertionAdapter, product, continuation);
    }

    @Override
    public Object insertLogo(final ProductLogo logo, Continuation<? super Long> continuation) {
        return executeInsert(productLogoInsertionAdapter, logo, continuation);
    }

    /**
     * One helper serves all three adapters; T ties each adapter to its entity type, so a
     * mismatched pair does not compile.
     */
    private <T> Object executeInsert(final EntityInsertionAdapter<T> adapter, final T entity, Continuation<? super Long> continuation) {
        // true runs the Callable on Room's transaction executor.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    // The rowid of the row, or -1 if the insert fails.
                    long _result = adapter.insertAndReturnId(entity);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getProducts(String userName, Continuation<? super List<Product>> continuation) {
        // One bind slot, for the user name.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM product WHERE userName = ?", 1);
        bindString(_statement, 1, userName);
        return queryProducts(_statement, continuation);
    }

    @Override
    public Object searchProducts(String query, String productName, Continuation<? super List<Product>> continuation) {
        // Example: query alice and productName card give userName = 'alice' AND productName LIKE
        // '%card%', which matches a name such as Gift Card 10 because SQLite LIKE ignores ASCII
        // case by default. A % or _ inside productName acts as a wildcard, and an empty
        // productName matches every product of that user with a non-null name.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM product WHERE userName = ? AND productName LIKE '%' || ? || '%'", 2);
        bindString(_statement, 1, query);
        bindString(_statement, 2, productName);
        return queryProducts(_statement, continuation);
    }

    /**
     * Shared by every query method, so a null argument is bound as NULL rather than passed to
     * bindString.
     */
    private static void bindString(RoomSQLiteQuery statement, int index, String value) {
        // A null value binds NULL, which no row equals, so the result is then empty.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Maps the cursor of any SELECT * FROM product to Product objects, so getProducts and
     * searchProducts share one reader; it releases the query passed in.
     */
    private Object queryProducts(final RoomSQLiteQuery _statement, Continuation<? super List<Product>> continuation) {
        return CoroutinesRoom.execute(database, false, new Callable<List<Product>>() {
            @Override
            public List<Product> call() {
                // false means the cursor is read in place, not copied first.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indexes are looked up by name once, so the column order of SELECT * does not
                    // matter; a missing column throws.
                    final int _cursorIndexOfIdProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "idProduct");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfNameOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOperator");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "productPrice");
                    final int _cursorIndexOfAvailableQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "availableQuantity");
                    // Sized to the row count; no match gives an empty list.
                    final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Integer _tmpIdProduct;
                        // isNull is checked first because getInt returns a primitive and cannot
                        // signal NULL; this keeps a NULL id as null.
                        if (_cursor.isNull(_cursorIndexOfIdProduct)) {
                            _tmpIdProduct = null;
                        } else {
                            _tmpIdProduct = _cursor.getInt(_cursorIndexOfIdProduct);
                        }
                        final String _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        final String _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        final String _tmpNameOperator = _cursor.getString(_cursorIndexOfNameOperator);
                        final String _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        final Double _tmpProductPrice;
                        if (_cursor.isNull(_cursorIndexOfProductPrice)) {
                            _tmpProductPrice = null;
                        } else {
                            _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
                        }
                        final Integer _tmpAvailableQuantity;
                        if (_cursor.isNull(_cursorIndexOfAvailableQuantity)) {
                            _tmpAvailableQuantity = null;
                        } else {
                            _tmpAvailableQuantity = _cursor.getInt(_cursorIndexOfAvailableQuantity);
                        }
                        // The userName column fills the constructor's imageUrl slot (see
                        // Product.getUserName).
                        _result.add(new Product(_tmpIdProduct, _tmpUserName, _tmpProductName, _tmpNameOperator, _tmpCategoryName, _tmpProductPrice, _tmpAvailableQuantity));
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released even if mapping throws;
                    // the query must not be used after this.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getSoldProducts(String userName, Continuation<? super List<ProductAccount>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM product_sold WHERE userName = ?", 1);
        bindString(_statement, 1, userName);
        return CoroutinesRoom.execute(database, false, new Callable<List<ProductAccount>>() {
            @Override
            public List<ProductAccount> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfIdProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    final List<ProductAccount> _result = new ArrayList<ProductAccount>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        final String _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        final Double _tmpAccount;
                        // A NULL account stays null, since getDouble returns a primitive and
                        // cannot give null.
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmpAccount = null;
                        } else {
                            _tmpAccount = _cursor.getDouble(_cursorIndexOfAccount);
                        }
                        final String _tmpIdProduct = _cursor.getString(_cursorIndexOfIdProduct);
                        // Constructor order is product, note, account, idProduct, matching the
                        // four values read above.
                        _result.add(new ProductAccount(_tmpProduct, _tmpNote, _tmpAccount, _tmpIdProduct));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getLogoByName(String name, Continuation<? super ProductLogo> continuation) {
        // Exact-name lookup with one bind slot.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM productLogo WHERE name = ?", 1);
        bindString(_statement, 1, name);
        return CoroutinesRoom.execute(database, false, new Callable<ProductLogo>() {
            @Override
            public ProductLogo call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
                    final ProductLogo _result;
                    // No logo under that name gives null.
                    if (_cursor.moveToFirst()) {
                        // Only the first matching row is read; any others are ignored.
                        _result = new ProductLogo(_cursor.getString(_cursorIndexOfName), _cursor.getBlob(_cursorIndexOfBytes));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor and pooled query are released whether or not a row was found.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
