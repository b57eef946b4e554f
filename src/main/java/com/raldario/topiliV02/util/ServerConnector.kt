package com.raldario.topiliV02.util

import java.net.InetSocketAddress
import java.net.Socket

/**
 * Holds the address of the app's REST server and probes a host and port with a TCP connect.
 * The address is what the server setting (InfoServerDialog, AuthActivity) last set; ApiClient reads it.
 */
object ServerConnector {

    @Volatile
    private var serverAddress = "https://server-one.example:20004"

    /**
     * True when a TCP connection to host:port opens within timeoutMs. A scheme in front of the
     * host ("https://...") is left out of the probe.
     */
    fun checkServer(host: String, port: String, timeoutMs: Int): Boolean {
        val portNumber = port.toIntOrNull() ?: return false
        return try {
            Socket().use { it.connect(InetSocketAddress(host.substringAfter("://").trimEnd('/'), portNumber), timeoutMs) }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Keeps "host:port" as given; the host may carry its scheme.
     */
    fun setServerAddress(address: String) {
        serverAddress = address
    }

    /**
     * The kept address as a Retrofit base URL: scheme (http when none was given), host:port and a
     * trailing slash.
     */
    fun getServerAddress(): String {
        val withScheme = if (serverAddress.contains("://")) serverAddress else "http://$serverAddress"
        return withScheme.trimEnd('/') + "/"
    }
}
