/*
 * A mutable holder for the transfer screen's product and client lists. The no-argument constructor
 * leaves both null, and the getters return whatever reference was last set, so callers must handle
 * null.
 */
package com.raldario.topiliV02.ui.main.transfer.transfer.state;

import com.raldario.topiliV02.model.ProductAccount;
import com.raldario.topiliV02.model.VendorAccount;

import java.util.List;

public final class TransferState {
    private List<ProductAccount> products;
    private List<VendorAccount> clients;

    public TransferState() {
        this(null, null);
    }

    public TransferState(List<ProductAccount> products, List<VendorAccount> clients) {
        this.products = products;
        this.clients = clients;
    }

    public final List<ProductAccount> getProducts() {
        return products;
    }

    public final List<VendorAccount> getClients() {
        return clients;
    }

    public final void setProducts(List<ProductAccount> products) {
        this.products = products;
    }

    public final void setClients(List<VendorAccount> clients) {
        this.clients = clients;
    }
}
