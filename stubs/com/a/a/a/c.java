// Stand-in for a rotate gesture detector: with two pointers down it reports how far the line
// through them has turned between touch events.
package com.a.a.a;

import android.content.Context;
import android.view.MotionEvent;

public class c extends TwoFingerGestureDetector {
    private final b_2 listener;
    private double previousAngle;
    private float rotationDegrees;

    public c(Context context, b_2 listener) {
        this.listener = listener;
    }

    @Override
    void keep(MotionEvent event) {
        previousAngle = angle(event);
    }

    @Override
    boolean measure(MotionEvent event) {
        rotationDegrees = (float) Math.toDegrees(previousAngle - angle(event));
        return listener.a(this);
    }

    /** Rotation since the previous kept event, in degrees; positive is counter-clockwise on screen. */
    public float b() {
        return rotationDegrees;
    }

    private static double angle(MotionEvent event) {
        return Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }

    public static abstract class b_2 {
        public boolean a(c detector) {
            return false;
        }
    }
}
