/*
 * Holds the current product list as LiveData that screens can observe, and sets it on the main
 * thread only when a different list arrives; it also carries a nullable store value.
 */
package com.raldario.topiliV02.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.raldario.topiliV02.model.Product
import com.raldario.topiliV02.model.ProductLogo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProductManager {


    private val productList = MutableLiveData<List<Product>>()
    val products: LiveData<List<Product>>
        get() = productList
    var store: ProductLogo? = null

    fun setProductList(list: List<Product>?) {
        GlobalScope.launch(Dispatchers.Main) {
            // Equal lists are skipped so that observers are not notified again.
            if (productList.value != list) productList.value = list
        }
    }
}
