/* Stand-in for DSBridge's CompletionHandler (JitPack only; the app names a repackaged copy): answers an async JS call. */
package com.lib.dsbridge.bridge.wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
