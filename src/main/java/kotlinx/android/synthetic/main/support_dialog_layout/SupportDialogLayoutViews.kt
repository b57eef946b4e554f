// The view accessor of layout support_dialog_layout that MainActivity reads (kotlinx.android.synthetic
// has no compiler plugin here): found by id in the Dialog that shows the layout.
package kotlinx.android.synthetic.main.support_dialog_layout

import android.app.Dialog
import android.widget.Button
import com.raldario.topiliV02.R

val Dialog.buttonOk: Button get() = findViewById(R.id.buttonOk)
