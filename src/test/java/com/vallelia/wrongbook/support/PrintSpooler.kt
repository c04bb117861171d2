/*
 * Captures print requests instead of printing: each call to print only records its job name in a
 * shared list and returns null, so no adapter callbacks run.
 */
package com.vallelia.wrongbook.support

import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The print service Robolectric lacks (in effect for every run, robolectric.properties): records
 * the names of the jobs handed to the PrintManager.
 */
@Implements(PrintManager::class)
class PrintSpooler {
    companion object {
        /**
         * Never cleared here, so tests must clear it themselves.
         */
        val jobs = mutableListOf<String>()
    }

    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        jobs += name
        return null
    }
}
