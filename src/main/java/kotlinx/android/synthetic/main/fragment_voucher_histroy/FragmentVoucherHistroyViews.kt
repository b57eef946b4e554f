// The view accessors of layout fragment_voucher_histroy that VoucherHistoryFragment reads: each finds
// its view by id in the Fragment's view.
package kotlinx.android.synthetic.main.fragment_voucher_histroy

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldario.topiliV02.R

val Fragment.history_voucher_recycler_view: RecyclerView get() = view!!.findViewById(R.id.history_voucher_recycler_view)
val Fragment.swipe_refresh_layout: SwipeRefreshLayout get() = view!!.findViewById(R.id.swipe_refresh_layout)
