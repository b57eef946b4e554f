package com.raldario.topiliV02.network

import com.raldario.topiliV02.resource.ResourceService

/**
 * ApiClient's service under the name HistoryRepositoryImpl calls.
 */
object ApiClientFactory {
    fun create(): ResourceService = ApiClient.create()
}
