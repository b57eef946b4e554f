package com.raldario.topiliV02.ui.auth

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.raldario.topiliV02.auth.repository.AuthRepositoryImp
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.persistence.AppDatabase
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.auth.state.AuthEvent
import com.raldario.topiliV02.util.ServerConnector
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.TopiliStubServer
import java.nio.file.Paths

/**
 * Job A2 (log in) through the app's own classes: AuthViewModel -> AuthRepositoryImp ->
 * AuthService against the server stand-in, the user saved through UserInfoDao.
 */
@RunWith(RobolectricTestRunner::class)
class AuthLoginJobTest {

    private lateinit var stub: TopiliStubServer
    private lateinit var db: AppDatabase

    @Before
    fun startStandIn() {
        stub = TopiliStubServer.start(0, Paths.get("stubs/topili-stub-seed.json"))
        ServerConnector.setServerAddress("127.0.0.1:${stub.port()}")
        ApiClient.updateServer(ServerConnector.getServerAddress())
    }

    @After
    fun stop() {
        stub.stop()
        db.close()
        AppDatabase.setInstance(null)
    }

    /** Lets the main-thread jobs and the IO calls run until the condition holds. */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun wrongPasswordShowsTheLoginErrorAndTheRightOneSavesTheUser() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // Kotlin reads AppDatabase.Companion as the nested class, not the Java field holding one.
        db = AppDatabase.Companion(null).getDatabase(context)
        val prefs = context.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)
        val sessionManager = SessionManager(db.getItemDao(), prefs, db.getTransactionDao())
        val repository = AuthRepositoryImp(db.getItemDao(), ApiClient.getAuthService(), sessionManager, context, prefs)
        val viewModel = AuthViewModel(repository)

        viewModel.setStateEvent(AuthEvent.LoginAttemptEvent("distrib", "wrong"))
        idleUntil { viewModel.getState().value?.loginErrorMessage != null }
        assertEquals("Nom d'utilisateur ou mot de passe incorrect", viewModel.getState().value!!.loginErrorMessage)
        assertNull(viewModel.getState().value!!.user)
        assertNull(runBlocking { db.getItemDao().getUser() })

        viewModel.setStateEvent(AuthEvent.LoginAttemptEvent("distrib", "distrib123"))
        idleUntil { viewModel.getState().value?.user != null }
        val user = viewModel.getState().value!!.user!!
        assertEquals("distrib", user.userName)
        assertTrue(user.isEnabled)
        assertTrue(user.isLogging)
        assertTrue(user.hasAuthority("VERSEMENT_PRIVILEGE"))
        val stored = runBlocking { db.getItemDao().getUser() }!!
        assertEquals("distrib", stored.userName)
        assertEquals(user.accessToken, stored.accessToken)
        assertEquals(86400, stored.expiresIn)
        assertEquals(user.accessToken, prefs.getString("username", null))
    }
}
