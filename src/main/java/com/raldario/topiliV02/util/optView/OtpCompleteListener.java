/*
 * Single-method callback that hands over an entered one-time code as text.
 */
package com.raldario.topiliV02.util.optView;

public interface OtpCompleteListener {
    void onOtpEntered(String otp);
}
