package com.raldario.topiliV02.repository.history

import androidx.lifecycle.LiveData
import com.raldario.topiliV02.model.UserInfo
import com.raldario.topiliV02.state.SessionManager

/** The signed-in user, under the getter name this package calls (SessionManager.user). */
internal fun SessionManager.getUser(): LiveData<UserInfo?> = user
