/*
 * Swaps the operands of natural comparison; reversing gives the ascending singleton.
 */
package sort

/**
 * 逆序顺序
 */
object DescendingOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = AscendingOrder
}
