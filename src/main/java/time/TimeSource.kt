/*
 * A nanosecond clock as a functional interface, with DEFAULT reading System.nanoTime.
 */
package time

/** A nanosecond clock. */
fun interface TimeSource {
    fun nanoTime(): Long

    companion object {
        @JvmField
        val DEFAULT = TimeSource { System.nanoTime() }
    }
}
