/*
 * Tests VoucherDialog's selection and printing on a bare themed AppCompatActivity. The first test
 * ticks every voucher, presses print and reads back the PDF written to filesDir. It also checks
 * that FilePrintAdapter copies that file byte for byte on each of two writes. The second test lays
 * out the list, then unticks one row's checkbox and re-ticks it through its card. It checks the
 * select-all box and each item's isCheck after every step.
 */
package com.raldario.topiliV02.util.dialog

import android.Manifest
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.raldario.topiliV02.FilePrintAdapter
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.model.VoucherEntity
import com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Job C4: two vouchers checked with check_all_vouchers, then print_btn (storage permission granted
 * beforehand): the PDF written for printing holds both codes, and the print adapter hands it over
 * at each write. Unticking one voucher keeps the others, and a card tap ticks its checkbox.
 */
@RunWith(RobolectricTestRunner::class)
class VoucherDialogTest {

    /**
     * Gson fills a VoucherEntity from JSON. Only the id, code and serial vary; the expiry date and
     * amount are the same for every voucher.
     */
    private fun voucher(id: Int, code: String, serial: String) = VoucherItemForDialog(
        Gson().fromJson(
            """{"idVoucher":$id,"rechargeCode":"$code","serialNumber":"$serial","expirationDate":"31-12-2026","montant":500}""",
            VoucherEntity::class.java
        )
    )

    /**
     * The theme is set before setup so that views inflated later resolve its attributes.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(R.style.AppTheme)
    }.setup().get()

    /**
     * Product label "Mobilis 500", both nullable arguments null, and a callback that does nothing.
     */
    private fun dialog(vararg vouchers: VoucherItemForDialog) = VoucherDialog(activity, vouchers.toList(), "Mobilis 500", null, null) {}

    @Test
    fun printWritesThePdfOfTheCheckedVouchers() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val dialog = dialog(voucher(1, "1111222233334444", "SR-1"), voucher(2, "5555666677778888", "SR-2"))
        dialog.show()
        // Sets the state directly instead of clicking, so the dialog must react to the checked
        // change itself.
        dialog.findViewById<CheckBox>(ViewIds.check_all_vouchers).isChecked = true
        shadowOf(Looper.getMainLooper()).idle()

        dialog.findViewById<MaterialButton>(ViewIds.print_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Printing is expected to leave the document at filesDir/voucher.pdf.
        val pdf = File(activity.filesDir, "voucher.pdf")
        assertTrue("no PDF at $pdf", pdf.exists())
        val reader = PdfReader(pdf.path)
        val text = (1..reader.numberOfPages).joinToString("\n") { PdfTextExtractor.getTextFromPage(reader, it) }
        reader.close()
        // The codes are printed in groups of four.
        val digits = text.replace(Regex("\\s+"), "")
        // Whitespace is stripped first, because the codes are printed in groups of four.
        assertTrue(text, digits.contains("1111222233334444"))
        assertTrue(text, digits.contains("5555666677778888"))

        // The print framework writes the document more than once (preview, then print).
        val bytes = pdf.readBytes()
        val adapter = FilePrintAdapter(activity, pdf.path)
        // Two writes stand in for preview then print. Each copy must equal the whole file, so a
        // second write gets the full document too.
        repeat(2) {
            val copy = File(activity.cacheDir, "print$it.pdf")
            ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY).use { descriptor ->
                adapter.onWrite(arrayOf(PageRange.ALL_PAGES), descriptor, CancellationSignal(), null)
            }
            assertArrayEquals(bytes, copy.readBytes())
        }
    }

    @Test
    fun untickingOneVoucherKeepsTheOthersAndACardTapTicksIt() {
        val vouchers = arrayOf(voucher(1, "1111", "SR-1"), voucher(2, "2222", "SR-2"), voucher(3, "3333", "SR-3"))
        val dialog = dialog(*vouchers)
        dialog.show()
        val all = dialog.findViewById<CheckBox>(ViewIds.check_all_vouchers)
        all.performClick()
        // idleFor advances the clock so the list lays out and position 0 gets a view holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))   // a frame: the list is laid out
        val list = dialog.findViewById<RecyclerView>(ViewIds.vouchers_recycler_view)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val box = row.findViewById<CheckBox>(ViewIds.check_box)

        box.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Unticking one row clears select-all but leaves the other two vouchers ticked.
        assertEquals(false, all.isChecked)
        assertEquals(listOf(false, true, true), vouchers.map { it.isCheck })
        assertFalse(box.isChecked)

        // A tap on the card toggles the same voucher back to ticked.
        row.findViewById<View>(ViewIds.voucher_card_view).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(listOf(true, true, true), vouchers.map { it.isCheck })
        assertTrue(box.isChecked)
    }
}
