/*
 * Draws a full-screen textured quad through a fragment shader that bends the sampled image into a
 * lens-like fisheye. The constructor packs the quad's interleaved vertices into a native buffer,
 * and init compiles the shader program and caches every attribute and uniform location. Drawing is
 * split into three calls that must run in order on the GL thread after init: drawPrepare binds the
 * program, vertex data, ratio, aperture and sampler. drawContent may then run one or more times,
 * each with its own matrix and horizontal shift. drawFinish releases the attribute arrays.
 */
package com.ixteto.modelb.view.vr.widget;

import android.opengl.GLES20;

import com.ixteto.modelb.view.aircraft.utils.MyGLUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

class Lens {

    private static final int FLOAT_SIZE_BYTES = 4;
    /**
     * Each vertex holds five floats (x, y, z, u, v), so consecutive vertices are 20 bytes apart,
     * and both attribute pointers use this stride.
     */
    private static final int TRIANGLE_VERTICES_DATA_STRIDE_BYTES = 5 * FLOAT_SIZE_BYTES;
    private static final int TRIANGLE_VERTICES_DATA_POS_OFFSET = 0;
    /**
     * These offsets are float indices into the FloatBuffer, not bytes: index 3 is the u value of
     * the first vertex.
     */
    private static final int TRIANGLE_VERTICES_DATA_UV_OFFSET = 3;

    /**
     * Positions pass through untransformed, so the quad is placed directly in clip space, and only
     * the xy of the texture coordinate is forwarded.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uSTMatrix;\n" +
                    "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "void main() {\n" +
                    "    gl_Position = aPosition;\n" +
                    "    vTextureCoord = (aTextureCoord).xy;\n" +
                    "}\n";

    /**
     * Worked case with aperture 180, ratio 1 and dx 0: apertureHalf is PI/2, so maxFactor is 1. A
     * fragment at texture coordinate (0.75, 0.5) maps to (0.5, 0), which is inside the radius 2 -
     * 1 = 1. Distort then gives d = 0.5, z ≈ 0.866, r = (PI/6)/PI = 1/6 and uv = (1/3, 0). The
     * matrix is then applied, x is divided by ratio, and the result is mapped back to 0..1.
     * Fragments whose final uv falls outside 0..1 are discarded.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
                    "uniform mat4 uiMVPMatrix;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform sampler2D sTexture;\n" +
                    "const float PI = 3.1415926535;\n" +
                    "uniform float aperture;\n" +
                    "uniform float ratio;\n" +
                    "uniform float dx;\n" +
                    "vec2 Distort(vec2 p, float maxFactor)\n" +
                    "{\n" +
                    "  float d = length(p * maxFactor);\n" +
                    "  float z = sqrt(1.0 - d * d);\n" +
                    "  float r = atan(d, z) / PI;\n" +
                    "  float phi = atan(p.y, p.x);\n" +
                    "  vec2 uv;\n" +
                    "  uv.x = 2.0 * r * cos(phi);\n" +
                    "  uv.y = 2.0 * r * sin(phi);\n" +
                    "  return uv;" +
                    "}\n" +
                    "void main()\n" +
                    "{\n" +
                    "  float apertureHalf = 0.5 * aperture * (PI / 180.0);\n" +
                    "  float maxFactor = sin(apertureHalf);\n" +

                    "  vec2 texLoc = 2.0*vTextureCoord-1.0;\n" +
                    "  vec2 texLocUni = texLoc;\n" +
                    "  texLocUni.x = texLocUni.x*ratio;\n" +

                    "  vec2 uv;\n" +
                    "  texLocUni=texLocUni+vec2(dx,0.0);" +
                    "  float d = length(texLocUni);\n" +
                    "  if (d < (2.0-maxFactor))\n" +
                    "  {\n" +
                    "    uv = Distort(texLocUni,maxFactor);\n" +
                    "  }\n" +
                    "  else\n" +
                    "  {\n" +
                    "    uv = texLocUni;\n" +
                    "  }\n" +
                    "  vec4 tempUV = uiMVPMatrix*vec4(uv,0.0,1.0);\n" +
                    "  uv=tempUV.xy;\n" +
                    "  uv.x=uv.x/ratio;\n" +
                    "  uv = 0.5*uv+0.5;\n" +
                    "  if(uv.x>1.0||uv.y>1.0||uv.x<0.0||uv.y<0.0)\n" +
                    "    discard;\n" +
                    "  gl_FragColor = texture2D(sTexture, uv);\n" +
                    "}";

    private final String TAG = "Lens";
    /**
     * The corners are listed in triangle-strip order: bottom-left, bottom-right, top-left,
     * top-right. Texture v runs from 0 at the bottom to 1 at the top.
     */
    private final float[] mTriangleVerticesData = {
            -1f, -1f, 0.f, 0, 0,
            1f, -1f, 0.f, 1f, 0,
            -1f, 1f, 0.f, 0, 1f,
            1f, 1f, 0.f, 1f, 1f,
    };

