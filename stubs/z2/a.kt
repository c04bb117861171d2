// Stand-in for z2.a, an obfuscated copy of Kotlin's internal platform-random adapter (not reachable
// outside kotlin-stdlib): a kotlin.random.Random whose draws come from the java.util.Random of c().
package z2

abstract class a : kotlin.random.Random() {
    abstract fun c(): java.util.Random

    override fun nextBits(bitCount: Int): Int = c().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)
    override fun nextInt(): Int = c().nextInt()
    override fun nextInt(until: Int): Int = c().nextInt(until)
    override fun nextLong(): Long = c().nextLong()
    override fun nextBoolean(): Boolean = c().nextBoolean()
    override fun nextDouble(): Double = c().nextDouble()
    override fun nextFloat(): Float = c().nextFloat()
    override fun nextBytes(array: ByteArray): ByteArray = array.also { c().nextBytes(it) }
}
