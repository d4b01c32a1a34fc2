/*
 * A dialog of two text rows built in code. The album row starts the image picker from the hosting
 * activity with request code 100. The cancel row does nothing. Tapping either row then closes the
 * dialog.
 */
package com.lib.common.picker

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lib.common.R
import com.lzy.imagepicker.ui.ImageGridActivity

/**
 * Asks where the picture comes from: the album opens the image picker, whose picked items come back to the
 * hosting screen's onActivityResult (result code 1004, "extra_result_items").
 */
class PickerDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(item(R.string.picker_album) {
                // Started from the activity, not the fragment, so the activity's onActivityResult
                // gets the picker's result.
                requireActivity().startActivityForResult(Intent(requireContext(), ImageGridActivity::class.java), 100)
            })
            addView(item(R.string.picker_cancel) {})
        }

    private fun item(text: Int, action: () -> Unit) = TextView(requireContext()).apply {
        setText(text)
        gravity = Gravity.CENTER
        minHeight = resources.getDimensionPixelSize(R.dimen.picker_item_height)
        setOnClickListener {
            // The action runs before dismiss(), while the fragment is still attached, so
            // requireActivity() finds the activity.
            action()
            dismiss()
        }
    }
}
