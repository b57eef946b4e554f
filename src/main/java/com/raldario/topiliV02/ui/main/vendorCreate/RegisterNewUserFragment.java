/*
 * Runs the first page of vendor creation. It collects name, last name, phone, username, password
 * and client category, then writes them into the shared view model's VendorForm when they are
 * valid. onViewCreated fetches the view model, binds an observer that copies the stored form back
 * into the inputs, attaches watchers that clear errors on edit, clears errors and calls
 * goToPage(0). onActivityCreated then registers this fragment as the VendorCreateCallbacks of the
 * main fragment that the view model holds. All views are looked up through a per-view cache that
 * onDestroyView empties.
 */
package com.raldario.topiliV02.ui.main.vendorCreate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.ui.main.vendorCreate.state.VendorCreateState;
import com.raldario.topiliV02.ui.main.vendorCreate.state.VendorForm;
import com.raldario.topiliV02.ui.main.vendorCreate.state.factory.VendorViewModelFactory;
import com.raldario.topiliV02.util.topUp.NumberFormatter;

import java.util.HashMap;

import kotlin.collections.CollectionsKt;

public final class RegisterNewUserFragment extends Fragment implements VendorCreateCallbacks {
    /**
     * Assigned in onViewCreated, and both onActivityCreated and validateInput dereference it
     * without a check, so it must be set before they run.
     */
    public VendorCreateViewModel viewModel;
    /**
     * Raw map from a boxed view id to the View found for it. It is filled lazily by
     * findCachedView.
     */
    private HashMap viewCache;

    /**
     * Shared target of all six text watchers; it only delegates to clearErrors.
     */
    public static final void onFieldChanged(RegisterNewUserFragment fragment) {
        fragment.clearErrors();
    }

    // 2 = wholesaler, 3 = point of sale, 0 = nothing selected
    private final int getClientCategoryType() {
        // Compares the exact text with the localized resource strings, so text that differs in
        // case or spacing from a dropdown entry yields 0.
        String category = ((AutoCompleteTextView) this.findCachedView(ViewIds.client_category_input)).getText().toString();
        return category.equals(this.getString(R.string.wholesaler)) ? 2 : (category.equals(this.getString(R.string.point_of_sale)) ? 3 : 0);
    }

