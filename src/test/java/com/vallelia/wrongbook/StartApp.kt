/*
 * Launches the app once, waits the configured number of seconds on the simulated clock, then
 * prints the top activity's class and the texts of its window and of any dialogs. It then draws
 * the activity's decor view, with each dialog centred over it, into one bitmap and writes that
 * bitmap as a PNG. NATIVE graphics mode is what makes the drawing produce real pixels.
 */
package com.vallelia.wrongbook

import android.graphics.Bitmap
import android.graphics.Canvas
import com.vallelia.wrongbook.support.Host
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: launches the app in its host as Android would, waits as a person
 * would (-Dstart.seconds, default 3) and prints what the screen shows, with a PNG of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val host = Host().launch()
        // The property is in seconds; -Dstart.seconds=5 gives 5000 ms.
        host.idle(1000L * (System.getProperty("start.seconds") ?: "3").toLong())
        println("== resumed activity: ${host.top.javaClass.name}")
        println("== screen texts: ${Host.textsOf(host.top.window.decorView)}")
        host.dialogs.forEach { println("== dialog texts: ${it.window?.decorView?.let(Host::textsOf)}") }
        val decor = host.top.window.decorView
        // Width and height are raised to at least 1 because createBitmap rejects zero sizes, which
        // a view that is not laid out has.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        host.dialogs.mapNotNull { it.window?.decorView }.forEach {
            canvas.save()
            // Offsets are half the size difference: a 1080-wide decor and an 880-wide dialog give
            // 100.
            canvas.translate((decor.width - it.width) / 2f, (decor.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        // The relative path resolves against the working directory.
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
    }
}
