/*
 * Implements an Expiry policy that reports itself eternal and answers its hooks with fixed
 * constants, ignoring now. The no-argument constructor builds a minute-unit UnitTicker over the
 * default time source. The other constructor stores the given ticker, null included.
 */
package expiry

import java.util.concurrent.TimeUnit
import policy.Expiry
import ticker.UnitTicker
import time.TimeSource

class MinuteTicker : Expiry {
    @JvmField
    val delegate: Any?

    constructor() {
        delegate = UnitTicker(TimeSource.DEFAULT, TimeUnit.MINUTES)
    }

    constructor(ticker: Ticker?) {
        delegate = ticker
    }

    override val initialTime: Long
        get() = 0

    override fun delay(now: Long): Long {
        return 0
    }

    override fun eternal(): Boolean {
        return true
    }

    override fun refresh(now: Long, value: Long): Long {
        return 1
    }

    override fun remainingLife(now: Long, value: Long): Long {
        return 0
    }

    override fun weight(now: Long): Long {
        return 1
    }

    override fun getDelegate(now: Long): Ticker? {
        // Returns the ticker stored at construction.
        return delegate as Ticker?
    }

    override fun expireAfterCreate(now: Long, value: Long): Long {
        return 0
    }

    override fun expireAfterRead(now: Long, value: Long): Long {
        // Unlike the other expire hooks, passes value through unchanged.
        return value
    }

    override fun expireAfterUpdate(now: Long, value: Long): Long {
        // Equals Long.MIN_VALUE plus one.
        return -9223372036854775807L
    }
}
