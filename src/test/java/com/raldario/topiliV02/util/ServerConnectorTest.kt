package com.raldario.topiliV02.util

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stub.TopiliStubServer
import java.net.ServerSocket
import java.nio.file.Paths

/**
 * The server-address holder's probe against the stand-in server, and the base URL it gives.
 */
class ServerConnectorTest {

    private lateinit var stub: TopiliStubServer

    @Before
    fun startStandIn() {
        stub = TopiliStubServer.start(0, Paths.get("stubs/topili-stub-seed.json"))
    }

    @After
    fun stopStandIn() {
        stub.stop()
    }

    @Test
    fun probePassesOnTheStandInPort() {
        assertTrue(ServerConnector.checkServer("127.0.0.1", stub.port().toString(), 3000))
        assertTrue(ServerConnector.checkServer("http://127.0.0.1", stub.port().toString(), 1000))
    }

    @Test
    fun probeFailsWhereNothingListens() {
        // a port that was free a moment ago and is closed again
        val closedPort = ServerSocket(0).use { it.localPort }
        assertFalse(ServerConnector.checkServer("127.0.0.1", closedPort.toString(), 1000))
        assertFalse(ServerConnector.checkServer("127.0.0.1", "not-a-port", 1000))
    }

    @Test
    fun addressSetIsGivenBackAsABaseUrl() {
        ServerConnector.setServerAddress("127.0.0.1:${stub.port()}")
        assertEquals("http://127.0.0.1:${stub.port()}/", ServerConnector.getServerAddress())
        ServerConnector.setServerAddress("https://server-one.example:20004")
        assertEquals("https://server-one.example:20004/", ServerConnector.getServerAddress())
    }
}
