package com.raldario.topiliV02.util

/**
 * The server-address holder as ApiClient reads it (AppConfig.Companion.getServerUrl()).
 */
class AppConfig {
    companion object {
        val serverUrl: String
            get() = ServerConnector.getServerAddress()
    }
}
