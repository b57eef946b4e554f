// The view accessors of layout fragment_voucher that VoucherFragment reads (kotlinx.android.synthetic has
// no compiler plugin here): each finds its view by id in the Fragment's view.
package kotlinx.android.synthetic.main.fragment_voucher

import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.raldario.topiliV02.R
import com.raldario.topiliV02.util.quantityView.QuantityView

/**
 * Each accessor reads the Fragment's view with !!. A read before onCreateView has returned a view,
 * or after onDestroyView, throws NullPointerException, so callbacks that outlive the view must not
 * touch these.
 */
val Fragment.focus_edit_text: EditText get() = view!!.findViewById(R.id.focus_edit_text)
/**
 * Every read searches the Fragment's view tree again; nothing is cached, so after the view is
 * recreated each accessor returns the new view.
 */
val Fragment.logo_view_pager: ViewPager get() = view!!.findViewById(R.id.logo_view_pager)
val Fragment.previous_btn: MaterialButton get() = view!!.findViewById(R.id.previous_btn)
val Fragment.next_btn: MaterialButton get() = view!!.findViewById(R.id.next_btn)
val Fragment.dots_layout: LinearLayout get() = view!!.findViewById(R.id.dots_layout)
val Fragment.product_layout: TextInputLayout get() = view!!.findViewById(R.id.product_layout)
val Fragment.product_txt_view: TextInputEditText get() = view!!.findViewById(R.id.product_txt_view)
val Fragment.quantity_view: QuantityView get() = view!!.findViewById(R.id.quantity_view)
val Fragment.send_btn: MaterialButton get() = view!!.findViewById(R.id.send_btn)
