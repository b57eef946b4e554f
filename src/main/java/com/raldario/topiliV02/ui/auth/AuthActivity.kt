/*
 * Hosts the sign-in screens and decides at startup where the user goes next. onCreate sets up
 * observers on the view model and session manager, loads stored server settings, then probes up to
 * two servers and sends the chosen address to ServerConnector and ApiClient. State messages are
 * shown through handleUiState and cleared when they are dismissed. An enabled user in the view
 * state is logged in through sessionManager. A cached user whose session has not expired is sent
 * to the main screen or to the PIN graph. The fragment container is made visible by whichever of
 * these paths runs.
 */
package com.raldario.topiliV02.ui.auth

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.snackbar.Snackbar
import com.raldario.topiliV02.R
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.ui.BaseActivity
import com.raldario.topiliV02.ui.auth.state.AuthEvent
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.util.DismissListener
import com.raldario.topiliV02.util.ServerConnector
import com.raldario.topiliV02.util.StateMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.generic.instance
import java.util.Date

class AuthActivity : BaseActivity() {

    val viewModel: AuthViewModel by instance()

    /** The view model the auth fragments share. */
    val authViewModel: AuthViewModel get() = viewModel

    /**
     * Holds the current progress dialog so showProgress can dismiss it before showing a new one or
     * when hiding; stays null until the first dialog is shown.
     */
    private var progressDialog: Dialog? = null

