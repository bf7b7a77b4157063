package expiry

/** A source of the current time in some unit. */
interface Ticker {
    fun read(): Long
}
