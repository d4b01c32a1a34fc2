package draw

/** The one draw feed set-up of the process, made on the first draw widget. */
class DrawHolder {
    companion object {
        @Volatile
        var instance: DrawHolder? = null
    }
}
