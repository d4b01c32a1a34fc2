/*
 * Click callback with no arguments, fired by UpdateTouchListener on release.
 */
package common.callback

interface OnClickCallback {

    fun onClick()
}
