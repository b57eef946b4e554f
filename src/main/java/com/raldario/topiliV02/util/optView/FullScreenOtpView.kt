/*
 * A full-screen numeric keypad that builds a passcode of up to six digits and hands it to a
 * listener when OK is pressed. The ten digit keys share one click handler, which reads each key's
 * digit from its tag, appends it to inputPasscode and mirrors the string into a NoImeOtpView.
 * Backspace trims that string the same way. OK passes on a six-digit code or shakes the tip text.
 * Every key, tag and lateinit field is set in bindViews, which init runs after inflating the
 * layout, so this must happen before any click arrives.
 */
package com.raldario.topiliV02.util.optView

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.Styleables
import com.raldario.topiliV02.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class FullScreenOtpView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnClickListener {
    /**
     * Created on the first lookup and maps view id to the view found. A null result is stored but
     * looked up again on the next call, because a missing entry and a null entry read the same.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private lateinit var tipView: TextView
    private lateinit var backspaceView: ImageView
    private lateinit var lockIcon: ImageView
    private lateinit var number0View: TextView
    private lateinit var number1View: TextView
    private lateinit var number2View: TextView
    private lateinit var number3View: TextView
    private lateinit var number4View: TextView
    private lateinit var number5View: TextView
    private lateinit var number6View: TextView
    private lateinit var number7View: TextView
    private lateinit var number8View: TextView
    private lateinit var number9View: TextView
    private lateinit var okView: ImageView
    /**
     * Null until the first digit is entered. It can become empty after backspaces, and it never
     * exceeds six digits.
     */
    private var inputPasscode: String? = null
    val localPasscode: String = ""
    var secondInput = false
    var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Receives the code from submitPasscode. While this is null, pressing OK with six digits does
     * nothing.
     */
    var listener: OtpCompleteListener? = null

    val correctStatusColor = -0x9E3AA0
    val numberTextColor = -0xFFFFFF

    fun playShakeAnimation() {
        createShakeAnimator(tipView).start()
    }

    // Looks up a view by id once and caches the result.
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * The layout must be inflated before bindViews runs, because every findViewById there looks up
     * children of this layout.
     */
    init {
        inflate(context, R.layout.full_screem_otp_view, this)
        val ta = context.obtainStyledAttributes(attrs, Styleables.PasscodeView)
        ta.recycle()
        bindViews()
    }

    override fun onClick(view: View) {
        // The cast holds because only the ten digit keys use this listener, and bindViews gives
        // each of them an Int tag.
        appendDigit(view.tag as Int)
    }

    private fun appendDigit(digit: Int) {
        // A null or empty passcode restarts from this digit. Otherwise the digit is appended only
        // below six characters: "12345" plus 6 becomes "123456", and later digits are ignored.
        if (inputPasscode.isNullOrEmpty()) {
            inputPasscode = digit.toString()
        } else {
            if (inputPasscode!!.length >= 6) return
            inputPasscode += digit.toString()
        }
        (findCachedViewById(ViewIds.inputView) as NoImeOtpView).setText(inputPasscode)
    }

    fun setError(message: String) {
        (findCachedViewById(ViewIds.errorMessage) as TextView).text = message
        (findCachedViewById(ViewIds.errorMessage) as TextView).setTextColor(context.getColor(R.color.red))
    }

    private fun deleteLastDigit() {
        // Removes one character from the end: "123" becomes "12", "" stays "", and null stays
        // null.
        inputPasscode = inputPasscode?.dropLast(1)
        (findCachedViewById(ViewIds.inputView) as NoImeOtpView).setText(inputPasscode)
    }

    private fun bindViews() {
        tipView = findViewById<View>(R.id.tv_input_tip) as TextView
        findViewById<View>(R.id.cursor)
        lockIcon = findViewById<View>(R.id.iv_lock) as ImageView
        number0View = findViewById<View>(R.id.number0) as TextView
        number1View = findViewById<View>(R.id.number1) as TextView
        number2View = findViewById<View>(R.id.number2) as TextView
        number3View = findViewById<View>(R.id.number3) as TextView
        number4View = findViewById<View>(R.id.number4) as TextView
        number5View = findViewById<View>(R.id.number5) as TextView
        number6View = findViewById<View>(R.id.number6) as TextView
        number7View = findViewById<View>(R.id.number7) as TextView
        number8View = findViewById<View>(R.id.number8) as TextView
        number9View = findViewById<View>(R.id.number9) as TextView
        okView = findViewById<View>(R.id.numberOK) as ImageView
        backspaceView = findViewById<View>(R.id.numberB) as ImageView
        number0View.setOnClickListener(this)
        number1View.setOnClickListener(this)
        number2View.setOnClickListener(this)
        number3View.setOnClickListener(this)
        number4View.setOnClickListener(this)
        number5View.setOnClickListener(this)
        number6View.setOnClickListener(this)
        number7View.setOnClickListener(this)
        number8View.setOnClickListener(this)
        number9View.setOnClickListener(this)
        // Backspace and OK use their own lambdas, so the tag-based onClick only ever sees the
        // digit keys.
        backspaceView.setOnClickListener {
            deleteLastDigit()
        }
        okView.setOnClickListener {
            submitPasscode()
        }
        // mutate() gives each icon its own drawable state, so the tint does not spread to other
        // users of the same drawable resource.
        tintIcon(lockIcon, -0x8B8B8C)
        tintIcon(backspaceView, -0x8B8B8C)
        tintIcon(okView, -0x8B8B8C)
        // onClick reads these tags as the digit to append.
        number0View.tag = 0
        number1View.tag = 1
        number2View.tag = 2
        number3View.tag = 3
        number4View.tag = 4
        number5View.tag = 5
        number6View.tag = 6
        number7View.tag = 7
        number8View.tag = 8
        number9View.tag = 9
        number0View.setTextColor(numberTextColor)
        number1View.setTextColor(numberTextColor)
        number2View.setTextColor(numberTextColor)
        number3View.setTextColor(numberTextColor)
        number4View.setTextColor(numberTextColor)
        number5View.setTextColor(numberTextColor)
        number6View.setTextColor(numberTextColor)
        number7View.setTextColor(numberTextColor)
        number8View.setTextColor(numberTextColor)
        number9View.setTextColor(numberTextColor)
        setLockUntil(System.currentTimeMillis() + 5 * 60 * 1000)
    }

    private fun submitPasscode() {
        try {
            val trimmed = inputPasscode
            if (trimmed != null) {
                // Only an exactly six-digit code reaches the listener. Shorter input shakes the
                // tip, and null input (no digit entered yet) does nothing.
                if (trimmed.length == 6) {
                    listener?.onOtpEntered(inputPasscode!!)
                } else {
                    playShakeAnimation()
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    private fun createShakeAnimator(v: View): Animator {
        // The keyframes swing translationX by 25, 15 and 6 pixels each way, spaced evenly over 500
        // ms, and end at 0 so the view returns to its place.
        return ObjectAnimator.ofFloat(
            v,
            "translationX",
            0f,
            25f,
            -25f,
            25f,
            -25f,
            15f,
            -15f,
            6f,
            -6f,
            0f
        ).setDuration(500)
    }

    private fun setLockUntil(timeMillis: Long) {
    }

    private fun tintIcon(imageView: ImageView, color: Int) {
        // SRC_ATOP keeps the icon's own alpha shape but paints its visible pixels in the given
        // colour.
        imageView.drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}
