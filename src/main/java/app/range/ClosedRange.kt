/*
 * Declares an inclusive range; its helpers test membership between the bounds and emptiness when
 * start exceeds the end.
 */
package app.range

interface ClosedRange<T : Comparable<T>> {
    val start: T
    val endInclusive: T

    object ClosedRangeHelper {
        fun <T: Comparable<T>> contains(range: ClosedRange<T>, value: T): Boolean =
            value >= range.start && value <= range.endInclusive

        fun <T: Comparable<T>> isEmpty(range: ClosedRange<T>): Boolean =
            range.start > range.endInclusive
    }
}
