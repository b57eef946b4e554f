/*
 * Lets the user set a new four-digit PIN. The pass-code view reports a complete entry, and the
 * value is stored through SessionManager. A toast then confirms the change, and the activity
 * closes half a second later.
 */
package com.raldario.topiliV02.ui.changePinCode

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.util.passCode.PassCodeListener
import com.raldario.topiliV02.util.passCode.PassCodeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class ChangePinActivity : AppCompatActivity(), KodeinAware {
    override val kodein: Kodein by closestKodein()
    private val sessionManager: SessionManager by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_pin)

        findViewById<PassCodeView>(ViewIds.pass_code_view).setPasscodeLength(4)
            .setPassCodeListener(object : PassCodeListener {
                override fun onPassCodeCleared() {

                }

                override fun onPassCodeEntered(password: String) {
                    // The PIN is saved before the coroutine starts, so it is stored even if the
                    // activity goes away during the delay below.
                    sessionManager.saveUserValue(password)
                    // This scope is created on the spot on the main dispatcher and is not tied to
                    // the activity lifecycle; the Toast and finish run on the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(
                            this@ChangePinActivity,
                            getString(R.string.pin_changed_with_success),
                            Toast.LENGTH_LONG
                        ).show()
                        delay(500)
                        finish()
                    }
                }

            })
    }
}
