// Stand-in for the OTP input view of the com.mukesh "android-otpview" library (published only on
// JitPack, not served here): an AppCompatEditText, built from layout XML, with nothing of its own
// beyond that; the app only types into it and watches its text.
package com.mukesh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
