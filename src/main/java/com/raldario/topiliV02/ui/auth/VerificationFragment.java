/*
 * Verification screen where a code is typed into an OtpView; the send button is switched on or off
 * on every text change. The fragment registers the shared VerificationObserver on the auth view
 * state, tied to the view's lifecycle. Views come from a per-fragment id cache that is emptied in
 * onDestroyView.
 */
package com.raldario.topiliV02.ui.auth;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import com.mukesh.OtpView;
import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;

import java.util.HashMap;

public final class VerificationFragment extends AuthBaseFragment {
    private HashMap viewCache;

    private final void observeViewState() {
        // The observer is a singleton that keeps no reference to this fragment; the view lifecycle
        // owner removes it when the view is destroyed.
        this.getViewModel().getState().observe(this.getViewLifecycleOwner(), VerificationObserver.INSTANCE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so a recreated view is not served old references.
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
     * Returns null when there is no view yet; otherwise it looks the view up once and caches it by
     * id.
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
        OtpView codeInput = (OtpView)findCachedView(ViewIds.code_input);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both views are fetched through the cache on each change, which costs a map
                // lookup rather than a view-tree search after the first time.
                Button sendButton = (Button)VerificationFragment.this.findCachedView(ViewIds.send_button);
                AppCompatEditText input = (OtpView)VerificationFragment.this.findCachedView(ViewIds.code_input);
                Editable text = input.getText();
                // Sending is allowed only once four characters are entered
                sendButton.setEnabled(text != null && text.length() == 4);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.observeViewState();
    }

    public VerificationFragment() {
        super(R.layout.fragment_verification);
    }
}
