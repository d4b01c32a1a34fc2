package logging

/** Something that names the tag its log lines go under. */
interface LogTagProvider {
    fun getLogTag(): String
}
