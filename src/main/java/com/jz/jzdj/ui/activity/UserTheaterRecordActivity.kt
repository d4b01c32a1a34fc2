/*
 * Lists either the watch history or the followed theaters in one vertical list, chosen by the
 * integer extra "data". Item clicks go to UserTheaterRecordItemClickListener, which receives the
 * adapter wrapped in a Ref.
 */
package com.jz.jzdj.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.jz.jzdj.app.base.BaseActivity
import com.jz.jzdj.app.ext.getFollowedTheaters
import com.jz.jzdj.app.ext.getWatchHistory
import com.jz.jzdj.databinding.ActivityUserTheaterRecordBinding
import com.jz.jzdj.ui.adapter.UserTheaterRecordAdapter
import me.hgj.mvvmhelper.base.BaseViewModel
import app.callbacks.UserTheaterRecordItemClickListener
import kotlin.jvm.internal.Ref

class UserTheaterRecordActivity : BaseActivity<BaseViewModel, ActivityUserTheaterRecordBinding>() {

    var type = defaultValue
    override fun initData() {
        // No extras or no "data" key gives defaultValue (0), which means watch history; any other
        // value means followed theaters.
        type = intent.extras?.getInt("data") ?: defaultValue
        getToolbar().setCenterTitle(if (type == defaultValue    ) "观看历史"  else  "我的追剧")
        getBinding().recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter = UserTheaterRecordAdapter()
        getBinding().recyclerView.adapter = adapter

        val list = if (type == defaultValue) {
            getWatchHistory()?.list
        } else {
            getFollowedTheaters()?.list
        }
        // Either source may return null, and a null list is passed to the adapter as is.
        adapter.setList(list)
        adapter.setOnItemClickListener(UserTheaterRecordItemClickListener(Ref.ObjectRef<UserTheaterRecordAdapter>().apply { element = adapter }))
    }


    companion object{
        /**
         * The value of "data" that selects watch history; it is also the fallback when the extra
         * is absent.
         */
        const val defaultValue = 0
    }
    override fun onViewCreated() {
        super.onViewCreated()
    }

}
