/*
 * A stepper view keeps an integer quantity within a minimum and maximum, with a minus button, an
 * add button and a text field. The constructor reads the bounds, step, colors and editable flag
 * from XML attributes, inflates the layout, and runs setupState, which clamps the starting value
 * and sets the button states. A button click steps the quantity and writes it to the field. A text
 * watcher parses every change to the field, clamps values outside the range, refreshes the
 * buttons, stores the number and notifies the listener. Both paths share the quantity field, and
 * view lookups are cached by id.
 */
package com.raldario.topiliV02.util.quantityView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.raldario.topiliV02.R;
import com.raldario.topiliV02.Styleables;
import com.raldario.topiliV02.ViewIds;

import java.util.HashMap;

public final class QuantityView extends FrameLayout {
    /**
     * Maps boxed view ids to the views found inside this layout; findCachedView fills it lazily.
     */
    private HashMap viewCache;
    private boolean editable;
    /**
     * These hold color resource ids, not resolved colors; applyColors and updateButtons resolve
     * them through ContextCompat.
     */
    private int enabledColor;
    private int textColor;
    private int initialValue;
    private int minValue;
    private int maxValue;
    /**
     * Written by the button path, the text watcher and setupState; getQuantity and the listener
     * report it.
     */
    private int quantity;
    private int step;
    private QuantityChangeListener changeListener;

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read first, because setupState, reached from initViews, uses the
        // bounds, step, colors and editable flag.
        readAttributes(context, attrs, 0);
        initViews();
    }

    /**
     * These static accessors let the anonymous listeners reach private state; each one only reads,
     * writes or forwards a call.
     */
    public static final int readQuantity(QuantityView view) {
        return view.quantity;
    }

    public static final QuantityChangeListener readChangeListener(QuantityView view) {
        return view.changeListener;
    }

    public static final void writeQuantity(QuantityView view, int quantity) {
        view.quantity = quantity;
    }

    public static final void changeQuantity(QuantityView view, boolean subtraction) {
        view.setQuantity(subtraction);
    }

    public static final void changeQuantityFromInput(QuantityView view, boolean subtraction) {
        view.setQuantityWithInput(subtraction);
    }

    /**
     * Returns value plus step while the sum stays strictly below maxValue, otherwise maxValue.
     * With max 100 and step 10: 85 gives 95, and both 90 and 95 give 100.
     */
    private final int addStep(int value) {
        int result;
        boolean canAdd;
        if (value + this.step < this.maxValue) {
            result = value + this.step;
            canAdd = true;
        } else {
            result = this.maxValue;
            canAdd = false;
        }

        // Passing canAdd twice means that with room left the minus button is enabled and tinted,
        // while at the max the add button is disabled and greyed; subtractStep re-enables it.
        this.updateButtons(canAdd, canAdd);
        return result;
    }

    private final void initViews() {
        // The layout must be inflated into this frame before any findCachedView call, or the
        // lookups find nothing.
        inflate(this.getContext(), R.layout.quantity_view, this);
        ((ImageView) this.findCachedView(ViewIds.minus_button)).setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                QuantityView.changeQuantity(QuantityView.this, true);
            }
        });
        ((ImageView) this.findCachedView(ViewIds.add_button)).setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                QuantityView.changeQuantity(QuantityView.this, false);
            }
        });
        this.setupState();
    }

    // isMinus selects the minus button, otherwise the add button is updated.
    private final void updateButtons(boolean enableButton, boolean isMinus) {
        // Picks the configured color resource or the disabled color, then resolves it to a color
        // value for the tint.
        int resourceId = enableButton ? this.enabledColor : R.color.colorDisabled;
        int color = ContextCompat.getColor(this.getContext(), resourceId);
        int id;
        if (isMinus) {
            id = ViewIds.minus_button;
        } else {
            id = ViewIds.add_button;
        }

        ImageView button = (ImageView) this.findCachedView(id);
        button.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        button = (ImageView) this.findCachedView(id);
        button.setEnabled(enableButton);
    }

    /**
     * Values are read by position from the styled attribute array. Without an attribute set, the
     * same defaults are assigned directly: range 0 to 100, start 0, step 10, black colors,
     * editable.
     */
    private final void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            final int attributesResourceId = 0;
            Resources.Theme theme = context.getTheme();
            int[] attributeIds;
            attributeIds = Styleables.QuantityView;
            TypedArray typedArray = theme.obtainStyledAttributes(attrs, attributeIds, defStyle, attributesResourceId);
            this.minValue = typedArray.getInteger(5, 0);
            this.maxValue = typedArray.getInteger(4, 100);
            this.initialValue = typedArray.getInteger(7, 0);
            this.step = typedArray.getInteger(2, 10);
            this.enabledColor = typedArray.getResourceId(0, R.color.black);
            this.textColor = typedArray.getResourceId(1, R.color.black);
            typedArray.getResourceId(6, R.drawable.background_rectangle);
            this.editable = typedArray.getBoolean(3, true);
            return;
        }

        this.minValue = 0;
        this.maxValue = 100;
        this.initialValue = 0;
        this.step = 10;
        this.enabledColor = R.color.black;
        this.textColor = R.color.black;
        this.editable = true;
    }

    /**
     * Tints the buttons and the field background only when the configured button color differs
     * from black, and sets the text color only when it differs from black; with the defaults, the
     * layout's own colors remain.
     */
    private final void applyColors(boolean minusEnabled, boolean plusEnabled) {
        int buttonDisabledColor = ContextCompat.getColor(this.getContext(), R.color.colorDisabled);
        int buttonColor = ContextCompat.getColor(this.getContext(), this.enabledColor);
        int defaultColor = ContextCompat.getColor(this.getContext(), R.color.black);
        int middleTextColor = defaultColor;
        if (buttonColor != defaultColor) {
            ImageView plusButton = (ImageView) this.findCachedView(ViewIds.add_button);
            plusButton.getDrawable().setColorFilter(plusEnabled ? buttonColor : buttonDisabledColor, PorterDuff.Mode.SRC_ATOP);
            EditText quantityText = (TextInputEditText) this.findCachedView(ViewIds.quantity_txt_view);
            quantityText.getBackground().setColorFilter(buttonColor, PorterDuff.Mode.SRC_ATOP);
            ImageView minusButton = (ImageView) this.findCachedView(ViewIds.minus_button);
            minusButton.getDrawable().setColorFilter(minusEnabled ? buttonColor : buttonDisabledColor, PorterDuff.Mode.SRC_ATOP);
        }

        int textColor = ContextCompat.getColor(this.getContext(), this.textColor);
        if (textColor != middleTextColor) {
            EditText quantityText = (TextInputEditText) this.findCachedView(ViewIds.quantity_txt_view);
            quantityText.setTextColor(textColor);
        }

    }

    /**
     * Runs once, from initViews. The watcher is attached before the final setText, so the initial
     * text passes through it too; because that text equals quantity, no stepping happens, and the
     * listener is still null during construction.
     */
    private final void setupState() {
        boolean editable = this.editable;
        ImageView button = (ImageView) this.findCachedView(ViewIds.add_button);
        button.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_add_circular));
        button = (ImageView) this.findCachedView(ViewIds.minus_button);
        button.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_minus_circular));
        TextInputEditText quantityInput = (TextInputEditText) this.findCachedView(ViewIds.quantity_txt_view);
        // When not focusable, the field cannot take typed input, so only the buttons change the
        // value.
        quantityInput.setFocusable(editable);
        quantityInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("AppDebug", "text changed  : " + s);
                int number = 0;
                if (s != null && s.length() != 0) {
                    try {
                        int parsed = Integer.parseInt(s.toString());
                        // A number out of range is replaced with its bound, and the watcher runs
                        // again on that text.
                        if (parsed > maxValue || parsed < minValue) {
                            // Example with max 100: typing 250 writes "100". This call returns, so
                            // the listener is notified once, from the nested call.
                            quantityInput.setText(String.valueOf(Math.max(minValue, Math.min(parsed, maxValue))));
                            return;
                        }
                        // Stepping here only refreshes the buttons in the direction of change;
                        // quantity is then overwritten with the typed number. A text that the
                        // buttons or setupState wrote holds the quantity already: their buttons stay.
                        if (parsed != QuantityView.readQuantity(QuantityView.this))
                            QuantityView.changeQuantityFromInput(QuantityView.this, parsed < QuantityView.readQuantity(QuantityView.this));
                        number = parsed;
                    } catch (Exception e) {
                        // For text that does not parse, such as digits beyond int range, the step
                        // only refreshes the buttons; number stays 0, so quantity is written as 0
                        // below.
                        QuantityView.changeQuantityFromInput(QuantityView.this, QuantityView.readQuantity(QuantityView.this) > 0);
                    }

                    QuantityView.writeQuantity(QuantityView.this, number);
                } else {
                    QuantityView.writeQuantity(QuantityView.this, number);
                    QuantityView.changeQuantityFromInput(QuantityView.this, QuantityView.readQuantity(QuantityView.this) > 0);
                }

                // Reached for every accepted text, including text written after button clicks, so
                // the listener learns of button changes through this watcher.
                QuantityChangeListener listener = QuantityView.readChangeListener(QuantityView.this);
                if (listener != null) {
                    listener.onQuantityChanged(QuantityView.readQuantity(QuantityView.this));
                }

            }

            public void afterTextChanged(Editable s) {
            }
        });
        // The initial value is clamped into the range, and the button states follow from where it
        // lands. Example with min 0, max 100 and initial 150: quantity becomes 100, minus is
        // enabled and add is disabled.
        if (this.initialValue <= this.minValue) {
            this.quantity = this.minValue;
            button = (ImageView) this.findCachedView(ViewIds.minus_button);
            button.setEnabled(false);
            button = (ImageView) this.findCachedView(ViewIds.add_button);
            button.setEnabled(true);
            this.applyColors(false, true);
        } else if (this.initialValue >= this.maxValue) {
            this.quantity = this.maxValue;
            button = (ImageView) this.findCachedView(ViewIds.minus_button);
            button.setEnabled(true);
            button = (ImageView) this.findCachedView(ViewIds.add_button);
            button.setEnabled(false);
            this.applyColors(true, false);
        } else {
            this.quantity = this.initialValue;
            button = (ImageView) this.findCachedView(ViewIds.minus_button);
            button.setEnabled(true);
            button = (ImageView) this.findCachedView(ViewIds.add_button);
            button.setEnabled(true);
            this.applyColors(true, true);
        }

        // Writing the text fires the watcher attached above.
        EditText quantityText = (TextInputEditText) this.findCachedView(ViewIds.quantity_txt_view);
        quantityText.setText(String.valueOf(this.quantity));
    }

    /**
     * Returns value minus step while the result stays strictly above minValue, otherwise minValue.
     * With min 0 and step 10: 25 gives 15 and enables add; 10 gives 0 and disables minus.
     */
    private final int subtractStep(int value) {
        int result;
        if (value - this.step > this.minValue) {
            result = value - this.step;

            this.updateButtons(true, false);
        } else {
            result = this.minValue;

            this.updateButtons(false, true);
        }

        return result;
    }

    /**
     * Button path: steps the quantity and writes it to the field, which re-enters the watcher;
     * there the parsed value equals quantity, so only the listener call follows.
     */
    private final void setQuantity(boolean subtraction) {
        this.quantity = subtraction ? this.subtractStep(quantity) : this.addStep(quantity);
        EditText quantityText = (TextInputEditText) this.findCachedView(ViewIds.quantity_txt_view);
        quantityText.setText(String.valueOf(this.quantity));
    }

    /**
     * Text path: steps quantity for its button side effects without touching the field, so it
     * cannot re-trigger the watcher that calls it.
     */
    private final void setQuantityWithInput(boolean subtraction) {
        this.quantity = (subtraction ? this.subtractStep(quantity) : this.addStep(quantity));
    }

    /**
     * Looks up each id once and serves later calls from the map, which is created on first use.
     */
    public View findCachedView(int id){
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    /**
     * Holds a single listener; a later call replaces it, and null stops notifications.
     */
    public final void setOnQuantityChange(QuantityChangeListener onQuantityChange) {
        this.changeListener = onQuantityChange;
    }

    public interface QuantityChangeListener {
        /**
         * The int quantity is widened to long when reported.
         */
        void onQuantityChanged(long quantity);
    }
}
