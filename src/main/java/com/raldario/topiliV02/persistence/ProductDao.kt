package com.raldario.topiliV02.persistence

import com.raldario.topiliV02.model.Product
import com.raldario.topiliV02.model.ProductAccount
import com.raldario.topiliV02.model.ProductLogo

/**
 * Cached products (product), per-product balances (product_sold) and product logos
 * (productLogo). Kotlin, not Java, because callers pass named arguments, which Kotlin allows only
 * for Kotlin functions; ProductDaoImpl implements it from Java.
 */
interface ProductDao {

    suspend fun deleteProducts()

    suspend fun insertProduct(product: Product): Long

    suspend fun getProducts(userName: String): List<Product>

    /**
     * query is the user name; productName is matched anywhere in the product's name.
     */
    suspend fun searchProducts(query: String, productName: String): List<Product>

    suspend fun getSoldProducts(userName: String): List<ProductAccount>

    suspend fun deleteSoldProducts()

    suspend fun insertSoldProduct(product: ProductAccount): Long

    suspend fun getLogoByName(name: String): ProductLogo?

    suspend fun insertLogo(logo: ProductLogo): Long
}
