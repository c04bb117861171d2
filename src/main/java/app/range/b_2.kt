package app.range

/**
 * An Int progression from [first] to [last] by [step]: a() is the first value, b() the last.
 */
open class b_2(private val first: Int, private val last: Int, private val step: Int) {
    fun a(): Int = first

    fun b(): Int = last

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}
