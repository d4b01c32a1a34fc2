/*
 * Draws video frames from a VideoSurfaceTexture onto EGL surfaces with OpenGL ES 2.0, and can swap
 * the frame for the output of a super-resolution step reached through SuperResolver. initPrograms
 * builds two programs: one samples the external OES texture through the surface transform matrix,
 * the other samples the plain 2D texture that super resolution returns. drawFrame latches the
 * frame, decides whether super resolution applies, draws to each extra surface and then to the
 * main surface through drawTexture, and reports success from the GL error state.
 * handleExtraMessage supplies configuration: message 12 (re)initialises the super resolver and
 * message 25 adds or removes extra output surfaces.
 */
package app.render;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Message;
import android.view.Surface;

import app.util.PrivacySpan;

import com.ss.texturerender.VideoSurfaceTexture;

import java.util.Iterator;
import java.util.Map;

@TargetApi(18)
public final class SuperResTextureRenderer extends BaseTextureRenderer {
    /**
     * Set when super-resolution init fails. It sends drawFrame into the SR branch once, so the
     * failure is reported as error 1, and it is cleared there.
     */
    public boolean srFailed = false;
    /**
     * Non-null only after a successful init in setSuperResolutionConfig; dropped on release, on
     * re-init with a new type, and on init failure.
     */
    public SuperResolver superResolver = null;
    /**
     * Type of the current super resolver. It starts at 3, which is neither 0 nor 1, so drawFrame
     * skips super resolution until a config with type 0 or 1 initialises successfully or an init
     * fails.
     */
    public int srAlgType = 3;

    public SuperResTextureRenderer(boolean useSr, int rendererType) {
        super(useSr, rendererType);
    }

    @Override
    public final void deletePrograms() {
        Logger.log("TextureRenderer", "delete program");
        // An id of 0 means no program was created, so only positive ids are deleted.
        if (program > 0) {
            GLES20.glDeleteProgram(program);
        }
        if (srProgram > 0) {
            GLES20.glDeleteProgram(srProgram);
        }
    }

    @Override
    public final void releaseSuperResolver() {
        if (superResolver != null) {
            Logger.log("TextureRenderer", "release video sr");
            // ensureLoaded is called before the reference is dropped, the same sequence
            // setSuperResolutionConfig uses when it replaces or discards an instance.
            superResolver.ensureLoaded();
            superResolver = null;
        }
    }

