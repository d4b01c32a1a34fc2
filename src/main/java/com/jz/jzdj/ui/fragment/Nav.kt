package com.jz.jzdj.ui.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.jz.jzdj.R
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2
import me.hgj.mvvmhelper.ext.f

/** A navigation step: go where an action id leads. */
sealed class NavAction {
    class To(val actionId: Int) : NavAction()
}

class NavCommand(val action: NavAction, val args: Bundle?)

/**
 * Takes the home page's navigation actions to their screens: a drama's detail is its player, a tag's dramas
 * are its page over the current one (back returns). An action whose screen this app doesn't have goes nowhere.
 */
class Navigator(private val fragment: Fragment) {
    fun navigateAction(actionId: Int, args: Bundle?) {
        when (actionId) {
            R.id.action_global_theater_detail -> f(
                ShortVideoActivity2::class.java,
                Bundle().apply { putInt("data", args?.getInt("theaterId") ?: 0) }
            )
            R.id.action_global_theater_more -> fragment.requireActivity().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, HomeRecommendFragment::class.java, args).addToBackStack(null).commit()
            else -> Log.w("Navigator", "no screen for ${fragment.resources.getResourceEntryName(actionId)}")
        }
    }

    fun navigate(command: NavCommand) = when (val action = command.action) {
        is NavAction.To -> navigateAction(action.actionId, command.args)
    }
}

fun Fragment.nav() = Navigator(this)

fun Context?.nonSafeArgs(vararg args: Pair<String, Any?>): Bundle = bundleOf(*args)
