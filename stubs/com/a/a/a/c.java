// Stand-in for a rotate gesture detector: with two pointers down it reports how far the line
// through them has turned between touch events.
package com.a.a.a;

import android.content.Context;
import android.view.MotionEvent;

public class c {
    private final b_2 listener;
    private boolean hasPrevious;
    private double previousAngle;
    private float rotationDegrees;

    public c(Context context, b_2 listener) {
        this.listener = listener;
    }

    /** Feeds a touch event; always returns true. */
    public boolean a(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                hasPrevious = event.getPointerCount() >= 2;
                if (hasPrevious) {
                    previousAngle = angle(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() < 2) {
                    hasPrevious = false;
                } else if (!hasPrevious) {
                    hasPrevious = true;
                    previousAngle = angle(event);
                } else {
                    double currentAngle = angle(event);
                    rotationDegrees = (float) Math.toDegrees(previousAngle - currentAngle);
                    if (listener.a(this)) {
                        previousAngle = currentAngle;
                    }
                }
                break;
            default:
                // A pointer left or the gesture ended: start over with the next move.
                hasPrevious = false;
                break;
        }
        return true;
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
