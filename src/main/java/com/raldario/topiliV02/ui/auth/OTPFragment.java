/*
 * Screen where the user types a one-time code into a FullScreenOtpView. When the view reports a
 * complete code, the fragment clears the old error and sends the code, together with the phone
 * number held in the auth state, to the shared view model. It watches that state and shows any OTP
 * error on the view, except the password-changed success text. A back-press callback cancels the
 * OTP view's coroutine scope before popping the navigation back stack. Views are found through a
 * per-fragment cache that is emptied when the view is destroyed.
 */
package com.raldario.topiliV02.ui.auth;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Observer;

import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.ui.auth.state.AuthEvent;
import com.raldario.topiliV02.ui.auth.state.AuthViewState;
import com.raldario.topiliV02.util.optView.FullScreenOtpView;
import com.raldario.topiliV02.util.optView.OtpCompleteListener;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;

public final class OTPFragment extends AuthBaseFragment implements OtpCompleteListener {
    /**
     * Maps view ids to found views; it is created lazily and cleared in onDestroyView.
     */
    private HashMap viewCache;

    private final void observeAuthState() {
        this.getViewModel().getState().observe(this.getViewLifecycleOwner(), new Observer<AuthViewState>() {
            @Override
            public final void onChanged(AuthViewState it) {
                String errorMessage = it.getOtpErrorMessage();
                if (errorMessage != null) {
                    // A message equal to the success string is skipped, so the success text is
                    // never set as an error.
                    if (!Intrinsics.areEqual(errorMessage, OTPFragment.this.getString(R.string.success_password_changed))) {
                        ((FullScreenOtpView)OTPFragment.this.findCachedView(ViewIds.otp_view)).setError(errorMessage);
                    }
                }


            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the cache would return views from the destroyed hierarchy after the view
        // is recreated.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns null while the fragment has no view. A found view is cached under its id; a null
     * lookup is stored too, but it is retried on the next call because the get returns null.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((FullScreenOtpView)this.findCachedView(ViewIds.otp_view)).setListener(this);
        this.observeAuthState();
    }

    @Override
    public void onOtpEntered(String otp) {
        // Clearing the error first keeps a stale error off the screen while the new code is
        // checked.
        this.getViewModel().setErrorMessage(null);
        AuthViewModel viewModel = this.getViewModel();
        AuthViewState state = this.getViewModel().getState().getValue();
        // Both the state and its phone number must be set before a code arrives; if either is
        // missing, a NullPointerException is thrown here.
        Intrinsics.checkNotNull(state);
        String phoneNumber = state.getPhoneNumber();
        Intrinsics.checkNotNull(phoneNumber);
        viewModel.handleStateEvent(new AuthEvent.SendOtpEvent(otp, phoneNumber));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The scope is cancelled before navigating, so the OTP view's pending work stops
                // with the screen.
                CoroutineScopeKt.cancel(((FullScreenOtpView)OTPFragment.this.findCachedView(ViewIds.otp_view)).getCoroutineScope(), null);
                androidx.navigation.fragment.NavHostFragment.findNavController(OTPFragment.this).popBackStack();
            }
        };
        ComponentActivity activity = this.requireActivity();
        // Enabled from the start and registered with this fragment as owner, so it is removed when
        // the fragment's lifecycle is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(this, callback);
    }

    public OTPFragment() {
        super(R.layout.fragment_otp);
    }
}
