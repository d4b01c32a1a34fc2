/*
 * Walks an array from front to back; on overrun, next() steps the index back and throws
 * NoSuchElementException, so hasNext stays false.
 */
package reflection

import markers.MappedMarker

class ArrayIterator<out T>(private val array: Array<T>) : Iterator<T>, MappedMarker {
    private var index = 0

    override operator fun hasNext(): Boolean {
        return index < array.size
    }

    override operator fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
