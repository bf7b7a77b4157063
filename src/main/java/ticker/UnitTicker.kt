package ticker

import expiry.Ticker
import java.util.concurrent.TimeUnit
import time.TimeSource

/** Reads a time source in the given unit. */
class UnitTicker(private val source: TimeSource, private val unit: TimeUnit) : Ticker {
    override fun read(): Long = unit.convert(source.nanoTime(), TimeUnit.NANOSECONDS)
}
