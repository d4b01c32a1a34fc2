/*
 * Stand-in for BackgroundLibrary's button (com.noober.background, JitPack only, not served here): a plain
 * button; the library's shape and selector attributes are not rebuilt, the layout gives the background.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class BLButton extends AppCompatButton {
    public BLButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
