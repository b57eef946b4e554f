/*
 * Keeps the typed digits in inputPasscode and routes every change through show, which also blanks
 * the error line. Digit keys append through onClick, which runs check itself on the last digit;
 * the back key drops one digit and the OK key runs check at any length. The three setters return
 * the view so calls chain, and their values are read only at the next key or check.
 */
package com.raldario.topiliV02.util.passCode

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.Styleables
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.util.optView.NoImeOtpView

/**
 * PIN pad on the keypad layout of FullScreenOtpView: once passcodeLength digits are typed, the code
 * goes to the listener if no local passcode is set or if it matches it; a wrong one shakes, shows
 * otp_not_match and is cleared.
 */
class PassCodeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnClickListener {
    private var passcodeLength = 4
    private var localPasscode: String? = null
    private var inputPasscode = ""
    private var listener: PassCodeListener? = null

    init {
        inflate(context, R.layout.full_screem_otp_view, this)
        context.obtainStyledAttributes(attrs, Styleables.PasscodeView).recycle()
        findViewById<TextView>(R.id.tv_input_tip).setText(R.string.lbl_pin)
        val keys = intArrayOf(R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4,
            R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9)
        // The keys are listed in digit order, so each index is its digit: number7 gets tag 7 and
        // onClick appends "7".
        keys.forEachIndexed { digit, id -> findViewById<View>(id).apply { tag = digit; setOnClickListener(this@PassCodeView) } }
        findViewById<View>(R.id.numberB).setOnClickListener { show(inputPasscode.dropLast(1)) }
        findViewById<View>(R.id.numberOK).setOnClickListener { check() }
    }

    fun setPasscodeLength(length: Int): PassCodeView {
        passcodeLength = length
        return this
    }

    fun setLocalPasscode(passcode: String?): PassCodeView {
        localPasscode = passcode
        return this
    }

    fun setPassCodeListener(listener: PassCodeListener): PassCodeView {
        this.listener = listener
        return this
    }

    override fun onClick(view: View) {
        // A full entry takes no more digits until check clears it or the back key shortens it.
        if (inputPasscode.length >= passcodeLength) return
        show(inputPasscode + view.tag)
        if (inputPasscode.length == passcodeLength) check()
    }

    private fun show(code: String) {
        inputPasscode = code
        findViewById<NoImeOtpView>(ViewIds.inputView).setText(code)
        findViewById<TextView>(ViewIds.errorMessage).text = ""
    }

    private fun check() {
        val tip = findViewById<TextView>(R.id.tv_input_tip)
        // With no local passcode, any entry of passcodeLength digits is accepted; with "1234" set,
        // only "1234" is.
        if (inputPasscode.length == passcodeLength && (localPasscode == null || localPasscode == inputPasscode)) {
            listener?.onPassCodeEntered(inputPasscode)
            return
        }
        ObjectAnimator.ofFloat(tip, "translationX", 0f, 25f, -25f, 15f, -15f, 0f).setDuration(500).start()
        // An entry short of passcodeLength (OK pressed early) only shakes and keeps its digits. A
        // full wrong entry is cleared, and the error is set after show because show would blank
        // it.
        if (inputPasscode.length == passcodeLength) {
            show("")
            findViewById<TextView>(ViewIds.errorMessage).setText(R.string.otp_not_match)
            listener?.onPassCodeCleared()
        }
    }
}
