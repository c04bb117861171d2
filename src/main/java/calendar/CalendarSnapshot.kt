package calendar

import androidx.annotation.CheckResult
import java.util.Calendar

/**
 * Returns a snapshot of this instance.
 */
@CheckResult
fun Calendar.snapshot(): DateSnapshot {
    // Copies the values, so later changes to the calendar do not affect the snapshot.
    val month = month
    val day = dayOfMonth
    val year = year
    return DateSnapshot(month, day, year)
}
