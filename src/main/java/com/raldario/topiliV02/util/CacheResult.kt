package com.raldario.topiliV02.util

/**
 * Outcome of a local read (see repository.safeCacheCall): its value, or an error message.
 * A read that finds nothing is handed on as Unavailable.
 */
sealed class CacheResult<out T> {

    data class Success<out T>(val value: T) : CacheResult<T>()

    data class Error(val message: String) : CacheResult<Nothing>()

    object Unavailable : CacheResult<Nothing>()
}