    @Override
    public final boolean drawFrame(VideoSurfaceTexture surfaceTexture) {
        if (surfaceTexture == null) {
            Logger.log("TextureRenderer", "surface texture is null not draw");
            return false;
        }

        try {
            // The texture lock is held across the release check and updateTexImage to keep the two
            // together; the finally block unlocks on the early return as well.
            surfaceTexture.lock();

            if (surfaceTexture.isRelease()) {
                Logger.log("TextureRenderer", "surface texture is released not draw");
                return false;
            }

            surfaceTexture.updateTexImage();
        } finally {
            surfaceTexture.unlock();
        }

        // The paused check comes after updateTexImage, so a paused texture still latches the new
        // frame but draws nothing.
        if (surfaceTexture.isPaused()) {
            Logger.log("TextureRenderer", "texture" + surfaceTexture + " is paused");
            return false;
        }

        if (!surfaceTexture.isMakeCurrent()) {
            if (surfaceTexture.getRenderSurface() == null) {
                Logger.log("TextureRenderer", "texture : " + surfaceTexture + " not set surface");
                return false;
            }

            // A window surface is recreated here only when no what-4 message is queued on the
            // handler; if one is queued, no retry is made and drawing continues.
            if (!handler.hasMessages(4)) {
                Logger.log("TextureRenderer", "texture : " + surfaceTexture + ", retry create");
                boolean result = surfaceTexture.createEGLWindowSurface(false, EGL14.EGL_NO_SURFACE);
                if (!result) {
                    Logger.log("TextureRenderer", "texture : " + surfaceTexture + ", retry failed");
                    return false;
                }
            }
        }

        TextureId textureId = surfaceTexture.getTexId();

        // lock returns the texture name to draw and must be paired with unlock on every later
        // exit; both remaining exits unlock.
        int drawTex = textureId.lock();
        boolean enableSr = false;
        // Example: with srAlgType 1, useSr true and getUseSr() returning 1 the branch runs; with
        // the default 3 it runs only while srFailed is set.
        if ((srAlgType == 0 || 1 == srAlgType || srFailed)
                && useSr && surfaceTexture.getUseSr() == 1) {

            int origWidth = surfaceTexture.getTexWidth();
            int origHeight = surfaceTexture.getTexHeight();

            int srTexId = -1;

            // With no instance there is nothing to run, so srTexId stays -1 and the original
            // texture is drawn.
            if (superResolver == null) {
                if (srFailed) {
                    // report the earlier init failure once
                    surfaceTexture.notifySRError(1);
                    srFailed = false;
                }
            } else {
                // Frames whose size the texture rejects skip processing and fall back to the
                // original texture without raising an SR error.
                if (surfaceTexture.supportProcessResolution(origWidth, origHeight)) {
                    // The current transform matrix is passed to the processor; the SR path in
                    // drawTexture applies no matrix itself.
                    surfaceTexture.getTransformMatrix(transformMatrix);
                    // Reflective targets are resolved lazily, just before the first call that
                    // needs them.
                    if (superResolver.target == null || superResolver.processMethod == null) {
                        superResolver.resolveMethods();
                    }
                    Object processResult = superResolver.invoke(superResolver.processMethod, superResolver.target,
                            drawTex, origWidth, origHeight, transformMatrix, Boolean.TRUE);
                    // A null result counts as failure, the same as -1, and is reported as error 2.
                    srTexId = processResult == null ? -1 : (Integer) processResult;
                    if (srTexId == -1) {
                        Logger.log("TextureRenderer", "process SR failed");
                        surfaceTexture.notifySRError(2);
                    } else {
                        if (superResolver.target == null || superResolver.outputTextureMethod == null) {
                            superResolver.resolveMethods();
                        }
                        // On success the texture to draw comes from the output call, not from the
                        // process result; a null there also gives -1 and falls back.
                        Object outputResult = superResolver.invoke(superResolver.outputTextureMethod,
                                superResolver.target);
                        srTexId = outputResult != null ? (Integer) outputResult : -1;
                    }
                }
            }
            // A -1 here, for any reason, means the original OES texture is drawn with the normal
            // program.
            if (srTexId != -1) {
                drawTex = srTexId;
                enableSr = true;
                Logger.log("TextureRenderer", "sr process success");
            } else {
                Logger.log("TextureRenderer", "ocl sr failed");
            }
        }

        // draw extra surface
        boolean isDrawExtraSurface = false;
        // Each extra surface is made current, drawn at its consumer size and swapped straight
        // away, before the main surface is touched.
        Map<Surface, EGLSurface> extraSurfaceMap = surfaceTexture.getExtraRealSurfaces();
        Iterator<Map.Entry<Surface, EGLSurface>> iterator = extraSurfaceMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Surface, EGLSurface> extraSurfaceEntry = iterator.next();
            EGLSurface extraSurface = extraSurfaceEntry.getValue();
            isDrawExtraSurface = true;
            surfaceTexture.makeCurrent(extraSurface);
            int height = surfaceTexture.getConsumerHeight(extraSurface);
            int width = surfaceTexture.getConsumerWidth(extraSurface);
            // drawTexture takes height before width.
            drawTexture(drawTex, surfaceTexture, enableSr, height, width);
            surfaceTexture.eglSwapBuffer(extraSurface);
        }

        // The main surface is drawn only if this texture is the renderer's current object or is
        // already made current; in the second case the renderer takes over its object id.
        if (!surfaceTexture.isCurrentObject(objectId)) {
            if (!surfaceTexture.isMakeCurrent()) {
                Logger.log("TextureRenderer", "tex: " + surfaceTexture + " not current object id "
                        + objectId + ", " + surfaceTexture.getOjbectId());
                // The texture lock is released before this early return so it is not held into the
                // next frame.
                textureId.unlock();
                return false;
            } else {
                Logger.log("TextureRenderer", "not active texture but already make current : " + surfaceTexture);
                surfaceTexture.makeCurrent();
                objectId = surfaceTexture.getOjbectId();
                Logger.log("TextureRenderer", "texture switch surface & playing " + objectId);
            }
        } else {
            /**
             * if has extra surface, current surface will be change
             * if surface change, it need make current
             */
            if (isDrawExtraSurface) {
                surfaceTexture.makeCurrent();
            }
        }

        int displayHeight = surfaceTexture.getViewportHeight();
        int displayWidth = surfaceTexture.getViewportWidth();

        // The main surface is drawn at the viewport size; no buffer swap happens for it in this
        // method.
        drawTexture(drawTex, surfaceTexture, enableSr, displayHeight, displayWidth);

        textureId.unlock();

