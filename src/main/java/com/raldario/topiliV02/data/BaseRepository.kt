package com.raldario.topiliV02.data

import android.content.Context
import com.raldario.topiliV02.repository.LocalizedContextHolder
import com.raldario.topiliV02.state.SessionManager

/**
 * LocalizedContextHolder for repositories that also send the UI language to the server.
 */
abstract class BaseRepository(sessionManager: SessionManager, context: Context) :
    LocalizedContextHolder(sessionManager, context) {

    /** The language of the session: "" (French), "ar" or "en". */
    fun getLanguage(): String = sessionManager.language.value ?: ""
}
