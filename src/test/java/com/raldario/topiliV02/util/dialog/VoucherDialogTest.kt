package com.raldario.topiliV02.util.dialog

import android.Manifest
import android.os.Looper
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.model.VoucherEntity
import com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Job C4: two vouchers checked with check_all_vouchers, then print_btn (storage permission granted
 * beforehand): the PDF written for printing holds both codes.
 */
@RunWith(RobolectricTestRunner::class)
class VoucherDialogTest {

    private fun voucher(id: Int, code: String, serial: String) = VoucherItemForDialog(
        Gson().fromJson(
            """{"idVoucher":$id,"rechargeCode":"$code","serialNumber":"$serial","expirationDate":"31-12-2026","montant":500}""",
            VoucherEntity::class.java
        )
    )

    @Test
    fun printWritesThePdfOfTheCheckedVouchers() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val dialog = VoucherDialog(
            activity,
            listOf(voucher(1, "1111222233334444", "SR-1"), voucher(2, "5555666677778888", "SR-2")),
            "Mobilis 500", null, null
        ) {}
        dialog.show()
        dialog.findViewById<CheckBox>(ViewIds.check_all_vouchers).isChecked = true
        shadowOf(Looper.getMainLooper()).idle()

        dialog.findViewById<MaterialButton>(ViewIds.print_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val pdf = File(activity.filesDir, "voucher.pdf")
        assertTrue("no PDF at $pdf", pdf.exists())
        val reader = PdfReader(pdf.path)
        val text = (1..reader.numberOfPages).joinToString("\n") { PdfTextExtractor.getTextFromPage(reader, it) }
        reader.close()
        // The codes are printed in groups of four.
        val digits = text.replace(Regex("\\s+"), "")
        assertTrue(text, digits.contains("1111222233334444"))
        assertTrue(text, digits.contains("5555666677778888"))
    }
}
