/*
 * Shows a non-cancellable dialog that lists top-up vouchers with checkboxes and lets the user
 * share, copy or print the checked ones. The voucher list is handed to VoucherDetailAdapter, and
 * the tick state lives in each item's isCheck, which the adapter, the master checkbox and the
 * share and print actions all read. Printing goes print button → Dexter storage permission check →
 * onPermissionGranted → writePdf, which writes one PDF into the app files directory →
 * printVoucher, which hands that same file to PrintManager. The adapter reports back through
 * handleMessage (copy a code) and onDeselected (untick the master box), and dismiss notifies two
 * callbacks before closing.
 */
package com.raldario.topiliV02.util.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.print.PrintAttributes
import android.print.PrintManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.raldario.topiliV02.R
import com.raldario.topiliV02.FilePrintAdapter
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.model.Placeholder
import com.raldario.topiliV02.model.ProductLogo
import com.raldario.topiliV02.ui.StateMessageHandler
import com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter.VoucherDetailAdapter
import com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog
import com.raldario.topiliV02.util.DismissListener

import com.itextpdf.text.PageSize
import com.itextpdf.text.Chunk
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Document
import com.itextpdf.text.Font
import com.itextpdf.text.Image
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfWriter

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The context must be an Activity: the dialog wraps it, and the print and permission code unwraps
 * one ContextWrapper layer and casts baseContext back to Activity. code is shown as the product
 * line and printed at the top of each voucher block.
 */
