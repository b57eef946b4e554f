package com.raldario.topiliV02.network

import com.google.gson.Gson
import com.raldario.topiliV02.util.ServerConnector
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stub.TopiliStubServer
import java.nio.file.Paths

/**
 * ApiClient pointed at the stand-in the way InfoServerDialog does it, then a login through
 * AuthService.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientStandInTest {

    private lateinit var stub: TopiliStubServer

    @Before
    fun pointApiClientAtTheStandIn() {
        stub = TopiliStubServer.start(0, Paths.get("stubs/topili-stub-seed.json"))
        ServerConnector.setServerAddress("127.0.0.1:${stub.port()}")
        ApiClient.updateServer(ServerConnector.getServerAddress())
    }

    @After
    fun stopStandIn() {
        stub.stop()
    }

    @Test
    fun loginGetsATokenAndAWrongPasswordGets400WithError() {
        val token = runBlocking {
            ApiClient.getAuthService().login(username = "distrib", password = "distrib123", android_device_id = "test-device")
        }
        assertFalse(token.accessToken.isNullOrEmpty())
        assertEquals("distrib", token.username)
        assertTrue(token.enabled)
        assertEquals(listOf("VERSEMENT_PRIVILEGE", "CORRECTION_PRIVILEGE"), token.roles.map { it.authority })

        val refused = assertThrows(HttpException::class.java) {
            runBlocking { ApiClient.getAuthService().login(username = "distrib", password = "wrong", android_device_id = "test-device") }
        }
        assertEquals(400, refused.code())
        val body = Gson().fromJson(refused.response()!!.errorBody()!!.string(), GenericResponse::class.java)
        assertEquals("Nom d'utilisateur ou mot de passe incorrect", body.error)
    }
}
