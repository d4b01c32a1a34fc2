package com.lib.dsbridge.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Patterns;
import android.webkit.URLUtil;

public final class WebUtils {
    private WebUtils() {
    }

    /** Whether [text] is a web address (a page without a title shows its address as the title). */
    public static boolean isUrl(String text) {
        return Patterns.WEB_URL.matcher(text).matches();
    }

    /** Downloads what the page offers into Downloads, through the system's download manager. */
    public static void download(Context context, String url, String contentDisposition, String mimetype) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return;
        }
        String name = URLUtil.guessFileName(url, contentDisposition, mimetype);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setMimeType(mimetype)
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
