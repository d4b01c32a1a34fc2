/*
 * Home tab with only class_name and id in the constructor, so generated equals, hashCode, copy and
 * toString ignore every body property.
 */
package com.jz.jzdj.data.response

data class HomeTabBean(
    val class_name: String,
    val id: Int
) {
    /**
     * Private setters keep these body properties read-only from outside the class.
     */
    var color: String? = null
        private set

    var created_at: String? = null
        private set

    var status: Int = 0
        private set

    var size: String? = null
        private set

    var sort: String? = null
        private set

    var updated_at: String? = null
        private set

    val level: Int? = 0
}
