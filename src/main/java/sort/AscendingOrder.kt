/*
 * Compares in natural order; reversing gives the descending singleton.
 */
package sort

/**
 * 自然排序，正序
 */
object AscendingOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = DescendingOrder
}
