package com.raldario.topiliV02.ui.main.topUpVoucher.voucher

import android.content.Context
import androidx.lifecycle.LiveData
import com.raldario.topiliV02.model.Product
import com.raldario.topiliV02.state.ProductManager
import com.raldario.topiliV02.network.response.VoucherCommand as Command

// The Java constructors under the Kotlin argument names that VoucherFragment calls them with (Java
// constructors take no named arguments). The aliases name the classes' constructors only.

private typealias PagerAdapter = VoucherPagerAdapter

/** VoucherPagerAdapter(context, images); the nullable context keeps it apart from the constructor. */
fun VoucherPagerAdapter(mContext: Context?, mImages: Array<out Int>): VoucherPagerAdapter =
    PagerAdapter(mContext!!, mImages.copyOf())

/** VoucherCommand(idOperation, quantity, idProduct): externalId is the operation id. */
fun VoucherCommand(externalId: String, quantity: String, idProduct: String): Command = Command(externalId, quantity, idProduct)

/** The product list of ProductManager (its LiveData products). */
val ProductManager.productList: LiveData<List<Product>> get() = products
