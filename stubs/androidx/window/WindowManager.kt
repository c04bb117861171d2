// Stand-in for androidx.window.WindowManager of the pre-1.0 androidx.window alphas (no served release
// has it): hands on to androidx.window 1.0.0's WindowMetricsCalculator. The context must be an Activity.
package androidx.window

import android.app.Activity
import android.content.Context
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator

class WindowManager(private val context: Context) {
    val currentWindowMetrics: WindowMetrics
        get() = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context as Activity)
}
