/* Stand-in for the content SDK's widget (not served here): the fragment that the host puts on screen. */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();
}
