// The view accessors of layout fragment_payment that PaymentFragment reads: each finds its view by id
// in the Fragment's view.
package kotlinx.android.synthetic.main.fragment_payment

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldario.topiliV02.R

val Fragment.payment_recyclerView: RecyclerView get() = view!!.findViewById(R.id.payment_recyclerView)
val Fragment.nothing_img: ConstraintLayout get() = view!!.findViewById(R.id.nothing_img)
val Fragment.swipe_refresh_layout: SwipeRefreshLayout get() = view!!.findViewById(R.id.swipe_refresh_layout)
