package com.raldario.topiliV02.ui.auth

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.raldario.topiliV02.ui.ViewEvent

abstract class AuthBaseFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AuthViewModel

    var listener: ViewEvent? = null

    /** Emptied by the Java fragments that keep a view cache. */
    open fun clearViewCache() {}

    private fun initViewModel() {
        viewModel.cancelActiveJobs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // get reference to viewModel held by AuthActivity
        viewModel = (activity as AuthActivity).authViewModel

        // Must follow the assignment above, since it reads viewModel. It cancels jobs still
        // running from an earlier screen.
        initViewModel()

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not a ViewEvent throws here, which is caught, so listener stays null.
            listener = context as ViewEvent
        } catch (e: ClassCastException) {
            // The context doesn't implement ViewEvent; listener stays unset
        }
    }

}
