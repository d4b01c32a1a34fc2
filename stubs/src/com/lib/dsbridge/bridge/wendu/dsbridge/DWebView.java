/*
 * Stand-in for DSBridge's DWebView (JitPack only; the app names a repackaged copy over X5): the page calls
 * window._dsbridge.call("namespace.method", '{"data":..,"_dscbstub":"cb"}'); the method of the object registered
 * under that namespace runs with the data, and an async method's answer goes back to the page as
 * window.cb({"code":0,"data":answer}). The bridge's own namespace "_dsb" lets the page show or hide the title bar.
 */
package com.lib.dsbridge.bridge.wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    public interface OnScrollListener {
        void onScrollUp();

        void onScrollDown();

        void scrollHeight(int i);
    }

    public interface VisiableTitleBar {
        void showTitleBar(boolean isShow);
    }

    private final Map<String, Object> namespaces = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnScrollListener scrollListener;
    private VisiableTitleBar visiableTitleBar;

    public DWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getView().addJavascriptInterface(new Bridge(), "_dsbridge");
        addJavascriptObject(new InnerApi(), "_dsb");
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) namespaces.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        namespaces.remove(namespace == null ? "" : namespace);
    }

    public void setScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setVisiableTitleBar(VisiableTitleBar listener) {
        visiableTitleBar = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) return;
        if (t > oldt) scrollListener.onScrollDown();
        else if (t < oldt) scrollListener.onScrollUp();
        scrollListener.scrollHeight(t);
    }

    private void evaluate(String script) {
        main.post(() -> getView().evaluateJavascript(script, null));
    }

    /** What the page's window._dsbridge.call reaches; returns {"code":0,"data":..} or code -1. */
    String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            int dot = methodName.lastIndexOf('.');
            Object target = namespaces.get(dot < 0 ? "" : methodName.substring(0, dot));
            String name = methodName.substring(dot + 1);
            if (target == null) {
                Log.e("DWebView", "no JavaScript object for " + methodName);
                return ret.toString();
            }
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object arg = args.opt("data");
            String callback = args.optString("_dscbstub", null);
            Method method = null;
            boolean async = false;
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
                Class<?>[] types = m.getParameterTypes();
                if (types.length == 2 && types[1] == CompletionHandler.class) {
                    method = m;
                    async = true;
                } else if (types.length == 1 && method == null) {
                    method = m;
                }
            }
            if (method == null) {
                Log.e("DWebView", "no @JavascriptInterface method " + methodName);
                return ret.toString();
            }
            method.setAccessible(true);
            if (async) {
                method.invoke(target, arg, (CompletionHandler<Object>) value -> answer(callback, value));
            } else {
                ret.put("data", method.invoke(target, arg));
            }
            ret.put("code", 0);
        } catch (Exception e) {
            Log.e("DWebView", "call " + methodName, e);
        }
        return ret.toString();
    }

    private void answer(String callback, Object value) {
        if (callback == null) return;
        try {
            String json = new JSONObject().put("code", 0).put("data", value).toString();
            evaluate("try{window." + callback + "&&window." + callback + "(" + json + ");delete window." + callback
                    + "}catch(e){}");
        } catch (JSONException e) {
            Log.e("DWebView", "answer", e);
        }
    }

    public class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return DWebView.this.call(methodName, argStr);
        }
    }

    /**
     * This inner "_dsb" namespace answers only showTitleBar. DSBridge's own "_dsb" object also
     * answers page calls such as hasNativeMethod, closePage, returnValue and dsinit, and none of
     * these reach anything here.
     */
    public class InnerApi {
        @JavascriptInterface
        public void showTitleBar(Object show) {
            main.post(() -> {
                if (visiableTitleBar != null) visiableTitleBar.showTitleBar(Boolean.TRUE.equals(show));
            });
        }
    }
}
