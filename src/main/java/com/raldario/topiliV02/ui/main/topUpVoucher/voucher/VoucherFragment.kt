/*
 * Lets a vendor order vouchers by choosing an operator on a logo pager, picking one of that
 * operator's "Quantite" products in a dialog, setting a quantity and sending a VoucherCommand to
 * the view model. Paging sets selectedOperator and calls loadProductOptions, which rebuilds
 * productOptions and clears any earlier choice. The dialog sets lastIndex, which the send handler
 * uses as an index into the full product list. The fragment also watches the view model's loading
 * counter and state messages and hands them to MainActivity.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.voucher

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.raldario.topiliV02.R
import com.raldario.topiliV02.model.Product
import com.raldario.topiliV02.model.VendorAccount
import com.raldario.topiliV02.network.response.VoucherCommand
import com.raldario.topiliV02.state.ProductManager
import com.raldario.topiliV02.ui.BaseActivity
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.ui.main.topUpVoucher.voucher.state.VoucherState
import com.raldario.topiliV02.util.StateMessage
import kotlinx.android.synthetic.main.fragment_voucher.*
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import java.util.Date

class VoucherFragment : Fragment(R.layout.fragment_voucher), KodeinAware {

    override val kodein: Kodein by closestKodein()
    private val viewModel: VoucherViewModel by instance()
    private val productManager: ProductManager by instance()
    /**
     * Rebuilt on each renderDots call: one TextView per page dot.
     */
    private var dotViews: Array<TextView?>? = null

    /**
     * Names of the products shown in the dialog: only those of selectedOperator in category
     * "Quantite".
     */
    private var productOptions: ArrayList<CharSequence>? = null
    /**
     * Must equal the Product.nameOperator text for page 0, since the pager only sets this on page
     * change.
     */
    private var selectedOperator = "Algerie Telecom"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Gives focus_edit_text the focus first, so product_txt_view does not gain focus and open
        // the dialog at start-up.
        focus_edit_text.requestFocus()
        // Also clears the product field and disables send until a product is chosen.
        loadProductOptions()
        observeViewModel()
        setupLogoPager()
        renderDots(0)

        // Focus, a click on the field and a click on its layout all lead to the same dialog, or to
        // an error when the operator has no products.
        product_txt_view.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (productOptions.isNullOrEmpty()) {
                    showNoProductError()
                } else {
                    showOperatorDialog { index ->
                        if (index >= 0) {
                           product_txt_view.setText(productOptions!![index]) }
                    }
                }
            }
        }

        product_txt_view.setOnClickListener {
            if (productOptions.isNullOrEmpty()) {
                showNoProductError()
            } else {
                showOperatorDialog { index ->
                    if (index >= 0) {
                        product_txt_view.setText(productOptions!![index]) }
                }
            }
        }


        product_layout.setOnClickListener {
            if (productOptions.isNullOrEmpty()) {
                showNoProductError()
            } else {
                showOperatorDialog { index ->
                    if (index >= 0) {
                        product_txt_view.setText(productOptions!![index]) }
                }
            }
        }


        send_btn.setOnClickListener {
            // Sends only for a quantity above zero.
            if (quantity_view.quantity.toString().toInt() > 0) {
                val timeStamp = Date().time
                // Requires the host to be a BaseActivity whose session value is a VendorAccount,
                // or the cast or !! throws.
                val vendorAccount = (requireActivity() as BaseActivity).sessionManager.app.value!! as VendorAccount
                // The id joins the millisecond time and the vendor id as text, so time 1000 and
                // vendor 7 give "10007".
                val voucherCommand = VoucherCommand(
                    "${timeStamp}${vendorAccount.vendorId}",
                    quantity_view.quantity.toString(),
                    productManager.products.value!![lastIndex].idProduct.toString()
                )

                viewModel.onEvent(VoucherState.CommandVoucher(voucherCommand))
            }
        }
    }

    // Index of the chosen product in the full product list, -1 when nothing is chosen
    private var lastIndex = -1
    /**
     * The callback runs only after the positive button, because of waitForPositiveButton; it
     * stores the product's full-list index in lastIndex before the listener writes the name into
     * the field.
     */
    private fun showOperatorDialog(listener: (position: Int) -> Unit) {
        MaterialDialog(requireContext()).show {
            title(R.string.choose_an_option)
            listItemsSingleChoice(
                items = productOptions,
                initialSelection = 0,
                waitForPositiveButton = true
            ) { _, index, text ->
                lastIndex = indexOfProduct(text)
                if (index >= 0) {
                    listener(index)
                    send_btn.isEnabled = true
                }
                dismiss()
            }

            cornerRadius(literalDp = 4f)
            positiveButton(R.string.text_yes) { it.dismiss() }
            negativeButton(R.string.text_no) { it.dismiss() }
            getActionButton(WhichButton.NEGATIVE).updateTextColor(
                resources.getColor(
                    R.color.colorPrimaryDark
                )
            )
            getActionButton(WhichButton.POSITIVE).updateTextColor(
                resources.getColor(
                    R.color.colorPrimaryDark
                )
            )
            // Moves focus off the product field while the dialog shows, so that field must gain
            // focus again to reopen it.
            onShow {
                focus_edit_text.requestFocus()
            }
            // The dialog can only be closed with its buttons.
            cancelable(false)
        }
    }

    /**
     * Compares the chosen text with each productName and returns that product's position in the
     * full list, not in productOptions.
     */
    private fun indexOfProduct(name: CharSequence): Int {
        val list = productManager.products.value!!
        for (product: Product in list) {
            if (product.productName == name) {
                return list.indexOf(product)
            }
        }
        return 0
    }

    private fun loadProductOptions() {
        val list = productManager.products.value
        productOptions = ArrayList()
        product_txt_view.text = null
        lastIndex = -1
        // lastIndex was just set to -1, so send is always disabled here.
        send_btn.isEnabled = (lastIndex != -1)
        list?.run {
            forEach {
                if ((it.nameOperator == selectedOperator) && (it.categoryName == "Quantite")) {
                    productOptions!!.add(it.productName!!) }
            }
        }
    }

    /**
     * Four logos; their order must match the operator names in onPageSelected.
     */
    private fun setupLogoPager() {
        val images = arrayOf(
            R.drawable.ic_algerie_telecom,
            R.drawable.ic_ooredoo,
            R.drawable.ic_djezzy,
            R.drawable.ic_mobilis
        )

        with(logo_view_pager) {
            adapter = VoucherPagerAdapter(requireContext(), images)
            // The pager starts on page 0, so there is no previous page.
            previous_btn.isEnabled = false
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                // Turning the page rebuilds the dots, sets both arrows for the page ends, picks
                // that page's operator and reloads its products, which clears the product already
                // chosen.
                override fun onPageSelected(position: Int) {
                    renderDots(position)
                    next_btn.isEnabled = position != images.size - 1
                    previous_btn.isEnabled = position != 0
                    selectedOperator = (when (position) {
                        0 -> "Algerie Telecom"
                        1 -> "Ooredoo"
                        2 -> "Djezzy"
                        3 -> "Mobilis"
                        else -> selectedOperator
                    })

                    loadProductOptions()

                }
            })
        }

        // Each arrow moves one page and does nothing at either end.
        next_btn.setOnClickListener {
            getAdjacentPageIndex(1).let {
                if (it < images.size) logo_view_pager.currentItem = it }
        }

        previous_btn.setOnClickListener {
            getAdjacentPageIndex(-1).let { if (it >= 0) logo_view_pager.currentItem = it }
        }
    }

    private fun getAdjacentPageIndex(step: Int): Int {
        return logo_view_pager.currentItem + step
    }

    /**
     * Removes the old dots and adds four new ones. All dots take the page's inactive color and the
     * current dot takes its active color, so both color arrays need an entry for each page index
     * from 0 to 3.
     */
    private fun renderDots(position: Int) {
        dotViews = arrayOfNulls(4)
        val activeColors = resources.getIntArray(R.array.array_dot_active)
        val inactiveColors = resources.getIntArray(R.array.array_dot_inactive)

        dots_layout.removeAllViews()

        for (i in dotViews!!.indices) {
            dotViews!![i] = TextView(requireContext())
            dotViews!![i]?.text = Html.fromHtml("&#8226;")
            dotViews!![i]?.textSize = 35f
            dotViews!![i]?.setTextColor(inactiveColors[position])

            dots_layout.addView(dotViews!![i])
        }
        if (dotViews!!.isNotEmpty()) {
            dotViews!![position]?.setTextColor(activeColors[position])
        }
    }

    private fun showNoProductError() {
        (requireActivity() as MainActivity).showErrorMessage(getString(R.string.no_product_affected))
    }

    /**
     * Clears any pending state message so it is not delivered again to the observer of a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearStateMessageIfSet()
    }

    private fun observeViewModel() {

        // Ignores the counter value and shows progress from isLoading().
        viewModel.loadingCounter().observe(viewLifecycleOwner, {
            (activity as MainActivity).showProgress(viewModel.isLoading(), true)
        })

        viewModel.stateMessage().observe(
            viewLifecycleOwner,
            { stateMessage: StateMessage? ->
                stateMessage?.let {
                    (activity as MainActivity).handleUiState(it.response) {
                        // Clears the message once MainActivity has handled it, so it is not
                        // handled twice.
                        viewModel.clearStateMessage()
                    }
                }
            }
        )
    }
}
