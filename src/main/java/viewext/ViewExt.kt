/*
 * Shortens setting a click listener that receives the clicked view.
 */
package viewext

import android.view.View

fun View.click(action: (View) -> Unit) = setOnClickListener { action(it) }
