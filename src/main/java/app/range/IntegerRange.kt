/*
 * Adapts an IntProgression of step 1 to the closed-range interface, mapping start and end to first
 * and last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.range

class IntegerRange(
    start: Int,
    endInclusive: Int
) : IntProgression(start, endInclusive, 1),
    ClosedRange<Int> {

    override val start: Int
        get() = first

    override val endInclusive: Int
        get() = last

    fun contains(value: Int): Boolean = value in first..last

    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal and hash to -1, e.g. 1..0 equals 5..2.
     */
    override fun equals(other: Any?): Boolean {
        return other is IntegerRange &&
                (isEmpty() && other.isEmpty()
                        || first == other.first && last == other.last)
    }

    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"
    
    companion object {
        /**
         * Empty because first, 1, exceeds last, 0.
         */
        val Empty: IntegerRange = IntegerRange(1, 0)
    }
}
