/*
 * Declares the vendor persistence calls as Kotlin suspend functions seen from Java: each takes a
 * Continuation and returns Object, writing or reading the user vendor and its child vendors.
 */
package com.raldario.topiliV02.persistence;

import com.raldario.topiliV02.model.VendorAccount;
import com.raldario.topiliV02.model.VendorEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface VendorDao2 {

    Object insertUserVendor(VendorEntity vendor, Continuation<? super Long> continuation);

    Object getChildVendors(String username, Continuation<? super List<VendorAccount>> continuation);

    Object insertChildVendor(VendorAccount vendor, Continuation<? super Long> continuation);

    Object getUserVendor(Continuation<? super VendorEntity> continuation);
}
