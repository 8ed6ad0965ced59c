package com.ixteto.modelb.view.vr.render;

import android.opengl.GLES20;

/**
 * An offscreen target: a framebuffer with a colour texture of the given size (and a depth
 * buffer). Drawing between renderPrepare and finish goes into the texture, which getTex names.
 */
public class RenderToTextureHelper {

    private final int width;
    private final int height;
    private final int[] frameBuffer = new int[1];
    private final int[] depthBuffer = new int[1];
    private final int[] textures;
    private final int[] previousFrameBuffer = new int[1];

    /** count: how many colour textures to make; the first is drawn into. */
    public RenderToTextureHelper(int width, int height, int count) {
        this.width = width;
        this.height = height;
        textures = new int[Math.max(1, count)];
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glGenRenderbuffers(1, depthBuffer, 0);
        GLES20.glGenTextures(textures.length, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, depthBuffer[0]);
        GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Draws go into the texture from here on. */
    public void renderPrepare() {
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFrameBuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[0], 0);
        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, depthBuffer[0]);
        GLES20.glViewport(0, 0, width, height);
    }

    /** Back to the framebuffer bound before renderPrepare. */
    public void finish() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFrameBuffer[0]);
    }

    public int getTex() {
        return textures[0];
    }

    public void release() {
        GLES20.glDeleteTextures(textures.length, textures, 0);
        GLES20.glDeleteRenderbuffers(1, depthBuffer, 0);
        GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
    }
}
