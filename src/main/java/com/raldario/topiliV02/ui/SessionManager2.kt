package com.raldario.topiliV02.ui

import androidx.lifecycle.LiveData
import com.raldario.topiliV02.model.VendorAccount
import com.raldario.topiliV02.state.SessionManager

// The second names under which the sales screens read the session (BaseActivity.sessionManager) and
// the vendor account of the header (SessionManager.app), in their property and getter forms.

@get:JvmName("sessionManager2")
val BaseActivity.sessionManager2: SessionManager get() = sessionManager

fun BaseActivity.getSessionManager2(): SessionManager = sessionManager

@get:JvmName("account")
val SessionManager.account: LiveData<VendorAccount> get() = app

fun SessionManager.getAccount(): LiveData<VendorAccount> = app
