package factory

/** Makes a new map for its caller. */
interface MapFactory {
    fun create(): Any
}
