/*
 * Lets the user look up a card by its number. A click on the query button needs at least 16
 * characters and a passed slider check, then sends the number with type "3" through the shared
 * view model. A text watcher keeps the slider's enabled state in step with the text length.
 * Releasing the thumb sets the private flag that the click handler reads. Observers show a
 * progress dialog while the view model reports submitting, and open the result screen for each
 * query result under the "query_result" key.
 */
package com.jz.jzdj.ui.cardbind

import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.widget.SeekBar

import com.gyf.immersionbar.ktx.immersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.viewmode.BindCardRechageViewModel

import kotlinx.android.synthetic.main.activity_bind_card_query.*

import unnamed.ActivityHelper
import unnamed.color
import unnamed.showToast

class BindCardQueryActivity : BaseVmActivity<BindCardRechageViewModel>() {
    override fun layoutRes(): Int {
        return R.layout.activity_bind_card_query
    }

    override fun viewModelClass(): Class<BindCardRechageViewModel> {
        return BindCardRechageViewModel::class.java
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        immersionBar {
            titleBarMarginTop(title_activity)
            statusBarColor(R.color.white)
            statusBarDarkFont(true, 0.2f)
            showStatusBar()
        }
    }

    override fun initView() {
        super.initView()
        showTitle("查询")
        query_query_tv.setOnClickListener {
            // The length check runs before the slider check, so a 15-character entry shows the
            // card-number toast even after the slider has passed.
            if (query_card_serial_number_et.text.toString().length < 16) {
                showToast("请输入完整的卡号")
                return@setOnClickListener
            }
            if (seekBar_progress == false) {
                showToast("请先滑块验证")
                return@setOnClickListener
            }
            // The body carries "card_no" and the fixed "type" value "3". The answer arrives later
            // through lifeCardQueryResult, not from this call.
            val body = ArrayMap<String, String>()
            body.put("card_no", query_card_serial_number_et.text.toString())
            body.put("type", "3")
            mViewModel.postLifeCardInfoQuery(body)
        }

        // The slider only becomes usable once a full card number is entered
        sb_progress.isEnabled = false
        query_card_serial_number_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // This runs on every edit, so deleting back to 15 characters disables the slider
                // again, but the verified flag is left as it was.
                sb_progress.isEnabled = query_card_serial_number_et.text.toString().length >= 16
            }
        })
        sb_progress.setPadding(0, 0, 0, 0)
        sb_progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Verification passes only when the thumb is released at the very end
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Any release short of the maximum snaps the thumb back to 0 and clears the flag.
                // For example, progress 95 with a max of 100 takes this branch.
                if (seekBar?.progress != seekBar?.max) {
                    seekBar?.progress = 0
                    seekbar_tip_tv.text = "滑动验证"
                    seekbar_tip_tv.setTextColor(color(R.color.color_FF3196f3))
                    seekBar?.thumb = resources.getDrawable(R.mipmap.icon_seekbar_thumb)
                    seekBar?.setThumbOffset(-1)
                    seekBar_progress = false
                } else {
                    seekbar_tip_tv.text = "验证成功"
                    seekbar_tip_tv.setTextColor(color(R.color.white))
                    seekBar?.thumb = resources.getDrawable(R.mipmap.icon_seekbar_right)
                    seekBar?.setThumbOffset(85)
                    seekBar_progress = true
                }
            }
        })
    }

    /**
     * Only onStopTrackingTouch writes this flag and only the query click reads it. It starts
     * false, so a fresh screen always requires the slide.
     */
    private var seekBar_progress: Boolean = false

    override fun observe() {
        super.observe()
        mViewModel.submitting.observe(this) {
            if (it) {
                showProgressDialog(R.string.sign)
            } else {
                dismissProgressDialog()
            }
        }

        // Each emitted result is forwarded as the "query_result" extra, which
        // BindCardQueryResultActivity reads back with getParcelableExtra.
        mViewModel.lifeCardQueryResult.observe(this){
            ActivityHelper.startActivity(BindCardQueryResultActivity::class.java, mapOf("query_result" to it))
        }
    }
}
