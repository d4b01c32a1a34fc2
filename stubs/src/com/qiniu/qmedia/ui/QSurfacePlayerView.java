/*
 * Stand-in for Qiniu QPlayer2's QSurfacePlayerView (the SDK isn't served here): the view the app puts a video
 * in. It holds one player of the tree's own QPlayerContext (its files under the app's external files dir) and
 * hands out its control and render handlers, as getters so that Java and Kotlin callers use either form. The
 * picture is the native renderer's, which isn't rebuilt: the view shows a black area.
 */
package com.qiniu.qmedia.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.qiniu.qmedia.component.player.QLogLevel;
import com.qiniu.qmedia.component.player.QPlayerContext;
import com.qiniu.qmedia.component.player.QPlayerControlHandler;
import com.qiniu.qmedia.component.player.QPlayerRenderHandler;
import java.io.File;

public class QSurfacePlayerView extends FrameLayout {
    private final QPlayerContext playerContext;

    public QSurfacePlayerView(Context context) {
        this(context, null);
    }

    public QSurfacePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QSurfacePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        File dir = context.getExternalFilesDir(null);
        playerContext = new QPlayerContext(QLogLevel.LOG_INFO, (dir != null ? dir : context.getFilesDir()).getPath(), "");
        setBackgroundColor(Color.BLACK);
    }

    public QPlayerControlHandler getPlayerControlHandler() {
        return playerContext.getPlayerControlHandler();
    }

    public QPlayerRenderHandler getPlayerRenderHandler() {
        return playerContext.getPlayerRenderHandler();
    }
}
