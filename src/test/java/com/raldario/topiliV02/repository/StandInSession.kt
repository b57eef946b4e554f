package com.raldario.topiliV02.repository

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.raldario.topiliV02.model.UserInfo
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.persistence.AppDatabase
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.util.ServerConnector
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stub.TopiliStubServer
import java.nio.file.Paths

/**
 * The stand-in on a free port with ApiClient pointed at it, the app's database and a SessionManager
 * holding a user signed in through AuthService (stored as the login stores it).
 */
class StandInSession(username: String, password: String) {

    val stub: TopiliStubServer = TopiliStubServer.start(0, Paths.get("stubs/topili-stub-seed.json"))
    val context: Context = ApplicationProvider.getApplicationContext()
    val db: AppDatabase
    val sessionManager: SessionManager
    val auth: String

    init {
        ServerConnector.setServerAddress("127.0.0.1:${stub.port()}")
        ApiClient.updateServer(ServerConnector.getServerAddress())
        // the device id the repositories send (Robolectric has none)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        AppDatabase.setInstance(null)
        // AppDatabase.Companion (Java's static field) reads as the nested class in Kotlin
        val companion = AppDatabase::class.java.getField("Companion").get(null) as AppDatabase.Companion
        db = companion.getDatabase(context)
        sessionManager = SessionManager(
            db.getItemDao(),
            context.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE),
            db.getTransactionDao()
        )
        val token = runBlocking { ApiClient.getAuthService().login(username, password, "test-device") }
        val user = UserInfo(token.username, token.tokenType, token.accessToken, token.refreshToken, token.enabled,
            token.expiresIn, System.currentTimeMillis(), true, token.roles)
        runBlocking { db.getItemDao().insertUser(user) }
        sessionManager.login(user)
        idleUntil { sessionManager.user.value != null }
        auth = "Bearer ${token.accessToken}"
    }

    fun close() {
        stub.stop()
        db.close()
        AppDatabase.setInstance(null)
    }

    /** Runs the main looper (where the view models' jobs deliver) until the condition holds. */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
