/*
 * Lets the user edit two host and port pairs, probe both servers in parallel, and make the first
 * reachable one the active server address. The fields are filled from SharedPreferences when the
 * dialog is created and written back on dismiss. The confirm button runs testConnections, which
 * locks the inputs and runs both checks on the IO scope. It then either sets the address and
 * dismisses, or marks the fields with errors and unlocks them. host1Valid and host2Valid carry the
 * probe results from the probes to dismiss, which reports them to the callback.
 */
package com.raldario.topiliV02.util.dialog

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.raldario.topiliV02.R
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.util.ServerConnector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InfoServerDialog(
    context: Context,
    private val preferences: SharedPreferences,
    private val onDismiss: (Int) -> Unit
) : Dialog(context) {

    /**
     * Written by the probe coroutines on IO threads and read by dismiss; they keep the last
     * completed probe's result until the next test overwrites them.
     */
    var host1Valid = false
    var host2Valid = false

    // The probes run here; closing the dialog cancels them, so only one outcome is reported.
    private val backgroundScope = CoroutineScope(Dispatchers.IO)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.info_server_dialog_layout)

        // Back press and outside taps also end in dismiss, so values are saved and the callback
        // runs even if no test was made, reporting 0 then.
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Load saved values
        findViewById<TextInputEditText>(R.id.host_1_edit_txt).setText(preferences.getString("host1", "https://primary.example"))
        // The second argument is used only when nothing is yet saved under that key.
        findViewById<TextInputEditText>(R.id.host_2_edit_txt).setText(preferences.getString("host2", "https://backup.example"))
        findViewById<TextInputEditText>(R.id.port_1_edit_txt).setText(preferences.getString("port1", "20004"))
        findViewById<TextInputEditText>(R.id.port_2_edit_txt).setText(preferences.getString("port2", "20004"))

        findViewById<MaterialButton>(R.id.btDialogYes).setOnClickListener {
            // testConnections only launches its work on backgroundScope and returns at once, so
            // this Main coroutine ends almost immediately.
            CoroutineScope(Dispatchers.Main).launch {
                testConnections()
            }
        }

    }

    override fun dismiss() {
        // Cancelled first so running probes stop. Once cancelled, the scope starts no new work, so
        // later launches on it do not run.
        backgroundScope.cancel()
        // Save values
        preferences.edit().putString("host1", findViewById<TextInputEditText>(R.id.host_1_edit_txt).text.toString()).apply()
        preferences.edit().putString("port1", findViewById<TextInputEditText>(R.id.port_1_edit_txt).text.toString()).apply()
        preferences.edit().putString("host2", findViewById<TextInputEditText>(R.id.host_2_edit_txt).text.toString()).apply()
        preferences.edit().putString("port2", findViewById<TextInputEditText>(R.id.port_2_edit_txt).text.toString()).apply()

        // Host 1 wins when both are valid: both true gives 1, only host 2 gives 2, neither gives
        // 0.
        onDismiss.invoke(if (host1Valid) 1 else if (host2Valid) 2 else 0)
        super.dismiss()
    }


    suspend fun testConnections(){
        backgroundScope.launch {
            // View changes must happen on the main thread. Disabling the fields keeps the values
            // the probes read from changing mid-test.
            withContext(Dispatchers.Main) {
                findViewById<ProgressBar>(R.id.progress_bar_dialog).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.btDialogYes).isEnabled = false
                findViewById<TextInputEditText>(R.id.host_1_edit_txt).isEnabled = false
                findViewById<TextInputEditText>(R.id.host_2_edit_txt).isEnabled = false
                findViewById<TextInputEditText>(R.id.port_1_edit_txt).isEnabled = false
                findViewById<TextInputEditText>(R.id.port_2_edit_txt).isEnabled = false
                clearErrors()
            }

            // Probe both servers in parallel and wait for the checks
            async{
                // Both launches are children of the async block, so await returns only after both
                // checks finish. Each gets 3000 as its third argument.
                launch {
                    host1Valid = ServerConnector.checkServer(
                        findViewById<TextInputEditText>(R.id.host_1_edit_txt).text.toString(),
                        findViewById<TextInputEditText>(R.id.port_1_edit_txt).text.toString(),
                        3000
                    )
                }

                launch {
                    host2Valid = ServerConnector.checkServer(
                        findViewById<TextInputEditText>(R.id.host_2_edit_txt).text.toString(),
                        findViewById<TextInputEditText>(R.id.port_2_edit_txt).text.toString(),
                        3000
                    )
                }
            }.await()

            withContext(Dispatchers.Main){

            }

            if(host1Valid) {
                ServerConnector.setServerAddress(
                    "${findViewById<TextInputEditText>(R.id.host_1_edit_txt).text}:" +
                            findViewById<TextInputEditText>(R.id.port_1_edit_txt).text.toString()
                )
            }else if (host2Valid){
                ServerConnector.setServerAddress(
                    "${findViewById<TextInputEditText>(R.id.host_2_edit_txt).text}:" +
                            findViewById<TextInputEditText>(R.id.port_2_edit_txt).text.toString()
                )
            }else{
               // With neither server reachable, the stored server address is left as it was. The
               // fields are marked and unlocked so the user can edit and retry.
               withContext(Dispatchers.Main) {
                   showErrors()
                   findViewById<ProgressBar>(R.id.progress_bar_dialog).visibility = View.GONE
                   findViewById<MaterialButton>(R.id.btDialogYes).isEnabled = true
                   findViewById<TextInputEditText>(R.id.host_1_edit_txt).isEnabled = true
                   findViewById<TextInputEditText>(R.id.host_2_edit_txt).isEnabled = true
                   findViewById<TextInputEditText>(R.id.port_1_edit_txt).isEnabled = true
                   findViewById<TextInputEditText>(R.id.port_2_edit_txt).isEnabled = true
               }
            }

            // Runs on every branch, so after a failed test ApiClient is given whatever address
            // ServerConnector already held.
            val serverAddress = ServerConnector.getServerAddress()
            ApiClient.updateServer(serverAddress)


            if (host1Valid || host2Valid){
                withContext(Dispatchers.Main){
                    findViewById<ProgressBar>(R.id.progress_bar_dialog).visibility = View.GONE
                    findViewById<MaterialButton>(R.id.btDialogYes).isEnabled = true
                    findViewById<MaterialButton>(R.id.btDialogYes).isEnabled = true
                    findViewById<TextInputEditText>(R.id.host_1_edit_txt).isEnabled = true
                    findViewById<TextInputEditText>(R.id.host_2_edit_txt).isEnabled = true
                    findViewById<TextInputEditText>(R.id.port_1_edit_txt).isEnabled = true
                    findViewById<TextInputEditText>(R.id.port_2_edit_txt).isEnabled = true
                    // dismiss cancels backgroundScope, the scope running this coroutine, so this
                    // is the last step of a successful test.
                    dismiss()
                }
            }


        }
    }

    private fun showErrors() {
        // A single-space message puts each layout into its error state with no readable text. The
        // port layouts also lose their error icon.
        findViewById<TextInputLayout>(R.id.host_1_layout).error = " "
        findViewById<TextInputLayout>(R.id.host_2_layout).error = " "
        findViewById<TextInputLayout>(R.id.port_1_layout).error = " "
        findViewById<TextInputLayout>(R.id.port_2_layout).error = " "

        findViewById<TextInputLayout>(R.id.port_1_layout).errorIconDrawable = null
        findViewById<TextInputLayout>(R.id.port_2_layout).errorIconDrawable = null
    }

    private fun clearErrors() {
        // Run before every test so marks from an earlier failure do not stay visible while a new
        // probe runs.
        findViewById<TextInputLayout>(R.id.host_1_layout).error = ""
        findViewById<TextInputLayout>(R.id.host_2_layout).error = ""
        findViewById<TextInputLayout>(R.id.port_1_layout).error = ""
        findViewById<TextInputLayout>(R.id.port_2_layout).error = ""
    }

}
