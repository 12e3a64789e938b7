/*
 * Turns queued axis-angle orientation samples into 4x4 rotation matrices. addSample queues a
 * sample by time, and getTransform polls one, converts it, and premultiplies it by a reference
 * matrix fixed from the first converted sample. reset clears the queue, so the next transform
 * captures a new reference.
 */
package app.core;

import android.opengl.Matrix;

import com.google.android.exoplayer2.util.GlUtil;

public final class RotationTracker {
    public boolean initialized;
    public final float[] referenceMatrix = new float[16];
    public final float[] rotationMatrix = new float[16];
    public final TimestampedQueue orientationQueue = new TimestampedQueue();

    public RotationTracker() {
    }

    public void reset() {
        this.orientationQueue.clear();
        this.initialized = false;
    }

    public void addSample(long timeUs, float[] rotation) {
        this.orientationQueue.add(timeUs, rotation);
    }

    public boolean getTransform(float[] result, long timeUs) {
        // With no sample, result is left untouched and false is returned.
        float[] sample = (float[]) this.orientationQueue.poll(timeUs);
        if (sample == null) {
            return false;
        }
        setAxisAngleMatrix(this.rotationMatrix, sample);
        if (!this.initialized) {
            setYawMatrix(this.referenceMatrix, this.rotationMatrix);
            this.initialized = true;
        }
        Matrix.multiplyMM(result, 0, this.referenceMatrix, 0, this.rotationMatrix, 0);
        return true;
    }

    public static void setYawMatrix(float[] result, float[] rotation) {
        GlUtil.j(result);
        // Normalizes by the length of elements 8 and 10. For rotation[10] = 0.6 and rotation[8] =
        // 0.8 the length is 1, giving 0.6, 0.8, -0.8 and 0.6 in slots 0, 2, 8 and 10.
        float squaredDistanceFromYAxis = (rotation[10] * rotation[10]) + (rotation[8] * rotation[8]);
        float a = (float) Math.sqrt((double) squaredDistanceFromYAxis);
        result[0] = rotation[10] / a;
        result[2] = rotation[8] / a;
        result[8] = (-rotation[8]) / a;
        result[10] = rotation[10] / a;
    }

    public static void setAxisAngleMatrix(float[] outTransform, float[] axisAngle) {
        float ax = axisAngle[0];
        float ay = -axisAngle[1];
        float az = -axisAngle[2];
        // The vector's length is the angle in radians and its direction is the axis, with y and z
        // negated; for (0, 0, π/2) this gives 90 degrees about (0, 0, -1).
        float magnitude = Matrix.length(ax, ay, az);
        if (magnitude != 0.0f) {
            Matrix.setRotateM(outTransform, 0, (float) Math.toDegrees((double) magnitude), ax / magnitude, ay / magnitude, az / magnitude);
        } else {
            GlUtil.j(outTransform);
        }
    }
}
