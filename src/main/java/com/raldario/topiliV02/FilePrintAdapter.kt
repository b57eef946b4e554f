/*
 * Feeds an existing file to the Android print framework as one document with an unknown page
 * count, then removes that file when the print job ends. onLayout reports the document info.
 * onWrite copies the file's bytes into the descriptor the framework supplies, and it may run more
 * than once. onFinish deletes the file, so the file must stay in place until onFinish is called.
 */
package com.raldario.topiliV02

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class FilePrintAdapter(
    private val context: Context,
    private val path: String
) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        signal: CancellationSignal?,
        callback: LayoutResultCallback?,
        bundle: Bundle?
    ) {
        // A cancelled layout is reported, and no document info is produced.
        if (signal?.isCanceled == true) {
            callback?.onLayoutCancelled()
            return
        }
        val builder = PrintDocumentInfo.Builder("file name")
        builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
            .build()
        if (callback != null) {
            // The second argument says the layout changed whenever the new attributes differ from
            // the old ones, for example after a paper size change.
            callback.onLayoutFinished(builder.build(), !newAttributes?.equals(oldAttributes)!!)
        }

    }

    override fun onWrite(
        ranges: Array<PageRange>?,
        descriptor: ParcelFileDescriptor?,
        signal: CancellationSignal?,
        callback: WriteResultCallback?,

        ) {
        var input: InputStream? = null
        var output: OutputStream? = null
        try {
            input = FileInputStream(File(path))
            output = FileOutputStream(descriptor?.fileDescriptor)
            val buf = ByteArray(8 * 2048)
            var bytesRead: Int
            // Copies the file in chunks of 16384 bytes until read returns -1 at end of file or the
            // job is cancelled, so a cancel takes effect between chunks.
            while (input.read(buf).also { bytesRead = it } >= 0 && !signal!!.isCanceled) {
                output.write(buf, 0, bytesRead)
            }
            if (signal!!.isCanceled) {
                callback?.onWriteCancelled()
            } else{
                // Whatever ranges were requested, the result claims all pages, since the file is
                // sent whole.
                callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        } catch (e: Exception) {
            // Any exception, including a missing file, reports the write as failed with its
            // message.
            callback!!.onWriteFailed(e.message)
        } finally {
            try {
                input?.close()
                output?.close()
            } catch (e: IOException) {
                // failures while cleaning up are ignored
            }
        }
    }

    override fun onFinish() {
        try {
            val mContext: Context = (context as ContextWrapper).baseContext

            // The file at path is deleted once the print job is finished, so each onWrite
            // (preview, then print) still reads it.
            val file = File(path)
            file.delete()

            // If the plain delete left the file, the canonical path is tried next, then the app's
            // private files directory by the bare file name.
            if (file.exists()) {
                file.canonicalFile.delete()
                if (file.exists()) {
                    mContext.applicationContext.deleteFile(file.name)
                }
            }

        } catch (e: IOException) {
            // failures while cleaning up are ignored
        }
    }

}
