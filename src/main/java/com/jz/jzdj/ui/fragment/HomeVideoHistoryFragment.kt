/*
 * Shows watch-history records in a three-column grid and reloads them whenever the fragment lazily
 * loads or resumes. refreshList reads locally stored records and pushes their list to the adapter.
 * When that list is null or empty, it observes the view model's record source through a
 * HistoryObserver. refreshList needs initView to have created the adapter first; until then
 * setList is skipped by the safe call.
 */
package com.jz.jzdj.ui.fragment

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.jz.jzdj.app.ext.readRecords

import com.jz.jzdj.databinding.FragmentHomeVideoHistoryBinding
import com.jz.jzdj.ui.adapter.TheaterHistoryAdapter
import com.jz.jzdj.ui.viewmodel.UserTheaterRecordViewModel
import com.lib.base_module.baseUI.BaseFragment

import observer.HistoryObserver

import listener.HistoryItemClickListener

class HomeVideoHistoryFragment : BaseFragment<UserTheaterRecordViewModel, FragmentHomeVideoHistoryBinding>() {
    /**
     * Null until initView assigns it, so refreshList calls made earlier update nothing.
     */
    var adapter: TheaterHistoryAdapter? = null

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        refreshList()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads records on every resume, so records saved while the fragment was off screen
        // show up without a manual reload.
        refreshList()
    }

    fun refreshList() {
        val cached = readRecords()
        val list = cached?.list
        adapter?.setList(list)
        // Nothing cached locally: fall back to the view model's record source
        if (list.isNullOrEmpty()) {
            mViewModel.getLocalRecord()?.observe(this, HistoryObserver(this, 4))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
        mBind.recyclerView.layoutManager = GridLayoutManager(context, 3)
        adapter = TheaterHistoryAdapter()
        mBind.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener(HistoryItemClickListener(this))
    }

    fun getType(): Int {
        return 0
    }
}
