/*
 * Declares suspending calls to insert one GamesAndCards, yielding a Long, and to read every stored
 * GamesAndCards.
 */
package com.raldario.topiliV02.persistence;

import com.raldario.topiliV02.model.GamesAndCards;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface VendorDao {

    Object insertVendor(GamesAndCards vendor, Continuation<? super Long> continuation);

    Object getAllVendors(Continuation<? super List<GamesAndCards>> continuation);
}
