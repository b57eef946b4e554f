package com.raldario.topiliV02.network.response

/**
 * A popup announcement from the server: the newest one is shown once per user (MainRepositoryImpl).
 * image is an optional Base64-encoded picture.
 */
data class NotificationEntity(
    val id: Int? = null,
    val title: String? = null,
    val body: String? = null,
    val image: String? = null
)
