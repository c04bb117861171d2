package app.range

import app.range.b_2

class IntegerRange(
    start: Int,
    endInclusive: Int
) : b_2(start, endInclusive, 1),
    ClosedRange<Int> {

    override val start: Int
        get() = a()

    override val endInclusive: Int
        get() = b()

    fun contains(value: Int): Boolean = value in a()..b()

    override fun isEmpty(): Boolean = a() > b()

    override fun equals(other: Any?): Boolean {
        // Every empty range equals every other empty range, whatever its bounds. Non-empty ranges
        // must match on both bounds.
        return other is IntegerRange &&
                (isEmpty() && other.isEmpty()
                        || a() == other.a() && b() == other.b())
    }

    /**
     * All empty ranges share -1 so that the hash agrees with equals for them.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * a() + b())

    override fun toString(): String = "${a()}..${b()}"
    
    companion object {
        val Empty: IntegerRange = IntegerRange(1, 0)
    }
}
