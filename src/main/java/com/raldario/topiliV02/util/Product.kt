package com.raldario.topiliV02.util

/**
 * The server-address holder under the names AuthActivity uses: the same state as ServerConnector.
 */
object Product {

    fun isReachable(host: String, port: String, timeoutMs: Int): Boolean =
        ServerConnector.checkServer(host, port, timeoutMs)

    fun setServerUrl(url: String) = ServerConnector.setServerAddress(url)

    val defaultServer: String
        get() = ServerConnector.getServerAddress()
}
