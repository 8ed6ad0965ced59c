/*
 * Compiles and links OpenGL ES 2.0 shader programs and turns GL error states into exceptions. It
 * also holds static state that more than one thread reads: a concurrent map and a volatile flag.
 * createProgram calls loadShader once per stage and then links. Compile and link failures are
 * logged and reported as a returned 0, while checkGlError and checkLocation throw
 * RuntimeException. The GLES20 calls need a GL context that is current on the calling thread.
 */
package com.ixteto.modelb.view.aircraft.utils;

import android.opengl.GLES20;

import com.ixteto.util.log.IxtetoLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * OpenGL ES 2.0 helpers (shader program building and error checks) and the state the video
 * renderer shares with the tracking views: decoded frame timestamps and whether tracking runs.
 */
public class MyGLUtil {
    private static final String TAG = "MyGLUtil";

    /**
     * Presentation timestamps of decoded frames, cleared when the decoder or tracking restarts.
     */
    public static final Map<Long, Long> codecPtsMap = new ConcurrentHashMap<>();

    /**
     * volatile makes a write on one thread visible to the others without locking; it does not make
     * a read followed by a write atomic.
     */
    public static volatile boolean isTracking = false;

    /**
     * Returns the shader handle, or 0 when creation or compilation fails. A shader that fails to
     * compile has its info log written out and is deleted before 0 is returned.
     */
    public static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                IxtetoLog.e(TAG, "Could not compile shader " + shaderType + ":" + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }

    /**
     * On success both shaders stay attached and are not deleted here, so the caller owns the
     * program and the shaders. When the fragment shader or the link fails, the shaders already
     * made are deleted and 0 is returned.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (pixelShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            checkGlError("glAttachShader");
            GLES20.glAttachShader(program, pixelShader);
            checkGlError("glAttachShader");
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                IxtetoLog.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                GLES20.glDeleteShader(vertexShader);
                GLES20.glDeleteShader(pixelShader);
                program = 0;
            }
        }
        return program;
    }

    /**
     * glGetError reports one pending error flag per call, so an error left by an earlier GL call
     * can surface here under this op's name.
     */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            String msg = op + ": glError 0x" + Integer.toHexString(error);
            IxtetoLog.e(TAG, msg);
            throw new RuntimeException(msg);
        }
    }

    /**
     * GL location queries return -1 for a name that is absent or not active in the linked program;
     * this turns that into an exception naming the label.
     */
    public static void checkLocation(int location, String label) {
        if (location < 0) {
            throw new RuntimeException("Unable to locate '" + label + "' in program");
        }
    }
}
