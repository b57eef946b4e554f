package com.raldario.topiliV02.persistence

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.raldario.topiliV02.model.Product
import com.raldario.topiliV02.model.Role
import com.raldario.topiliV02.model.UserInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The product cache as the repositories use it: products are tagged with the signed-in user's
 * name (MainRepositoryImpl through userName, GamesAndCardsRepositoryImpl through imageUrl) and
 * read back by that name.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDaoTest {

    private lateinit var db: AppDatabase

    @Before
    fun openDatabase() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    }

    @After
    fun closeDatabase() {
        db.close()
    }

    private fun product(id: Int, name: String) = Product(id, null, name, "Operator", "Game", 100.0, 5)

    @Test
    fun productsAreReadBackByUserNameAndSearchedByName() = runBlocking {
        // product.userName references user_info(userName), so the user is stored first.
        val saved = db.getItemDao().insertUser(
            UserInfo("alice", "bearer", "access", "refresh", true, 3600, 0L, false, listOf(Role("ROLE_VENDOR")))
        )
        assertEquals(true, saved >= 0)

        val dao = db.getSettingsDao()
        dao.insertProduct(product(1, "Free Fire 100").apply { userName = "alice" })
        dao.insertProduct(product(2, "PUBG 60").apply { imageUrl = "alice" })
        // An untagged product (no user) is never returned for a user.
        dao.insertProduct(product(3, "Free Fire 500"))

        val products = dao.getProducts("alice")
        assertEquals(listOf("Free Fire 100", "PUBG 60"), products.map { it.productName }.sorted())
        assertEquals(listOf("alice", "alice"), products.map { it.userName })

        val found = dao.searchProducts(query = "alice", productName = "Fire")
        assertEquals(listOf(1), found.map { it.idProduct })

        // Deleting the user takes the user's products with it (ON DELETE CASCADE).
        db.getItemDao().deleteUser()
        assertEquals(emptyList<Product>(), dao.getProducts("alice"))
    }
}
