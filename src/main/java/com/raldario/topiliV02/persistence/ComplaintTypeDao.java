/*
 * Declares suspending calls to insert one ComplaintType, which yields a Long, and to read every
 * stored complaint type.
 */
package com.raldario.topiliV02.persistence;

import com.raldario.topiliV02.model.ComplaintType;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ComplaintTypeDao {

    Object insertComplaintType(ComplaintType type, Continuation<? super Long> continuation);

    Object getAllComplaintTypes(Continuation<? super List<ComplaintType>> continuation);
}
