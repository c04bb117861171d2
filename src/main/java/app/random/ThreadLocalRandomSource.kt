package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : z2.a() {

    /**
     * Each thread gets its own generator, so threads do not contend on one shared Random.
     */
    override fun c(): Random = ThreadLocalRandom.current()
}
