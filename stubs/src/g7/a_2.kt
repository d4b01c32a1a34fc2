/*
 * Stand-in for UpdateAppUtils' button-click listener (com.teprinciple:updateapputilsx, not served here), under
 * the obfuscated name MainActivity uses. It is the app's own click hook, so UpdateAppUtils.c takes either.
 */
package g7

import common.callback.OnClickCallback

interface a_2 : OnClickCallback
