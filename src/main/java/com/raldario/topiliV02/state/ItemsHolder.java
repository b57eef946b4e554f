/*
 * Holds a private MutableLiveData for a list of VendorAccount values, created with no value set.
 */
package com.raldario.topiliV02.state;

import androidx.lifecycle.MutableLiveData;

import com.raldario.topiliV02.model.VendorAccount;

import java.util.List;

public final class ItemsHolder {

    private final MutableLiveData<List<VendorAccount>> items = new MutableLiveData<>();
    
}
