/*
 * DateSnapshot is an immutable month/day/year value with ordering, value equality and conversion
 * back to a Calendar.
 */
package calendar

import androidx.annotation.CheckResult
import java.util.Calendar
import java.util.Locale

class DateSnapshot(val month: Int, val day: Int, val year: Int) {

    @CheckResult
    fun toCalendar(): Calendar {
        // Only the three date values are assigned, so the time-of-day fields keep the values of
        // the instance created now.
        return Calendar.getInstance(Locale.getDefault()).apply {
            year = this@DateSnapshot.year
            month = this@DateSnapshot.month
            dayOfMonth = this@DateSnapshot.day
        }
    }

    /**
     * Compares by year, then month, then day. For month 3/day 10 against month 5/day 1 in the same
     * year, the month check returns -1. Any pair that is neither equal nor earlier returns 1.
     */
    operator fun compareTo(other: DateSnapshot): Int {
        if (month == other.month && year == other.year && day == other.day) {
            return 0
        }
        if (year < other.year) {
            return -1
        }
        if (year == other.year && month < other.month) {
            return -1
        }
        return if (year == other.year && month == other.month && day < other.day) {
            -1
        } else 1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateSnapshot) return false
        return (month == other.month
                && day == other.day
                && year == other.year)
    }

    /**
     * The hash uses the same three fields as equals, so equal snapshots hash alike.
     */
    override fun hashCode(): Int {
        var result = month
        result = 31 * result + day
        result = 31 * result + year
        return result
    }

    override fun toString(): String {
        return "DateSnapshot(month=$month, day=$day, year=$year)"
    }
}
