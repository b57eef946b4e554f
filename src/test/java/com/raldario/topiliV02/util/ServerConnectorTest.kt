package com.raldario.topiliV02.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.ServerSocket

/**
 * The server-address holder's rules beyond the login screen's plain host and port (AppStartTest):
 * a host given with its scheme, as the saved defaults are, and a port that is not a number.
 */
class ServerConnectorTest {

    @Test
    fun aSchemeInTheHostIsLeftOutOfTheProbeAndKeptInTheAddress() {
        ServerSocket(0).use { listening ->
            assertTrue(ServerConnector.checkServer("http://127.0.0.1/", listening.localPort.toString(), 1000))
            assertFalse(ServerConnector.checkServer("http://127.0.0.1", "not-a-port", 1000))
        }
        ServerConnector.setServerAddress("https://server-one.example:20004")
        assertEquals("https://server-one.example:20004/", ServerConnector.getServerAddress())
    }
}
