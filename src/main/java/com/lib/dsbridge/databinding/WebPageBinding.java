/*
 * Binding base for the web_page layout. It holds the root LinearLayout as webContainer and
 * inflates the layout with the default binding component.
 */
package com.lib.dsbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lib.dsbridge.R;

/** The binding of web_page: its root, the container of the page's title bar and web view. */
public abstract class WebPageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout webContainer;

    public WebPageBinding(Object bindingComponent, View root, LinearLayout webContainer) {
        // 0 is the count of observable local fields; this layout has none to watch.
        super(bindingComponent, root, 0);
        this.webContainer = webContainer;
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is false, parent only supplies layout params and the root is
        // returned unattached.
        return ViewDataBinding.<WebPageBinding>inflateInternal(inflater, R.layout.web_page, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
