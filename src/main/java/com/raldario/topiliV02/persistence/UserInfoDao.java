package com.raldario.topiliV02.persistence;

import com.raldario.topiliV02.model.UserInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The signed-in user (one row in user_info). Each method takes a Continuation, so Kotlin callers
 * use these as suspend functions.
 */
public interface UserInfoDao {

    Object setEnable(boolean enable, Continuation<? super Unit> continuation);

    Object getUser(Continuation<? super UserInfo> continuation);

    Object insertUser(UserInfo user, Continuation<? super Long> continuation);

    Object deleteUser(Continuation<? super Unit> continuation);

    Object deleteVendors(Continuation<? super Unit> continuation);
}