class VoucherDialog (context: Context, vouchers: List<VoucherItemForDialog>?, val code: String?, val dismissListener: DismissListener?,
                     val logo: ProductLogo?, val onDismiss: () -> Unit) : Dialog(context) ,
    StateMessageHandler, VoucherDetailAdapter.VoucherActionListener, PermissionListener {

    /**
     * The items are shared with the adapter, so setting isCheck here changes what the list shows
     * after a refresh.
     */
    val vouchers : List<VoucherItemForDialog>? = vouchers
    /**
     * Set in onCreate, so checkAll and the adapter callbacks work only after the dialog has been
     * created.
     */
    private lateinit var detailAdapter  : VoucherDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.voucher_dialog_layout)
        // Back presses and outside taps are ignored, so the dialog closes only through dismiss,
        // which fires both dismiss callbacks.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        logo?.let { BitmapFactory.decodeByteArray(it.bytes, 0, it.bytes.size) }

        detailAdapter = VoucherDetailAdapter(this,this)
        detailAdapter.submitList(vouchers)

        findViewById<ImageView>(ViewIds.share_img).setOnClickListener {
            // Only checked vouchers go into the shared text; with none checked an empty text is
            // still sent to the chooser.
            var text = ""
            vouchers?.forEach {
                if (it.isCheck)
                    text += "CR : " + it.voucher.code + "\n SR : " + it.voucher.serial + "\n"
            }

            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            }
            val shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.send_via))
            ContextCompat.startActivity(context, shareIntent, null)
        }


        findViewById<TextView>(ViewIds.product_txt_view).text = " : $code"
        // Counts every voucher in the list, not only the checked ones.
        findViewById<TextView>(ViewIds.quantity_txt_view).text = " : ${vouchers?.size.toString()}"
        findViewById<MaterialButton>(ViewIds.close_btn).setOnClickListener {
            dismiss()
        }
        findViewById<MaterialButton>(ViewIds.print_btn).setOnClickListener {
            // Dexter needs an Activity, so the dialog's wrapped context is unwrapped first; on a
            // grant the listener continues in onPermissionGranted.
            Dexter.withActivity((context as ContextWrapper).baseContext as Activity)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(this@VoucherDialog)
                .check()
        }
        findViewById<CheckBox>(ViewIds.check_all_vouchers).setOnCheckedChangeListener { _, isChecked ->
            // Unticked by onDeselected, it leaves the other vouchers as they are.
            if (isChecked || vouchers?.all { it.isCheck } == true) checkAll(isChecked)
        }
        findViewById<RecyclerView>(ViewIds.vouchers_recycler_view).apply {
            this.adapter = detailAdapter
            this.layoutManager = LinearLayoutManager(this.context)
        }

    }

    /**
     * Marks every item, then redraws through the adapter on the main dispatcher.
     */
    private fun checkAll(isChecked: Boolean) {
        vouchers?.forEach { it.isCheck = isChecked }
        CoroutineScope(Dispatchers.Main).launch {
            detailAdapter.refresh()
        }
    }

    /**
     * Writes to the path printVoucher later reads, so both must resolve voucherPdfPath on the same
     * base context.
     */
    private fun writePdf(filename: String) {
        if (File(filename).exists()) {
            File(filename).delete()
        }
        try {
            val baseFont = BaseFont.createFont("Helvetica", "Cp1252", false)
            val bigBold = Font(baseFont, 26f, 0, com.itextpdf.text.BaseColor.BLACK)
            // With no list it returns before any file is created, and nothing is printed.
            if (vouchers == null) {
                return
            }
            val document = Document()
            // Binds the document to the file stream, so everything added afterwards is written to
            // filename.
            PdfWriter.getInstance(document, FileOutputStream(filename))
            // Each checked voucher adds its own block: logo, print time, serial, expiry, product
            // code, recharge code, divider and value. Unchecked vouchers add nothing.
            vouchers.forEach { v: VoucherItemForDialog ->
                if (v.isCheck) {
                    // Whitespace is removed first so formatWithSeparator regroups the digits from
                    // scratch.
                    var code = v.voucher.code.replace(Regex("\\s+"),""
                    )
                    code = this.formatWithSeparator(code, " ")
                    val serial = v.voucher.serial
                    // A missing expiry prints as "/".
                    val expiryAsString =
                        if (v.voucher.expiry == null) "/" else SimpleDateFormat(
                            "dd-M-yyyy HH:mm:ss",
                            Locale.FRENCH
                        ).format(v.voucher.expiry)
                            .toString()
                    val operator: Placeholder? = v.voucher.operator
                    document.open()
                    document.setPageSize(PageSize.A4)
                    document.addCreationDate()
                    document.addAuthor("RALDARIO")
                    document.addCreator("RALDARIO")
                    this.addLogoImage(document, R.drawable.topili_text, 1)
                    this.addLabeledRow(
                        document,
                        "Date : ",
                        SimpleDateFormat(
                            "dd-M-yyyy HH:mm:ss",
                            Locale.FRENCH
                        ).format(Date()).toString(),
                        bigBold,
                        bigBold
                    )
                    this.addLabeledRow(document, "N° de Série : ", serial, bigBold, bigBold)
                    this.addLabeledRow(
                        document,
                        "Expire le : ",
                        expiryAsString,
                        bigBold,
                        bigBold
                    )
                    // style 1 is bold, 0 is normal
                    val bigBold1 = Font(baseFont, 40f, 1, com.itextpdf.text.BaseColor.BLACK)
                    val codeM = Font(baseFont, 24f, 0, com.itextpdf.text.BaseColor.BLACK)
                    // The font shrinks for long codes. Sixteen digits become "1234 5678 9012
                    // 3456", 19 characters, and get 50pt; twenty digits gain four spaces, 24
                    // characters, and get 36pt.
                    val codeL: Font = if (code.length > 20) Font(
                        baseFont,
                        36f,
                        1,
                        com.itextpdf.text.BaseColor.BLACK
                    ) else Font(
                        baseFont,
                        50f,
                        1,
                        com.itextpdf.text.BaseColor.BLACK
                    )
                    this.addTextLine(document, this.code!!, 1, bigBold1)
                    this.addTextLine(
                        document,
                        "----------------CODE DE RECHARGE----------------",
                        1,
                        codeM
                    )
                    this.addTextLine(document, code, 1, codeL)
                    this.addTextLine(
                        document,
                        "-----------------------------------------------------------------",
                        1,
                        codeM
                    )
                    this.addDivider(document)
                    val forfaitText = "VALEUR : " + operator!!.label.uppercase(
                        Locale.getDefault()
                    )
                    this.addTextLine(document, forfaitText, 1, bigBold)
                } //v.isCheck
            }
            Toast.makeText(context, "Success", Toast.LENGTH_LONG).show()
            // Closing finishes the PDF file before printVoucher passes the same path to the print
            // adapter.
            document.close()
            this.printVoucher()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        }
    }

    /**
     * Any exception while starting the print job is swallowed, so a failure leaves no message for
     * the user.
     */
    private fun printVoucher() {
        val pm = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        try {
            val baseContext = (context as ContextWrapper).baseContext
            val path : String = voucherPdfPath(baseContext)
            pm.print(
                "Document", FilePrintAdapter(
                    baseContext,
                    path
                ),
                PrintAttributes.Builder().build()
            )
        } catch (e: java.lang.Exception) {
        }
    }

    private fun voucherPdfPath(context: Context): String {
        // The file sits in internal files storage and is overwritten on every print.
        return File(context.filesDir, "voucher.pdf").path
    }


    /**
     * An align of 1 centres the paragraph, and every call in this file passes 1.
     */
    private fun addTextLine(document: Document, text: String?, align: Int, font: Font?) {
        val chunk = Chunk(text, font)
        val paragraph = Paragraph(chunk)
        paragraph.setAlignment(align)
        document.add(paragraph)
    }

    private fun addLabeledRow(
        document: Document,
        label: String?,
        value: String?,
        labelFont: Font?,
        valueFont: Font?
    ) {
        val labelChunk = Chunk(label, labelFont)
        val valueChunk = Chunk(value, valueFont)
        val paragraph = Paragraph(labelChunk)
        // The position-mark chunk pushes the value to the right edge while the label stays at the
        // left.
        paragraph.add(Chunk(com.itextpdf.text.pdf.draw.VerticalPositionMark()))
        paragraph.add(valueChunk)
        document.add(paragraph)
    }

    private fun addDivider(document: Document) {
        val line = com.itextpdf.text.pdf.draw.LineSeparator()
        // Black with alpha 68 gives a faint, translucent rule, padded by an empty paragraph above
        // and below.
        line.setLineColor(com.itextpdf.text.BaseColor(0, 0, 0, 68))
        addBlankLine(document)
        document.add(Chunk(line))
        addBlankLine(document)
    }

    private fun addBlankLine(document: Document) {
        document.add(Paragraph(""))
    }

    /**
     * Renders the drawable into a fixed 300x70 bitmap and embeds it as a full-quality JPEG. JPEG
     * has no alpha, so the rendered logo is embedded fully opaque.
     */
    private fun addLogoImage(document: Document, drawableId: Int, align: Int) {
        val logoDrawable: Drawable? = ContextCompat.getDrawable(context, drawableId)
        val bmp = Bitmap.createBitmap(300, 70, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        logoDrawable!!.setBounds(0, 0, canvas.width, canvas.height)
        logoDrawable.draw(canvas)
        val stream = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val bytes = stream.toByteArray()
        val logoImage = Image.getInstance(bytes)
        logoImage.setAlignment(align)
        document.add(logoImage)
    }

    fun getAppDirectory(context: Context): String {
        val separator = File.separator
        val sDir =
            File(Environment.getExternalStorageDirectory().toString() + separator + context.resources.getString(R.string.app_name) + separator)
        if (!sDir.exists()) {
            sDir.mkdir()
        }
        return sDir.path + separator
    }

    // Drops the part from the last ',' or '.' on and leading zeros, then groups the digits by four from the right.
    fun formatWithSeparator(input: String, symbol: String): String {
        val delimiter = charArrayOf(',', '.')
        var decimalPart = ""

        // The scan keeps the suffix beginning at the first occurrence of the last delimiter
        // character it meets. For "1.2,3" that is ",3", and for "1.2.3" it is ".2.3".
        for (ch in input.toCharArray()) {
            for (t in 0..1) {
                if (ch == delimiter[t]) {
                    decimalPart = input.substring(input.indexOf(ch))
                    break
                }
            }
        }
        var temp = input.replace(decimalPart, "")
        // Only leading zeros are stripped, so "0012" becomes "12".
        temp = "^0+".toRegex().replaceFirst(temp, "")
        val sb = StringBuilder()
        var i = temp.length - 1
        while (i >= 0) {
            // temp.length - i counts the characters from i to the end, so a separator goes before
            // every fourth digit from the right, but never before the first. "123456789" becomes
            // "1 2345 6789".
            if ((temp.length - i) % 4 == 0 && i != 0) {
                sb.insert(0, symbol + temp[i])
            } else {
                sb.insert(0, temp[i])
            }
            i--
        }
        // The suffix is appended back unless it is the delimiter alone. "0012.50" yields "12.50",
        // while "12." yields "12".
        return sb.toString() + if (decimalPart.length != 1) decimalPart else ""
    }

    /**
     * Copies the voucher code to the clipboard for any messageType; items of other types are
     * ignored.
     */
    override fun handleMessage(messageType: Int, item: Any) {
        if (item is VoucherItemForDialog) {
            val clipboard: ClipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText("voucher", item.voucher.code)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, context.getString(R.string.text_copied), Toast.LENGTH_SHORT)
                .show()
        }

    }

    override fun onDeselected() {
        // Unticking a ticked box fires the listener set on it in onCreate, which keeps the other
        // vouchers checked because this one no longer is.
        findViewById<CheckBox>(ViewIds.check_all_vouchers).isChecked = false
    }

    /**
     * The constructor callback runs first, then the optional listener, then the real dismissal;
     * the close button also routes through here.
     */
    override fun dismiss() {
       onDismiss()
        dismissListener?.onDismissed()
        super.dismiss()
    }

    /**
     * This is the only route into writePdf. Denial and rationale requests do nothing, so the print
     * button then has no visible effect.
     */
    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        val baseContext = (context as ContextWrapper).baseContext
        writePdf(voucherPdfPath(baseContext))
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest,
        token: PermissionToken?
    ) {
    }

}
