package policy

import expiry.Ticker

/** How long an entry lives, and the ticker that measures it. */
interface Expiry {
    val initialTime: Long
    fun delay(now: Long): Long
    fun eternal(): Boolean
    fun refresh(now: Long, value: Long): Long
    fun remainingLife(now: Long, value: Long): Long
    fun weight(now: Long): Long
    fun getDelegate(now: Long): Ticker?
    fun expireAfterCreate(now: Long, value: Long): Long
    fun expireAfterRead(now: Long, value: Long): Long
    fun expireAfterUpdate(now: Long, value: Long): Long
}