    /**
     * Assigned in onCreate before testConnections runs, because that coroutine reads the host and
     * port keys from it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences:SharedPreferences


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)

        setupObservers()



        sharedPreferences = this.getSharedPreferences(
            "topili_shared_preferences", Context.MODE_PRIVATE)

        // Called only after sharedPreferences is assigned, since the probe reads server settings
        // from it.
        testConnections()


    }

    override fun showErrorMessage(message: String, stateMessageCallback: DismissListener) {
        Snackbar.make(findViewById<FrameLayout>(R.id.fragment_container), message, Snackbar.LENGTH_SHORT)
            .show()
        // The callback fires straight after the snackbar is shown, not when it disappears, so the
        // caller's clean-up runs at once.
        stateMessageCallback.onDismissed()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        sendSessionExpiredEvent()

    }


    private fun sendSessionExpiredEvent() {
        viewModel.handleStateEvent(AuthEvent.SessionExpiredEvent())
    }

    private fun setupObservers(){

        viewModel.numActiveJobs.observe(this, Observer {
            // The new job count is not read; whether the dialog shows or hides depends on
            // viewModel.hasStateMessage().
            showProgress(viewModel.hasStateMessage(),true)
        })


        viewModel.stateMessage.observe(this, Observer<StateMessage?> { stateMessage ->

            stateMessage?.let {

                // Matches on message text, so the container appears only if the response message
                // contains this exact phrase.
                if (it.response.message?.contains("Done checking for previously authenticated user.") == true)
                    showFragmentContainer()

                handleUiState(it.response, object: DismissListener {
                    override fun onDismissed() {

                        // After the password-changed message is dismissed, the back stack is
                        // popped to loginFragment, and loginFragment itself stays on the stack.
                        if (it.response.message==getString(R.string.success_password_changed)){

                            val navHost = findNavController(R.id.auth_nav_host_fragment)
                            navHost.popBackStack(R.id.loginFragment, false)

                        }

                        // Clearing the message on dismissal keeps the observer from handling the
                        // same message again.
                        viewModel.clearStateMessage()
                    }
                })
            }
        })

        viewModel.viewState.observe(this, Observer { authViewState ->
            authViewState.user?.let {
                // Users who are not enabled are ignored and never reach sessionManager.login.
                if (it.enabled)
                sessionManager.login(it)
            }
        })

        // Session still valid: go to main if logged in, else ask for the PIN
        sessionManager.cachedUser.observe(this, Observer { userInfo->
            userInfo?.let {
                // The time since login is converted from milliseconds to seconds before comparing
                // it with expiresIn. For example, a login 600 s ago with expiresIn 3600 is still
                // valid, so isLogging true opens main and false opens the PIN graph. If expiresIn
                // were 300, the container is shown instead.
                if ((Date().time - userInfo.loginTime)/1000 < userInfo.expiresIn && userInfo.isLogging)
                    navigateToMain(true)
                else if ((Date().time - userInfo.loginTime)/1000 < userInfo.expiresIn && !userInfo.isLogging ){

                    goToPinFragment()

                }
                else
                    showFragmentContainer()

            }

        })
    }

    private fun goToPinFragment(){
        // This scope is not tied to the activity lifecycle, unlike lifecycleScope in
        // testConnections.
        CoroutineScope(Dispatchers.Main).launch {

            async {
                val host = supportFragmentManager
                val navHost = host.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment
                val inflater = navHost.navController.navInflater
                val graph = inflater.inflate(R.navigation.auth_pin_nav_graph)
                // Setting a new graph restarts navigation at that graph's start destination.
                navHost.navController.graph = graph

            }.await()

            showFragmentContainer()
        }
    }

    private fun showFragmentContainer(){
        findViewById<FrameLayout>(R.id.fragment_container).visibility = View.VISIBLE
    }

    /**
     * tester si lune de deux urls est pingable
     */
    private fun testConnections(onDone:()->Unit= {}){

        // These flags are written inside the async block and read after await in the same
        // coroutine.
        var isOneWorking = false
        var isTwoWorking = false

        lifecycleScope.launch(Dispatchers.IO) {

            async {
                isOneWorking = ServerConnector.checkServer("${sharedPreferences.getString("host1","https://server-one.example")}","${sharedPreferences.getString("port1","20004")}",1000)
                // The second server is probed only when the first does not respond.
                if(!isOneWorking) isTwoWorking = ServerConnector.checkServer("${sharedPreferences.getString("host2","https://server-two.example")}","${sharedPreferences.getString("port2","20004")}",1000)

            }.await()

            // The address is stored as host:port, built from the same preference keys used for the
            // probe.
            if (isOneWorking) ServerConnector.setServerAddress("${sharedPreferences.getString("host1","https://server-one.example")}:${sharedPreferences.getString("port1","20004")}")
            else if(isTwoWorking) ServerConnector.setServerAddress("${sharedPreferences.getString("host2","https://server-two.example")}:${sharedPreferences.getString("port2","20004")}")
            else withContext(Dispatchers.Main){
                Snackbar.make(findViewById<ConstraintLayout>(R.id.uiContainer),getString(R.string.any_server_connected),
                    Snackbar.LENGTH_SHORT).show()
                viewModel.clearStateMessageIfSet()
                lifecycleScope.launch {

                    async {
                        val host = supportFragmentManager
                        val navHost = host.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment
                        // The auth graph is inflated only when it is not already set, so the
                        // current destination is not reset.
                        if (navHost.navController.graph.id != R.id.auth_nav_graph) {
                            val inflater = navHost.navController.navInflater
                            val graph = inflater.inflate(R.navigation.auth_nav_graph)
                            navHost.navController.graph = graph
                        }
                    }.await()

                    showFragmentContainer()
                }
            }
            // onDone runs only if some server responded; by default it is an empty lambda.
            if(isOneWorking || isTwoWorking) withContext(Dispatchers.Main) {
                onDone()
            }
            // This runs on every path, including when no server responded, and passes whatever
            // address ServerConnector currently holds.
            ApiClient.updateServer(ServerConnector.getServerAddress())

        }
    }


    /**
     * present progress bar on request
     */
    fun showProgress(isDisplayed: Boolean, useDialog: Boolean){
        if (useDialog){
            if(isDisplayed){
                // The previous dialog is dismissed first, so at most one dialog is referenced at a
                // time.
                progressDialog?.dismiss()
                progressDialog = MaterialDialog(this).show {
                    customView(R.layout.progress_bar_layout)
                    cancelable(false)
                }
            }
            else{
                progressDialog?.dismiss()
            }
        }else{
            // Without a dialog, the inline progress bar is toggled, and GONE also frees its layout
            // space.
            if(isDisplayed){
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            }
            else{
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            }
        }
    }


    fun navigateToMain(isFromLogin:Boolean = false) {
        val intent = Intent(this@AuthActivity, MainActivity::class.java)
        intent.putExtra("IsFromLogin",isFromLogin)
        startActivity(intent)
        // Finishing removes this activity, so pressing Back from MainActivity does not return to
        // sign-in.
        finish()
    }




}
