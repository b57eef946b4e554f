/*
 * Shows the splash layout, asks the auth view model for the session each time the screen resumes,
 * and opens AuthActivity after a one-second wait, finishing itself. Two LiveData observers run in
 * the meantime. State messages go to the base class's handleUiState and are cleared through the
 * view model once dismissed. A user carried in the view state is saved through sessionManager only
 * when its enabled flag is set.
 */
package com.raldario.topiliV02.ui

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed

import com.raldario.topiliV02.R
import com.raldario.topiliV02.ui.auth.AuthActivity
import com.raldario.topiliV02.ui.auth.AuthViewModel
import com.raldario.topiliV02.ui.auth.state.AuthEvent
import com.raldario.topiliV02.ui.auth.state.AuthViewState
import com.raldario.topiliV02.util.DismissListener
import com.raldario.topiliV02.util.StateMessage

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class SplashActivity : BaseActivity(), KodeinAware {

    override val kodein: Kodein by closestKodein()
    private val viewModel: AuthViewModel by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Observers are attached here, before onResume sends the first request, so its answers
        // reach them.
        observeViewModel()
        // Show the splash screen for one second before moving on
        lifecycleScope.launch {
            // The move to AuthActivity happens after this fixed delay whether or not the session
            // request from onResume has answered yet. It waits while the splash is left, and a
            // recreated splash runs its own.
            delay(1000)
            // whenResumed runs the block only while the activity is resumed and suspends it
            // otherwise.
            whenResumed { startAuthActivity() }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the splash sends another
        // SessionExpiredEvent.
        requestSession()
    }

    private fun requestSession() {
        viewModel.handleStateEvent(AuthEvent.SessionExpiredEvent())
    }

    private fun startAuthActivity(){
        val intent = Intent(this@SplashActivity, AuthActivity::class.java)
        startActivity(intent)
        // finish takes the splash off the back stack, so Back from AuthActivity does not return
        // here.
        finish()
    }

    private fun observeViewModel() {
        viewModel.stateMessage.observe(this, Observer<StateMessage> { stateMessage ->
            stateMessage?.let {
                handleUiState(it.response, object : DismissListener {
                    override fun onDismissed() {
                        viewModel.clearStateMessage()
                    }
                })
            }
        })

        viewModel.viewState.observe(this, Observer<AuthViewState> { viewState->
            val user = viewState.user
            // A null user ends the callback with nothing saved.
            user?: return@Observer
            if (user.enabled){
                sessionManager.saveUser(user)
            }
        })
    }

    override fun showErrorMessage(message: String, stateMessageCallback: DismissListener) {

    }
}
