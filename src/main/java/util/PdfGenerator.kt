/*
 * Renders views into a PDF file and hands a PDF file to the system print service. createPdf draws
 * each view onto its own page and returns the file path, which printPdf and ShareHelper.share take
 * as input. printPdf streams that finished file to the printer as it is. Each view therefore has
 * to be at least measured before createPdf runs, since its size becomes the page size.
 */
package util

import android.app.Activity
import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.view.View
import com.blankj.utilcode.util.Utils
import com.vallelia.wrongbook.bean.PageBean
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object PdfGenerator {

    /**
     * One PDF page per view, at the view's laid-out size. A saved PDF goes to files/pdf, one made
     * for printing or sharing to cache/pdf; the name is the sheet title, or the time if it has none.
     */
    fun createPdf(pages: List<View>, forPrint: Boolean, page: PageBean): String {
        val app = Utils.getApp()
        val dir = File(if (forPrint) app.cacheDir else app.filesDir, "pdf").apply { mkdirs() }
        // Slashes become underscores so a title cannot point into a subdirectory; a second PDF
        // with the same name overwrites the first.
        val name = (page.pageTitle ?: System.currentTimeMillis().toString()).replace('/', '_')
        val file = File(dir, "$name.pdf")
        val document = PdfDocument()
        pages.forEachIndexed { index, view ->
            // A view that was only measured, never laid out, is laid out at its measured size.
            if (view.width == 0) view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            // Page size in points equals the view's size in pixels; page numbers start at 1.
            val pdfPage = document.startPage(
                PdfDocument.PageInfo.Builder(view.width, view.height, index + 1).create()
            )
            view.draw(pdfPage.canvas)
            document.finishPage(pdfPage)
        }
        // writeTo has to come before close, since a closed document can no longer be written.
        FileOutputStream(file).use { document.writeTo(it) }
        document.close()
        return file.absolutePath
    }

    fun printPdf(activity: Activity, path: String) {
        val file = File(path)
        val adapter = object : PrintDocumentAdapter() {
            override fun onLayout(
                oldAttributes: PrintAttributes?, newAttributes: PrintAttributes,
                cancellationSignal: CancellationSignal?, callback: LayoutResultCallback, extras: Bundle?
            ) {
                // true reports the content as changed, so the print framework asks onWrite for it.
                callback.onLayoutFinished(
                    PrintDocumentInfo.Builder(file.name)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true
                )
            }

            override fun onWrite(
                pages: Array<out PageRange>?, destination: ParcelFileDescriptor,
                cancellationSignal: CancellationSignal?, callback: WriteResultCallback
            ) {
                // Copies the whole file whatever ranges were asked for, which is why ALL_PAGES is
                // reported.
                FileInputStream(file).use { input ->
                    FileOutputStream(destination.fileDescriptor).use { input.copyTo(it) }
                }
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        }
        // runOnUiThread lets printPdf be called from a worker thread too.
        activity.runOnUiThread {
            (activity.getSystemService(Context.PRINT_SERVICE) as PrintManager).print(file.name, adapter, null)
        }
    }
}
