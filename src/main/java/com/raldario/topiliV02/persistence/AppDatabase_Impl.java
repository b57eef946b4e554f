/*
 * Sets up the Room database behind eight SQLite tables and hands out one DAO of each kind.
 * createOpenHelper connects a RoomOpenHelper delegate to the configured SQLite helper factory.
 * Table creation, schema validation and opening then all run through that delegate's callbacks,
 * and createInvalidationTracker registers the same eight tables for change tracking. Each DAO
 * getter builds its implementation lazily, once per database, and passes this instance so the DAO
 * runs its queries here. clearAllTables deletes every row in one transaction and must be called
 * off the main thread.
 */
package com.raldario.topiliV02.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds the lazily built DAO. It is volatile so that a thread reading it as non-null outside the
  // lock also sees a fully built instance; the other DAO fields below follow the same rule.
  private volatile UserInfoDao userInfoDao;

  // Declared as VendorDao2 but filled by getTransactionDao with a VendorDaoImpl.
  private volatile VendorDao2 productLogoDao;

  private volatile ComplaintTypeDao complaintTypeDao;

  // Declared as VendorDao but filled by getCartDao with a GamesAndCardsDao.
  private volatile VendorDao vendorDao;

  private volatile ProductDao productDao;

  @Override
  public UserInfoDao getItemDao() {
    // Fast path: once the DAO is built, it is returned without taking the lock.
    if (userInfoDao != null) {
      return userInfoDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and entering the lock; without this second check two instances could exist.
        if(userInfoDao == null) {
          userInfoDao = new UserInfoDaoImpl(this);
        }
        return userInfoDao;
      }
    }
  }

  @Override
  public VendorDao2 getTransactionDao() {
    if (productLogoDao != null) {
      return productLogoDao;
    } else {
      synchronized(this) {
        if(productLogoDao == null) {
          // Builds a VendorDaoImpl for the VendorDao2 slot, using the same double-checked pattern
          // as getItemDao.
          productLogoDao = new VendorDaoImpl(this);
        }
        return productLogoDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and only the eight named tables
    // are tracked. A table added to the schema must also be listed here, or Room cannot track
    // changes to it.
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_info","product","product_sold","children_vendors","productLogo","user_vendor","games_and_cards","complain_type");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // 39 is the schema version given to Room. The two strings after the delegate are the identity
    // hashes that Room checks against room_master_table when it opens the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(39) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Runs when Room builds the schema from scratch, including after dropAllTables. IF NOT
        // EXISTS keeps a table that is already present from causing an error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` INTEGER NOT NULL, `userName` TEXT NOT NULL, `tokenType` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `enable` INTEGER NOT NULL, `expiredIn` INTEGER NOT NULL, `loginTime` INTEGER NOT NULL, `isLogging` INTEGER NOT NULL, `roles` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The unique index is required because product, product_sold and children_vendors
        // reference user_info(userName). SQLite only accepts a foreign-key parent column that is a
        // primary key or has a unique index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_info_userName` ON `user_info` (`userName`)");
        // ON DELETE CASCADE means deleting a user_info row also removes that user's product rows,
        // and likewise for product_sold and children_vendors below. This only happens while
        // foreign keys are enabled, which onOpen does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`idProduct` INTEGER, `userName` TEXT, `productName` TEXT, `nameOperator` TEXT, `categoryName` TEXT, `productPrice` REAL, `availableQuantity` INTEGER, PRIMARY KEY(`idProduct`), FOREIGN KEY(`userName`) REFERENCES `user_info`(`userName`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_sold` (`productName` TEXT NOT NULL, `userName` TEXT, `account` REAL, `productId` TEXT, PRIMARY KEY(`productName`), FOREIGN KEY(`userName`) REFERENCES `user_info`(`userName`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `children_vendors` (`idVendor` INTEGER, `nameVendor` TEXT, `userName` TEXT, `globalAmount` REAL, PRIMARY KEY(`idVendor`), FOREIGN KEY(`userName`) REFERENCES `user_info`(`userName`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `productLogo` (`name` TEXT NOT NULL, `bytes` BLOB NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_vendor` (`id` INTEGER NOT NULL, `commissionAccount` REAL, `globalAccount` REAL NOT NULL, `idVendor` INTEGER, `nameVendor` TEXT, `onHoldAmount` REAL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `games_and_cards` (`idGamesAndCards` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `createdDate` TEXT, `logo` TEXT, PRIMARY KEY(`idGamesAndCards`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `complain_type` (`idComplaintType` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`idComplaintType`))");
        // Stores the schema's identity hash, which Room compares on later opens to detect a file
        // whose schema no longer matches the entities.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cc75b19c6b419bec8f91759ed07c49a')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Used for destructive migration: every table is dropped so that createAllTables can
        // rebuild them, and then each registered callback is told the data was discarded.
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `product`");
        _db.execSQL("DROP TABLE IF EXISTS `product_sold`");
        _db.execSQL("DROP TABLE IF EXISTS `children_vendors`");
        _db.execSQL("DROP TABLE IF EXISTS `productLogo`");
        _db.execSQL("DROP TABLE IF EXISTS `user_vendor`");
        _db.execSQL("DROP TABLE IF EXISTS `games_and_cards`");
        _db.execSQL("DROP TABLE IF EXISTS `complain_type`");
        // mCallbacks is null when no callbacks were registered, hence this guard; onCreate and
        // onOpen use the same one.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(final SupportSQLiteDatabase _db) {
        // Runs right after a new database is built and forwards the event to every callback in
        // mCallbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Stores the open connection first so that the tracker setup and the callbacks below can
        // use it.
        mDatabase = _db;
        // SQLite turns foreign-key enforcement off by default on each connection. Without this
        // line, the CASCADE deletes and the userName references would not be enforced.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection so that writes to the tracked tables
        // can notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers Room created, before the migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table found on disk with the schema the entities expect.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Column arguments are name, type, not-null flag, primary-key position and default value.
        // The position is 1 for the single key column and 0 otherwise, and no column has a
        // default. For example, id is INTEGER, NOT NULL and key position 1.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsUserInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserInfo.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("tokenType", new TableInfo.Column("tokenType", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("expiredIn", new TableInfo.Column("expiredIn", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("loginTime", new TableInfo.Column("loginTime", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("isLogging", new TableInfo.Column("isLogging", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("roles", new TableInfo.Column("roles", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(1);
        // This expected unique index must match the one createAllTables builds, or validation
        // fails on user_info.
        _indicesUserInfo.add(new TableInfo.Index("index_user_info_userName", true, Arrays.asList("userName")));
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        // TableInfo.read inspects the table as it exists on disk. equals compares columns, foreign
        // keys and indices. The method returns at the first table that differs, puts both
        // descriptions in the message, and leaves later tables unchecked.
        final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_info(com.raldario.topiliV02.model.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(7);
        // Every product column is nullable, including the key idProduct, which matches its CREATE
        // statement having no NOT NULL.
        _columnsProduct.put("idProduct", new TableInfo.Column("idProduct", "INTEGER", false, 1, null, 1));
        _columnsProduct.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsProduct.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, 1));
        _columnsProduct.put("nameOperator", new TableInfo.Column("nameOperator", "TEXT", false, 0, null, 1));
        _columnsProduct.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsProduct.put("productPrice", new TableInfo.Column("productPrice", "REAL", false, 0, null, 1));
        _columnsProduct.put("availableQuantity", new TableInfo.Column("availableQuantity", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE action,
        // the child columns and the parent columns. They mirror the CASCADE / NO ACTION clause in
        // the CREATE statement.
        _foreignKeysProduct.add(new TableInfo.ForeignKey("user_info", "CASCADE", "NO ACTION",Arrays.asList("userName"), Arrays.asList("userName")));
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "product");
        if (!_infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "product(com.raldario.topiliV02.model.ProductEntity).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        final HashMap<String, TableInfo.Column> _columnsProductSold = new HashMap<String, TableInfo.Column>(4);
        // product_sold is keyed by productName, so two rows with the same productName cannot
        // coexist in it.
        _columnsProductSold.put("productName", new TableInfo.Column("productName", "TEXT", true, 1, null, 1));
        _columnsProductSold.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsProductSold.put("account", new TableInfo.Column("account", "REAL", false, 0, null, 1));
        _columnsProductSold.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductSold = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysProductSold.add(new TableInfo.ForeignKey("user_info", "CASCADE", "NO ACTION",Arrays.asList("userName"), Arrays.asList("userName")));
        final HashSet<TableInfo.Index> _indicesProductSold = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductSold = new TableInfo("product_sold", _columnsProductSold, _foreignKeysProductSold, _indicesProductSold);
        final TableInfo _existingProductSold = TableInfo.read(_db, "product_sold");
        if (!_infoProductSold.equals(_existingProductSold)) {
          return new RoomOpenHelper.ValidationResult(false, "product_sold(com.raldario.topiliV02.model.ProductSold).\n"
                  + " Expected:\n" + _infoProductSold + "\n"
                  + " Found:\n" + _existingProductSold);
        }
        final HashMap<String, TableInfo.Column> _columnsChildrenVendors = new HashMap<String, TableInfo.Column>(4);
        _columnsChildrenVendors.put("idVendor", new TableInfo.Column("idVendor", "INTEGER", false, 1, null, 1));
        _columnsChildrenVendors.put("nameVendor", new TableInfo.Column("nameVendor", "TEXT", false, 0, null, 1));
        _columnsChildrenVendors.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsChildrenVendors.put("globalAmount", new TableInfo.Column("globalAmount", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChildrenVendors = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChildrenVendors.add(new TableInfo.ForeignKey("user_info", "CASCADE", "NO ACTION",Arrays.asList("userName"), Arrays.asList("userName")));
        final HashSet<TableInfo.Index> _indicesChildrenVendors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChildrenVendors = new TableInfo("children_vendors", _columnsChildrenVendors, _foreignKeysChildrenVendors, _indicesChildrenVendors);
        final TableInfo _existingChildrenVendors = TableInfo.read(_db, "children_vendors");
        if (!_infoChildrenVendors.equals(_existingChildrenVendors)) {
          return new RoomOpenHelper.ValidationResult(false, "children_vendors(com.raldario.topiliV02.model.Vendor).\n"
                  + " Expected:\n" + _infoChildrenVendors + "\n"
                  + " Found:\n" + _existingChildrenVendors);
        }
        final HashMap<String, TableInfo.Column> _columnsProductLogo = new HashMap<String, TableInfo.Column>(2);
        _columnsProductLogo.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsProductLogo.put("bytes", new TableInfo.Column("bytes", "BLOB", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductLogo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductLogo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductLogo = new TableInfo("productLogo", _columnsProductLogo, _foreignKeysProductLogo, _indicesProductLogo);
        final TableInfo _existingProductLogo = TableInfo.read(_db, "productLogo");
        if (!_infoProductLogo.equals(_existingProductLogo)) {
          return new RoomOpenHelper.ValidationResult(false, "productLogo(com.raldario.topiliV02.model.ProductLogo).\n"
                  + " Expected:\n" + _infoProductLogo + "\n"
                  + " Found:\n" + _existingProductLogo);
        }
        final HashMap<String, TableInfo.Column> _columnsUserVendor = new HashMap<String, TableInfo.Column>(6);
        _columnsUserVendor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserVendor.put("commissionAccount", new TableInfo.Column("commissionAccount", "REAL", false, 0, null, 1));
        // Apart from the key id, globalAccount is the only NOT NULL column in user_vendor.
        _columnsUserVendor.put("globalAccount", new TableInfo.Column("globalAccount", "REAL", true, 0, null, 1));
        _columnsUserVendor.put("idVendor", new TableInfo.Column("idVendor", "INTEGER", false, 0, null, 1));
        _columnsUserVendor.put("nameVendor", new TableInfo.Column("nameVendor", "TEXT", false, 0, null, 1));
        _columnsUserVendor.put("onHoldAmount", new TableInfo.Column("onHoldAmount", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserVendor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserVendor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserVendor = new TableInfo("user_vendor", _columnsUserVendor, _foreignKeysUserVendor, _indicesUserVendor);
        final TableInfo _existingUserVendor = TableInfo.read(_db, "user_vendor");
        if (!_infoUserVendor.equals(_existingUserVendor)) {
          return new RoomOpenHelper.ValidationResult(false, "user_vendor(com.raldario.topiliV02.model.VendorEntity).\n"
                  + " Expected:\n" + _infoUserVendor + "\n"
                  + " Found:\n" + _existingUserVendor);
        }
        final HashMap<String, TableInfo.Column> _columnsGamesAndCards = new HashMap<String, TableInfo.Column>(5);
        _columnsGamesAndCards.put("idGamesAndCards", new TableInfo.Column("idGamesAndCards", "INTEGER", true, 1, null, 1));
        _columnsGamesAndCards.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsGamesAndCards.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsGamesAndCards.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, 1));
        _columnsGamesAndCards.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGamesAndCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGamesAndCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGamesAndCards = new TableInfo("games_and_cards", _columnsGamesAndCards, _foreignKeysGamesAndCards, _indicesGamesAndCards);
        final TableInfo _existingGamesAndCards = TableInfo.read(_db, "games_and_cards");
        if (!_infoGamesAndCards.equals(_existingGamesAndCards)) {
          return new RoomOpenHelper.ValidationResult(false, "games_and_cards(com.raldario.topiliV02.model.GamesOrCards).\n"
                  + " Expected:\n" + _infoGamesAndCards + "\n"
                  + " Found:\n" + _existingGamesAndCards);
        }
        final HashMap<String, TableInfo.Column> _columnsComplainType = new HashMap<String, TableInfo.Column>(2);
        _columnsComplainType.put("idComplaintType", new TableInfo.Column("idComplaintType", "INTEGER", true, 1, null, 1));
        _columnsComplainType.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComplainType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComplainType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComplainType = new TableInfo("complain_type", _columnsComplainType, _foreignKeysComplainType, _indicesComplainType);
        final TableInfo _existingComplainType = TableInfo.read(_db, "complain_type");
        if (!_infoComplainType.equals(_existingComplainType)) {
          return new RoomOpenHelper.ValidationResult(false, "complain_type(com.raldario.topiliV02.model.ComplaintType).\n"
                  + " Expected:\n" + _infoComplainType + "\n"
                  + " Found:\n" + _existingComplainType);
        }
        // Reached only when all eight tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8cc75b19c6b419bec8f91759ed07c49a", "bc9f58fa5a0e0f2248b3087e64f10d22");
    // Attaches the callback built above to a SQLite configuration that uses the Room
    // configuration's context and file name. The factory from that configuration then produces the
    // actual helper.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public ComplaintTypeDao getCategoryDao() {
    if (complaintTypeDao != null) {
      return complaintTypeDao;
    } else {
      synchronized(this) {
        if(complaintTypeDao == null) {
          complaintTypeDao = new ComplaintTypeDaoImpl(this);
        }
        return complaintTypeDao;
      }
    }
  }

  @Override
  public VendorDao getCartDao() {
    if (vendorDao != null) {
      return vendorDao;
    } else {
      synchronized(this) {
        if(vendorDao == null) {
          // The VendorDao slot is filled with a GamesAndCardsDao, so callers of getCartDao get
          // that class's behaviour.
          vendorDao = new GamesAndCardsDao(this);
        }
        return vendorDao;
      }
    }
  }

  @Override
  public ProductDao getSettingsDao() {
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          productDao = new ProductDaoImpl(this);
        }
        return productDao;
      }
    }
  }

  // Empties every table in one transaction. Foreign keys are checked only at commit, so the
  // order of the deletes does not matter.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the Room configuration allows main-thread queries, because
    // the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `product`");
      _db.execSQL("DELETE FROM `product_sold`");
      _db.execSQL("DELETE FROM `children_vendors`");
      _db.execSQL("DELETE FROM `productLogo`");
      _db.execSQL("DELETE FROM `user_vendor`");
      _db.execSQL("DELETE FROM `games_and_cards`");
      _db.execSQL("DELETE FROM `complain_type`");
      // Without this mark, endTransaction rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint writes the deletions into the main
      // database file. The returned cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when this call was not nested
      // in an outer transaction. VACUUM then shrinks the file by reclaiming the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
