package com.raldario.topiliV02.ui.main.transfer.transfer.state;

import com.raldario.topiliV02.model.ProductAccount;
import com.raldario.topiliV02.model.VendorAccount;

import java.util.List;

/**
 * Mutable holder. Either list stays null until it is set, and the setters store the given list
 * reference as is.
 */
public final class TransferState {
    private List<ProductAccount> vendors;
    private List<VendorAccount> transfers;

    public TransferState() {
        this(null, null);
    }

    public TransferState(List<ProductAccount> vendors, List<VendorAccount> transfers) {
        this.vendors = vendors;
        this.transfers = transfers;
    }

    public final List<ProductAccount> getVendors() {
        return vendors;
    }

    public final List<VendorAccount> getTransfers() {
        return transfers;
    }

    public final void setVendors(List<ProductAccount> vendors) {
        this.vendors = vendors;
    }

    public final void setTransfers(List<VendorAccount> transfers) {
        this.transfers = transfers;
    }
}
