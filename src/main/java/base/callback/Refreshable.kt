/*
 * Contract for objects that can reload their content on request.
 */
package base.callback

interface Refreshable<in IT : Any, out SL : Any> {

    fun refresh()
}