    // any change in an input hides the shown errors
    private final void bindTextWatchers() {
        // Typed as TextView so the same variable can hold both the TextInputEditText fields and
        // the AutoCompleteTextView below.
        TextView input = (TextInputEditText) this.findCachedView(ViewIds.name_input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every text change, including setText calls from the state observer, so
                // restoring the form also clears errors.
                RegisterNewUserFragment.onFieldChanged(RegisterNewUserFragment.this);
            }
        });
        input = (TextInputEditText) this.findCachedView(ViewIds.last_name_input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                RegisterNewUserFragment.onFieldChanged(RegisterNewUserFragment.this);
            }
        });
        input = (TextInputEditText) this.findCachedView(ViewIds.phone_input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                RegisterNewUserFragment.onFieldChanged(RegisterNewUserFragment.this);
            }
        });
        input = (TextInputEditText) this.findCachedView(ViewIds.username_input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                RegisterNewUserFragment.onFieldChanged(RegisterNewUserFragment.this);
            }
        });
        input = (TextInputEditText) this.findCachedView(ViewIds.password_input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                RegisterNewUserFragment.onFieldChanged(RegisterNewUserFragment.this);
            }
        });
        // Selecting a dropdown entry replaces the text, so a category choice also clears errors.
        input = (AutoCompleteTextView) this.findCachedView(ViewIds.client_category_input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                RegisterNewUserFragment.onFieldChanged(RegisterNewUserFragment.this);
            }
        });
    }

    /**
     * Resets the error of every layout and hides every separate error text. Runs
     * at start and on any edit.
     */
    private final void clearErrors() {
        // An empty error text turns off the layout's error state, undoing the single space that
        // validateInput sets.
        TextInputLayout layout = (TextInputLayout) this.findCachedView(ViewIds.client_category_input_layout);
        layout.setError("");
        layout = (TextInputLayout) this.findCachedView(ViewIds.phone_layout);
        layout.setError("");
        layout = (TextInputLayout) this.findCachedView(ViewIds.last_name_layout);
        layout.setError("");
        layout = (TextInputLayout) this.findCachedView(ViewIds.name_layout);
        layout.setError("");
        layout = (TextInputLayout) this.findCachedView(ViewIds.username_layout);
        layout.setError("");
        layout = (TextInputLayout) this.findCachedView(ViewIds.password_layout);
        layout.setError("");
        // The visible messages live in these separate TextViews. GONE also removes the space they
        // take in the layout.
        TextView errorView = (TextView) this.findCachedView(ViewIds.name_error_txt_view);
        errorView.setVisibility(View.GONE);
        errorView = (TextView) this.findCachedView(ViewIds.last_name_error_txt_view);
        errorView.setVisibility(View.GONE);
        errorView = (TextView) this.findCachedView(ViewIds.phone_error_txt_view);
        errorView.setVisibility(View.GONE);
        errorView = (TextView) this.findCachedView(ViewIds.password_error_txt_view);
        errorView.setVisibility(View.GONE);
        errorView = (TextView) this.findCachedView(ViewIds.username_error_txt_view);
        errorView.setVisibility(View.GONE);
        errorView = (TextView) this.findCachedView(ViewIds.client_category_error_txt_view);
        errorView.setVisibility(View.GONE);
    }

    private final void bindViewModel() {
        // Same order and same strings that getClientCategoryType compares against, so a picked
        // entry always maps to 2 or 3.
        String[] categories = new String[]{this.getString(R.string.wholesaler), this.getString(R.string.point_of_sale)};
        // The Kotlin listOf turns the array into a list for the adapter, which renders each entry
        // with the platform's single-line item layout.
        ArrayAdapter adapter = new ArrayAdapter(this.requireContext(), android.R.layout.simple_list_item_1, CollectionsKt.listOf(categories));
        ((AutoCompleteTextView) this.findCachedView(ViewIds.client_category_input)).setAdapter(adapter);
        // On each emitted state, copies every stored form field back into its input. Because
        // setText fires the watchers, each emission also hides errors.
        Observer<VendorCreateState> observer = new Observer<VendorCreateState>() {
            @Override
            public final void onChanged(VendorCreateState state) {
                TextView input = (TextInputEditText) RegisterNewUserFragment.this.findCachedView(ViewIds.name_input);
                input.setText(state.getVendorForm().getName());
                input = (TextInputEditText) RegisterNewUserFragment.this.findCachedView(ViewIds.last_name_input);
                input.setText(state.getVendorForm().getLastName());
                input = (TextInputEditText) RegisterNewUserFragment.this.findCachedView(ViewIds.phone_input);
                input.setText(state.getVendorForm().getPhone());
                input = (TextInputEditText) RegisterNewUserFragment.this.findCachedView(ViewIds.username_input);
                input.setText(state.getVendorForm().getUsername());
                input = (TextInputEditText) RegisterNewUserFragment.this.findCachedView(ViewIds.password_input);
                input.setText(state.getVendorForm().getPassword());
                // the stored category is read but not applied to the category input
                Integer clientCategory = state.getVendorForm().getClientCategory();
                if (clientCategory != null) {
                    clientCategory.intValue();
                }
            }
        };
        // Bound to the view's lifecycle owner rather than the fragment, so the observer does not
        // outlive the view it writes into.
        viewModel.getState().observe(this.getViewLifecycleOwner(), observer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps views of a destroyed hierarchy from being returned after
        // the view is recreated.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns null while the fragment has no view, and then caches nothing. Callers cast and
     * dereference the result directly, so they must run only while the view exists.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is autoboxed, so lookups and puts use the same Integer keys.
        View view = (View) this.viewCache.get(id);
        // A missing view is stored as null, so a later call for that id searches the hierarchy
        // again.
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
        // The view model must be in place before bindViewModel observes it. Watchers are attached
        // after the observer is registered, and clearErrors then hides any error state before
        // goToPage(0) is called.
        this.viewModel = VendorViewModelFactory.getViewModel();
        this.bindViewModel();
        this.bindTextWatchers();
        this.clearErrors();
        this.viewModel.goToPage(0);
    }

    @Override
    public boolean validateInput() {
        CharSequence nameText = ((TextInputEditText) this.findCachedView(ViewIds.name_input)).getText();
        CharSequence text;
        String phone;
        if (nameText != null && nameText.length() != 0) {
            text = ((TextInputEditText) this.findCachedView(ViewIds.last_name_input)).getText();
            if (text != null && text.length() != 0) {
                text = ((TextInputEditText) this.findCachedView(ViewIds.phone_input)).getText();
                if (text != null && text.length() != 0) {
                    // Reads the phone field again and passes its text to
                    // NumberFormatter.isPhoneNumber. The emptiness check above means a null text
                    // never reaches here.
                    phone = String.valueOf(((TextInputEditText) this.findCachedView(ViewIds.phone_input)).getText());
                    if (NumberFormatter.isPhoneNumber(phone)) {
                        text = ((TextInputEditText) this.findCachedView(ViewIds.username_input)).getText();
                        if (text != null && text.length() != 0) {
                            text = ((TextInputEditText) this.findCachedView(ViewIds.password_input)).getText();
                            if (text != null && text.length() != 0) {
                                text = ((AutoCompleteTextView) this.findCachedView(ViewIds.client_category_input)).getText();
                                if (text != null && text.length() != 0 && this.getClientCategoryType() != 0) {
                                    // On success, the form from getCurrentState is filled field by
                                    // field. That same state object is then passed to setState
                                    // before navigating.
                                    VendorCreateState state = viewModel.getCurrentState();
                                    VendorForm form = state.getVendorForm();
                                    form.setCredentials(String.valueOf(((TextInputEditText) this.findCachedView(ViewIds.username_input)).getText()),
                                            String.valueOf(((TextInputEditText) this.findCachedView(ViewIds.password_input)).getText()));
                                    // Stores 2 or 3; a category text that matches neither
                                    // dropdown option gets the category error below.
                                    state.getVendorForm().setClientCategory(this.getClientCategoryType());
                                    state.getVendorForm().setPersonalInfo(String.valueOf(((TextInputEditText) this.findCachedView(ViewIds.name_input)).getText()),
                                            String.valueOf(((TextInputEditText) this.findCachedView(ViewIds.last_name_input)).getText()),
                                            String.valueOf(((TextInputEditText) this.findCachedView(ViewIds.phone_input)).getText()));
                                    viewModel.setState(state);
                                    // Returns true only after the navigation to the next page has
                                    // been requested.
                                    NavHostFragment.findNavController(this)
                                            .navigate(R.id.action_registerNewUserFragment_to_registerUserImageLocationFragment);
                                    return true;
                                }

                                TextInputLayout categoryLayout = (TextInputLayout) this.findCachedView(ViewIds.client_category_input_layout);
                                // A single space is non-empty, so the layout switches into its
                                // error state without showing text. Clearing the icon leaves only
                                // the separate TextView to carry the message.
                                categoryLayout.setError(" ");
                                categoryLayout = (TextInputLayout) this.findCachedView(ViewIds.client_category_input_layout);
                                categoryLayout.setErrorIconDrawable(null);
                                TextView categoryError = (TextView) this.findCachedView(ViewIds.client_category_error_txt_view);
                                categoryError.setText(this.getString(R.string.required));
                                categoryError = (TextView) this.findCachedView(ViewIds.client_category_error_txt_view);
                                // Unlike the other fields, a missing category
                                // does not move focus.
                                categoryError.setVisibility(View.VISIBLE);
                                return false;
                            }

                            // Reached when every earlier field passed but the password is empty.
                            // The password field takes focus.
                            TextInputLayout passwordLayout = (TextInputLayout) this.findCachedView(ViewIds.password_layout);
                            passwordLayout.setError(" ");
                            passwordLayout = (TextInputLayout) this.findCachedView(ViewIds.password_layout);
                            passwordLayout.setErrorIconDrawable(null);
                            TextView passwordError = (TextView) this.findCachedView(ViewIds.password_error_txt_view);
                            passwordError.setText(this.getString(R.string.required));
                            passwordError = (TextView) this.findCachedView(ViewIds.password_error_txt_view);
                            passwordError.setVisibility(View.VISIBLE);
                            ((TextInputEditText) this.findCachedView(ViewIds.password_input)).requestFocus();
                            return false;
                        }

                        // Reached when the username is empty. The message view is made visible
                        // before its text is set, which gives the same end state as the other
                        // branches.
                        TextInputLayout usernameLayout = (TextInputLayout) this.findCachedView(ViewIds.username_layout);
                        usernameLayout.setError(" ");
                        usernameLayout = (TextInputLayout) this.findCachedView(ViewIds.username_layout);
                        usernameLayout.setErrorIconDrawable(null);
                        TextView usernameError = (TextView) this.findCachedView(ViewIds.username_error_txt_view);
                        usernameError.setVisibility(View.VISIBLE);
                        usernameError = (TextView) this.findCachedView(ViewIds.username_error_txt_view);
                        usernameError.setText(this.getString(R.string.required));
                        ((TextInputEditText) this.findCachedView(ViewIds.username_input)).requestFocus();
                        return false;
                    } else {
                        // Reached when the phone is non-empty but fails isPhoneNumber. Focus moves
                        // to the phone field so it can be corrected.
                        TextInputLayout phoneLayout = (TextInputLayout) this.findCachedView(ViewIds.phone_layout);
                        phoneLayout.setError(" ");
                        phoneLayout = (TextInputLayout) this.findCachedView(ViewIds.phone_layout);
                        phoneLayout.setErrorIconDrawable(null);
                        TextView phoneError = (TextView) this.findCachedView(ViewIds.phone_error_txt_view);
                        // A phone number that is present but rejected by isPhoneNumber gets a
                        // different message than an empty one.
                        phoneError.setText(this.getString(R.string.number_note_valid));
                        phoneError = (TextView) this.findCachedView(ViewIds.phone_error_txt_view);
                        phoneError.setVisibility(View.VISIBLE);
                        ((TextInputEditText) this.findCachedView(ViewIds.phone_input)).requestFocus();
                        return false;
                    }
                } else {
                    // Reached when the phone field is empty or null.
                    TextInputLayout phoneLayout = (TextInputLayout) this.findCachedView(ViewIds.phone_layout);
                    phoneLayout.setError(" ");
                    phoneLayout = (TextInputLayout) this.findCachedView(ViewIds.phone_layout);
                    phoneLayout.setErrorIconDrawable(null);
                    TextView phoneError = (TextView) this.findCachedView(ViewIds.phone_error_txt_view);
                    phoneError.setText(this.getString(R.string.required));
                    phoneError = (TextView) this.findCachedView(ViewIds.phone_error_txt_view);
                    phoneError.setVisibility(View.VISIBLE);
                    ((TextInputEditText) this.findCachedView(ViewIds.phone_input)).requestFocus();
                    return false;
                }
            } else {
                // Reached when the name is present but the last name is empty or null.
                TextInputLayout lastNameLayout = (TextInputLayout) this.findCachedView(ViewIds.last_name_layout);
                lastNameLayout.setError(" ");
                lastNameLayout = (TextInputLayout) this.findCachedView(ViewIds.last_name_layout);
                lastNameLayout.setErrorIconDrawable(null);
                TextView lastNameError = (TextView) this.findCachedView(ViewIds.last_name_error_txt_view);
                lastNameError.setVisibility(View.VISIBLE);
                lastNameError = (TextView) this.findCachedView(ViewIds.last_name_error_txt_view);
                lastNameError.setText(this.getString(R.string.required));
                ((TextInputEditText) this.findCachedView(ViewIds.last_name_input)).requestFocus();
                return false;
            }
        } else {
            // The name is checked first, so an empty name is reported even when every other field
            // is empty too.
            TextInputLayout nameLayout = (TextInputLayout) this.findCachedView(ViewIds.name_layout);
            nameLayout.setError(" ");
            nameLayout = (TextInputLayout) this.findCachedView(ViewIds.name_layout);
            nameLayout.setErrorIconDrawable(null);
            TextView nameError = (TextView) this.findCachedView(ViewIds.name_error_txt_view);
            nameError.setText(this.getString(R.string.required));
            nameError = (TextView) this.findCachedView(ViewIds.name_error_txt_view);
            nameError.setVisibility(View.VISIBLE);
            ((TextInputEditText) this.findCachedView(ViewIds.name_input)).requestFocus();
            return false;
        }
    }

    @Override
    public void navigateBack() {
        // Pops the navigation back stack; the boolean saying whether anything was popped is
        // ignored.
        NavHostFragment.findNavController(this).popBackStack();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on the view model set in onViewCreated, which the fragment lifecycle runs before
        // onActivityCreated. With no main fragment, no callback is registered.
        CreateVendorMainFragment mainFragment = viewModel.getMainFragment();
        if (mainFragment != null) {
            mainFragment.setCallback(this);
        }
    }

    /**
     * Passing the layout id lets the default onCreateView inflate it. The no-argument form is what
     * the framework needs to recreate the fragment.
     */
    public RegisterNewUserFragment() {
        super(R.layout.fragment_register_new_user);
    }
}