    private final FloatBuffer mTriangleVertices;

    private int mProgram;

    private int maPositionHandle;
    private int maTextureHandle;
    private int muiMVPMatrixHandle;
    private int mLensRatioHandler;
    private int mLensApertureHandler;
    private int mDxHandler;
    private int mSampler2DHandler;

    public Lens() {
        // GL reads vertex data from native memory, so the buffer is direct and in the platform
        // byte order. Its position is reset to 0 after the bulk put, because put leaves it at the
        // end.
        mTriangleVertices = ByteBuffer.allocateDirect(mTriangleVerticesData.length * FLOAT_SIZE_BYTES)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) mTriangleVertices.put(mTriangleVerticesData)).position(0);
    }

    /**
     * Needs a current GL context on the calling thread. A program id of 0 is treated as a failed
     * build and turned into an exception, so the handles below are only read from a linked
     * program.
     */
    public void init() throws RuntimeException {

        mProgram = MyGLUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        if (mProgram == 0) {
            throw new RuntimeException("failed creating program");
        }

        maPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");
        MyGLUtil.checkLocation(maPositionHandle, "aPosition");
        maTextureHandle = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
        MyGLUtil.checkLocation(maTextureHandle, "aTextureCoord");
        muiMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uiMVPMatrix");
        MyGLUtil.checkLocation(muiMVPMatrixHandle, "uiMVPMatrix");

        mLensRatioHandler = GLES20.glGetUniformLocation(mProgram, "ratio");
        MyGLUtil.checkLocation(mLensRatioHandler, "ratio");
        mLensApertureHandler = GLES20.glGetUniformLocation(mProgram, "aperture");
        MyGLUtil.checkLocation(mLensApertureHandler, "aperture");
        mDxHandler = GLES20.glGetUniformLocation(mProgram, "dx");
        MyGLUtil.checkLocation(mDxHandler, "dx");

        mSampler2DHandler = GLES20.glGetUniformLocation(mProgram, "sTexture");
        MyGLUtil.checkLocation(mSampler2DHandler, "sTexture");
    }

    /**
     * Sets the state shared by all following drawContent calls; the aperture is in degrees, as the
     * shader converts it to radians.
     */
    public void drawPrepare(float ratio, int textureid, float Aperture) {

        GLES20.glUseProgram(mProgram);

        ((Buffer) mTriangleVertices).position(TRIANGLE_VERTICES_DATA_POS_OFFSET);
        GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false,
                TRIANGLE_VERTICES_DATA_STRIDE_BYTES, mTriangleVertices);
        GLES20.glEnableVertexAttribArray(maPositionHandle);

        ((Buffer) mTriangleVertices).position(TRIANGLE_VERTICES_DATA_UV_OFFSET);
        // glVertexAttribPointer reads from the buffer's current position, so the position is moved
        // before each call. Without that move, the texture attribute would read the xyz values.
        GLES20.glVertexAttribPointer(maTextureHandle, 2, GLES20.GL_FLOAT, false,
                TRIANGLE_VERTICES_DATA_STRIDE_BYTES, mTriangleVertices);
        GLES20.glEnableVertexAttribArray(maTextureHandle);

        GLES20.glUniform1f(mLensRatioHandler, ratio);
        GLES20.glUniform1f(mLensApertureHandler, Aperture);
        // The sampler uniform receives textureid exactly as passed.
        GLES20.glUniform1i(mSampler2DHandler, textureid);
    }

    /**
     * Only the matrix and dx change per call, so the same prepared state can be drawn several
     * times with different shifts. The matrix acts on the distorted texture coordinates, not on
     * vertex positions.
     */
    public void drawContent(float[] mvpMatrix, float dx) {
        GLES20.glUniformMatrix4fv(muiMVPMatrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glUniform1f(mDxHandler, dx);
        // Four strip vertices form two triangles that cover the whole viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        MyGLUtil.checkGlError("drawLens");
    }

    /**
     * Turns off the two attribute arrays that drawPrepare enabled.
     */
    public void drawFinish() {
        GLES20.glDisableVertexAttribArray(maPositionHandle);
        GLES20.glDisableVertexAttribArray(maTextureHandle);
    }
}
