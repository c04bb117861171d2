/*
 * Lets tests create, draw and write PdfDocuments without the native PDF library: startPage hands
 * back a real Page that draws on a bitmap of the PageInfo's size and becomes the document's
 * current page, and writeTo emits a bare PDF built from the finished pages.
 */
package com.vallelia.wrongbook.support

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import java.io.OutputStream

/**
 * The native PDF writer Robolectric lacks (in effect for every run, robolectric.properties): pages
 * draw on a bitmap canvas, and writing gives one /Page object per finished page.
 */
@Implements(PdfDocument::class)
class PdfWriter {
    @RealObject
    lateinit var document: PdfDocument

    @Implementation
    protected fun nativeCreateDocument(): Long = 1

    @Implementation
    fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        val canvas = Canvas(Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888))
        // Page's constructor is not public, so it is called reflectively; setting mCurrentPage
        // lets the real finishPage accept this page.
        return PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
            .apply { isAccessible = true }.newInstance(canvas, info).also { ReflectionHelpers.setField(document, "mCurrentPage", it) }
    }

    @Implementation
    protected fun nativeWriteTo(handle: Long, out: OutputStream, chunk: ByteArray) {
        // Objects 1 and 2 are the catalog and page tree, so page i becomes object i + 3: two
        // finished pages give objects 3 and 4 and /Count 2.
        val pages = document.pages.mapIndexed { i, p -> "${i + 3} 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 ${p.pageWidth} ${p.pageHeight}]>> endobj\n" }
        out.write(("%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n2 0 obj <</Type /Pages /Count ${pages.size}>> endobj\n" +
            pages.joinToString("") + "trailer <</Root 1 0 R>>\n%%EOF\n").toByteArray())
    }
}
