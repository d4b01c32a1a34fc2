package bus

/** An event of the app's bus (store.KvStore): what happened ([code]) and its payload. */
class BusEvent<T>(@JvmField val code: Int) {
    @JvmField
    var data: T? = null
}
