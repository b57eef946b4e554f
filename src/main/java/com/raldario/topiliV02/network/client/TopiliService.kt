package com.raldario.topiliV02.network.client

import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.resource.ResourceService

/**
 * ApiClient's service as a top-level property, the form the register and voucher repositories use.
 */
val topiliService: ResourceService
    get() = ApiClient.topiliService
