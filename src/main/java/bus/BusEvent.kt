package bus

/** An EventBus message of line C's screens: a code (1107: payment result / account closed) and its data. */
class BusEvent<T>(val code: Int, val data: T? = null)
