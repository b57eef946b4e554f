package com.raldario.topiliV02.util.topUp;

/**
 * Callbacks for the outcome of a top-up, including cancellation.
 */
public interface TopUpListener {
    void onSuccess();
    void onFailure();
    void onCancel();
    void onResult(String top, String amount, String info);
}
