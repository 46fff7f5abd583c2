// Stand-in for the marvhong videoeffect library's GlFilter (not served by the registry): draws a video frame (an external OES texture) through one colour program.
package com.marvhong.videoeffect;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The colour of every pixel becomes clamp(matrix * rgba + offset), then pow(c, 1 / gamma), then,
 * when levels is above 1, it is cut to that many levels per channel. matrix is column-major 4x4
 * (as GLSL reads it). The same numbers are used to filter exported frames (see apply).
 */
public class GlFilter {
    public static final String VERTEX_SHADER =
            "uniform mat4 uSTMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
            + "}\n";
    public static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "uniform mat4 uColorMatrix;\n"
            + "uniform vec4 uOffset;\n"
            + "uniform float uGamma;\n"
            + "uniform float uLevels;\n"
            + "void main() {\n"
            + "  vec4 c = clamp(uColorMatrix * texture2D(sTexture, vTextureCoord) + uOffset, 0.0, 1.0);\n"
            + "  c.rgb = pow(c.rgb, vec3(1.0 / uGamma));\n"
            + "  if (uLevels > 1.0) { c.rgb = floor(c.rgb * (uLevels - 1.0) + 0.5) / (uLevels - 1.0); }\n"
            + "  gl_FragColor = c;\n"
            + "}\n";
    private static final float[] QUAD = {
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f};

    public final float[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    public final float[] offset = {0, 0, 0, 0};
    public float gamma = 1f;
    public float levels = 0f;
    private int program;
    private FloatBuffer quad;

    /** Builds the program; runs on the GL thread. */
    public void setup() {
        program = link(compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER), compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    /** Draws the external texture textureId, with its transform stMatrix, over the viewport. */
    public void draw(int textureId, float[] stMatrix) {
        if (program == 0) {
            setup();
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int coord = GLES20.glGetAttribLocation(program, "aTextureCoord");
        quad.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uColorMatrix"), 1, false, matrix, 0);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, "uOffset"), 1, offset, 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uGamma"), gamma);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uLevels"), levels);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
    }

    /** The same colour change on one pixel; rgb holds 0..1 values and is changed in place. */
    public void apply(float[] rgb) {
        float r = rgb[0];
        float g = rgb[1];
        float b = rgb[2];
        for (int i = 0; i < 3; i++) {
            // Column-major: row i is matrix[i], matrix[4 + i], matrix[8 + i] (alpha is 1).
            float v = matrix[i] * r + matrix[4 + i] * g + matrix[8 + i] * b + matrix[12 + i] + offset[i];
            v = Math.max(0f, Math.min(1f, v));
            if (gamma != 1f) {
                v = (float) Math.pow(v, 1.0 / gamma);
            }
            if (levels > 1f) {
                v = Math.round(v * (levels - 1f)) / (levels - 1f);
            }
            rgb[i] = v;
        }
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static int link(int vertex, int fragment) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        return program;
    }
}
