/*
 * Draws the current video frame as a quad that fills the viewport, sampling an external OES
 * texture on unit 0. init compiles and links the shader pair and looks up its attribute and
 * uniform locations. drawContent then feeds in the interleaved vertex buffer and the frame's
 * transform, draws a four-vertex triangle strip and disables the attributes again. init must run
 * first on the GL thread, because the program and handles stay zero until it does.
 */
package com.ixteto.modelb.view.vr.widget;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.ixteto.modelb.view.aircraft.utils.MyGLUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the decoded video frame (the external OES texture of texture unit 0) over the whole
 * viewport, with the SurfaceTexture's transform applied to its texture coordinates.
 */
public class BackSurface {

    private static final int FLOAT_SIZE_BYTES = 4;
    /**
     * Each vertex is five floats, or 20 bytes: x, y, z at float offset 0 and u, v at float offset
     * 3. The offsets count floats because they set the FloatBuffer's position.
     */
    private static final int STRIDE_BYTES = 5 * FLOAT_SIZE_BYTES;
    private static final int POS_OFFSET = 0;
    private static final int UV_OFFSET = 3;

    /**
     * The transform matrix changes only the texture coordinates. Positions pass through unchanged
     * because they are already in clip space.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uSTMatrix;\n" +
                    "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "void main() {\n" +
                    "    gl_Position = aPosition;\n" +
                    "    vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
                    "}\n";

    /**
     * Sampling a SurfaceTexture's OES texture needs the external-image extension and
     * samplerExternalOES, because a plain sampler2D cannot read it.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform samplerExternalOES sTexture;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n";

    /** Triangle strip: bottom-left, bottom-right, top-left, top-right (x, y, z, u, v). */
    private final float[] vertices = {
            -1.0f, -1.0f, 0, 0.f, 0.f,
            1.0f, -1.0f, 0, 1.f, 0.f,
            -1.0f, 1.0f, 0, 0.f, 1.f,
            1.0f, 1.0f, 0, 1.f, 1.f,
    };

    private final FloatBuffer vertexBuffer;
    private int program;
    private int positionHandle;
    private int textureHandle;
    private int stMatrixHandle;
    private int samplerHandle;

    public BackSurface() {
        // A direct buffer in native byte order is needed because glVertexAttribPointer reads
        // client memory straight from it.
        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * FLOAT_SIZE_BYTES)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at the end of the data, so it is moved back to 0.
        vertexBuffer.put(vertices).position(0);
    }

    /** Builds the program; must run on the GL thread. */
    public void init() throws RuntimeException {
        // A zero program means compiling or linking failed, and throwing here keeps drawContent
        // from using it.
        program = MyGLUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        if (program == 0) {
            throw new RuntimeException("failed creating program");
        }
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        // glGetAttribLocation and glGetUniformLocation return -1 for a name the linked program
        // does not have. Each handle is passed to checkLocation.
        MyGLUtil.checkLocation(positionHandle, "aPosition");
        textureHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        MyGLUtil.checkLocation(textureHandle, "aTextureCoord");
        stMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix");
        MyGLUtil.checkLocation(stMatrixHandle, "uSTMatrix");
        samplerHandle = GLES20.glGetUniformLocation(program, "sTexture");
        MyGLUtil.checkLocation(samplerHandle, "sTexture");
    }

    /** transformMatrix: the SurfaceTexture's transform of the latest frame. */
    public void drawContent(float[] transformMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        // The sampler points at unit 0, the unit made active just above.
        GLES20.glUniform1i(samplerHandle, 0);
        // The shared buffer's position sets where each pointer starts reading: float 0 for
        // positions and float 3 for texture coordinates, both with a 20-byte stride.
        vertexBuffer.position(POS_OFFSET);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, STRIDE_BYTES, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        vertexBuffer.position(UV_OFFSET);
        GLES20.glVertexAttribPointer(textureHandle, 2, GLES20.GL_FLOAT, false, STRIDE_BYTES, vertexBuffer);
        GLES20.glEnableVertexAttribArray(textureHandle);
        // With transpose false, the 16 floats are read in column-major order.
        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, transformMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        MyGLUtil.checkGlError("drawBackSurface");
        // Both attributes are disabled after drawing so that later draws with other programs do
        // not read this client buffer.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureHandle);
    }
}
