/*
 * Lets each list item report its integer type code.
 */
package list.item

interface ItemType {
    fun getItemType(): Int
}
