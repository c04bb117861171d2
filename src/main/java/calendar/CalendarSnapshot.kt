package calendar

import androidx.annotation.CheckResult
import java.util.Calendar

/**
 * Returns a snapshot of this instance.
 */
@CheckResult
fun Calendar.snapshot(): DateSnapshot {
    // Copies the values, so later changes to the calendar do not affect the snapshot.
    return DateSnapshot(month, dayOfMonth, year)
}
