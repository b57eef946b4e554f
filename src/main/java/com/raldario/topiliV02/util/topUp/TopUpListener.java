package com.raldario.topiliV02.util.topUp;

/**
 * Callbacks of TopUpView: the contact button, a product picked, no product list yet, and the top-up to send.
 */
public interface TopUpListener {
    void onContactClick();
    void onProductSelected();
    void onNoProductList();
    void onResult(String phoneNumber, String amount, String idProduct);
}
