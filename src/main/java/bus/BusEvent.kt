package bus

/** An event of the app's bus (store.KvStore): what happened ([code]; 1107: payment result / account closed) and its payload. */
class BusEvent<T> @JvmOverloads constructor(@JvmField val code: Int, @JvmField var data: T? = null)