        // The GL error flag alone decides the result, so an error recorded by any draw above makes
        // the whole frame count as failed.
        int error = GLES20.glGetError();
        return error == GLES20.GL_NO_ERROR;
    }

    @Override
    public final void handleExtraMessage(Message msg) {
        // Any other what value is ignored here.
        switch (msg.what) {
            case 12: // super resolution config
                setSuperResolutionConfig(msg);
                break;
            case 25: // extra surface action
                // The bundle carries the output Surface under "surface" and the
                // VideoSurfaceTexture under "texture". arg1 selects 1 to add, 2 to remove one and
                // 3 to remove all; other values do nothing.
                Bundle bundle = msg.getData();
                Surface surface = bundle.getParcelable("surface");
                VideoSurfaceTexture surfaceTexture = (VideoSurfaceTexture) bundle.getSerializable("texture");
                int action = msg.arg1;
                if (action == 1) {
                    surfaceTexture.initExtraSurface(surface);
                } else if (action == 2) {
                    surfaceTexture.releaseExtraSurface(surface);
                } else if (action == 3) {
                    surfaceTexture.releaseAllExtraSurface();
                }
                break;
        }
    }

    @Override
    public final void initPrograms() {
        // When handle is -1 nothing is built, and both program ids keep their previous values.
        if (handle != -1) {
            // program sampling the external OES texture
            program = PrivacySpan.createProgram(PrivacySpan.loadShader(GLES20.GL_VERTEX_SHADER,
                    "uniform mat4 uSTMatrix;\n" +
                            "attribute vec4 aPosition;\n" +
                            "attribute vec4 aTextureCoord;\n" +
                            "varying vec2 vTextureCoord;\n" +
                            "void main() {\n" +
                            "  gl_Position = aPosition;\n" +
                            "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
                            "}\n"
            ), PrivacySpan.loadShader(GLES20.GL_FRAGMENT_SHADER,
                    "#extension GL_OES_EGL_image_external : require\n" +
                            "precision mediump float;\n" +
                            "varying vec2 vTextureCoord;\n" +
                            "uniform samplerExternalOES sTexture;\n" +
                            "void main() {\n" +
                            "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                            "}\n"
            ));
            GLES20.glUseProgram(program);

            // Locations are looked up in order, and the chain stops at the first missing one, so
            // later locations are not looked up in this call.
            if ((posLocation = GLES20.glGetAttribLocation(program, "aPosition")) == -1) {
                this.reportError("Could not get attrib location for vPosition");
            } else if ((texCoordLocation = GLES20.glGetAttribLocation(program, "aTextureCoord")) == -1) {
                this.reportError("Could not get attrib location for aTextureCoord");
            } else if ((matrixLocation = GLES20.glGetUniformLocation(program, "uSTMatrix")) == -1) {
                this.reportError("Could not get attrib location for uSTMatrix");
            }

            // program sampling the 2D texture produced by super resolution
            if (useSr) {
                // The SR vertex shader passes texture coordinates through unchanged and has no
                // matrix uniform, so only two attribute locations are needed.
                srProgram = PrivacySpan.createProgram(PrivacySpan.loadShader(GLES20.GL_VERTEX_SHADER,
                        "attribute vec4 aPosition;\n" +
                                "attribute vec4 aTextureCoord;\n" +
                                "varying vec2 vTextureCoord;\n" +
                                "void main() {\n" +
                                "  gl_Position =  aPosition;\n" +
                                "  vTextureCoord = aTextureCoord.xy;\n" +
                                "}\n"
                ), PrivacySpan.loadShader(GLES20.GL_FRAGMENT_SHADER,
                        "precision mediump float;\n" +
                                "varying vec2 vTextureCoord;\n" +
                                "uniform sampler2D sTexture;\n" +
                                "void main() {\n" +
                                "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                                "}\n"
                ));
                GLES20.glUseProgram(srProgram);

                srPosLocation = GLES20.glGetAttribLocation(srProgram, "aPosition");
                // A missing attribute reports an error and returns, skipping the rest of the
                // lookups.
                if (srPosLocation == -1) {
                    this.reportError("Could not get attrib location for aPosition");
                    return;
                }

                srTexCoordLocation = GLES20.glGetAttribLocation(srProgram, "aTextureCoord");
                if (srTexCoordLocation == -1) {
                    this.reportError("Could not get attrib location for aTextureCoord");
                    return;
                }
            }

        }
    }

    /**
     * Render the video frame.
     */
    public final void drawTexture(int currTexId, VideoSurfaceTexture surfaceTexture, boolean enableSr, int height, int width) {
        // enableSr selects the program and the texture target: the SR output is a GL_TEXTURE_2D,
        // while the original frame is an external OES texture.
        if (enableSr) {
            // Draw the rectangle
            GLES20.glUseProgram(srProgram);
            // Each draw clears to transparent black and sets the viewport to the whole target,
            // width first and then height.
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glViewport(0, 0, width, height);

            // Buffer positions are reset to 0 because the attribute pointer reads from the
            // buffer's current position.
            vertexBuffer.position(0);
            // Vertices are 3 floats (stride 3 * 4 = 12 bytes) and texture coordinates are 2 floats
            // (8 bytes); four vertices drawn as a triangle strip cover the quad.
            GLES20.glVertexAttribPointer(srPosLocation, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
            GLES20.glEnableVertexAttribArray(srPosLocation);

            texCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(srTexCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
            GLES20.glEnableVertexAttribArray(srTexCoordLocation);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, currTexId);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            // Both attribute arrays are disabled after the draw, so neither program's arrays stay
            // enabled for the next draw.
            GLES20.glDisableVertexAttribArray(srPosLocation);
            GLES20.glDisableVertexAttribArray(srTexCoordLocation);

        } else {
            // Draw the rectangle
            GLES20.glUseProgram(program);

            // Only this path uses the surface transform matrix, and it is fetched again on every
            // draw.
            surfaceTexture.getTransformMatrix(transformMatrix);

            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glViewport(0, 0, width, height);

            vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(posLocation, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
            GLES20.glEnableVertexAttribArray(posLocation);

            texCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
            GLES20.glEnableVertexAttribArray(texCoordLocation);

            GLES20.glUniformMatrix4fv(matrixLocation, 1, false, transformMatrix, 0);

            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, currTexId);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);

            GLES20.glDisableVertexAttribArray(posLocation);
            GLES20.glDisableVertexAttribArray(texCoordLocation);
        }
    }

    private void setSuperResolutionConfig(Message msg) {
        Bundle data = msg.getData();
        // A missing bundle, or any empty kernel path or model name, returns early and leaves the
        // current instance unchanged.
        if (data == null) {
            Logger.log("TextureRenderer", "set super resolution config but missing bundle?");
            return;
        }
        // Missing int keys read as 0, so an absent size selects the init without a maximum size
        // and an absent type means type 0.
        int algoType = data.getInt("srAlgType");
        int maxWidth = data.getInt("srMaxSizeWidth");
        int maxHeight = data.getInt("srMaxSizeHeight");
        String kernelBinPath = (String) data.getSerializable("kernelBinPath");
        String oclModelName = (String) data.getSerializable("oclModleName");
        String dspModelName = (String) data.getSerializable("dspModleName");
        if (kernelBinPath == null || kernelBinPath.isEmpty() ||
                oclModelName == null || oclModelName.isEmpty() ||
                dspModelName == null || dspModelName.isEmpty()) {
            Logger.log("TextureRenderer", "sr config is empty");
            return;
        }
        // Re-initialisation happens only when the type changes; a repeated config with the current
        // type is ignored even if its paths or sizes differ.
        if (srAlgType != algoType) {
            if (superResolver != null) {
                Logger.log("TextureRenderer", "release prev SR instance");
                superResolver.ensureLoaded();
                superResolver = null;
            }
            Logger.log("TextureRenderer", "start init sr");
            superResolver = new SuperResolver();
            boolean result = false;
            // Both sizes must be positive to use the size-limited init, and that call passes
            // maxHeight before maxWidth.
            if (maxWidth > 0 && maxHeight > 0) {
                if (superResolver.target == null || superResolver.initWithMaxSizeMethod == null) {
                    superResolver.resolveMethods();
                }
                Object initResult = superResolver.invoke(superResolver.initWithMaxSizeMethod, superResolver.target,
                        kernelBinPath, algoType, Boolean.TRUE, maxHeight, maxWidth);
                // A null or false result counts as failure.
                result = initResult != null && (Boolean) initResult;
                if (!result) {
                    // On failure srFailed is set, the instance is dropped and srAlgType keeps its
                    // old value, so sending the same config again retries the init.
                    srFailed = true;
                    Logger.log("TextureRenderer", "sr init set max texture size failed");
                    superResolver.ensureLoaded();
                    superResolver = null;
                    return;
                }
            } else {
                if (superResolver.target == null || superResolver.initMethod == null) {
                    superResolver.resolveMethods();
                }
                Object initResult = superResolver.invoke(superResolver.initMethod, superResolver.target,
                        kernelBinPath, algoType, Boolean.TRUE);
                result = initResult != null && (Boolean) initResult;
                if (!result) {
                    srFailed = true;
                    Logger.log("TextureRenderer", "sr init failed");
                    superResolver.ensureLoaded();
                    superResolver = null;
                    return;
                }
            }
            // srAlgType changes only after a successful init.
            srAlgType = algoType;
            Logger.log("TextureRenderer", "init sr success");
        }
    }

    @Override
    public final synchronized void reset() {
        super.reset();
    }
}
