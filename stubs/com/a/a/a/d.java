// Stand-in for a shove gesture detector: reports how far two pointers moved up or down together
// between touch events.
package com.a.a.a;

import android.content.Context;
import android.view.MotionEvent;

public class d {
    private final b_2 listener;
    private boolean hasPrevious;
    private float previousY0;
    private float previousY1;
    private float shoveDelta;

    public d(Context context, b_2 listener) {
        this.listener = listener;
    }

    /** Feeds a touch event; always returns true. */
    public boolean a(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                hasPrevious = event.getPointerCount() >= 2;
                if (hasPrevious) {
                    keep(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() < 2) {
                    hasPrevious = false;
                } else if (!hasPrevious) {
                    hasPrevious = true;
                    keep(event);
                } else {
                    float dy0 = event.getY(0) - previousY0;
                    float dy1 = event.getY(1) - previousY1;
                    boolean sameDirection = (dy0 > 0 && dy1 > 0) || (dy0 < 0 && dy1 < 0);
                    shoveDelta = sameDirection ? (dy0 + dy1) / 2 : 0;
                    if (listener.a(this)) {
                        keep(event);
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

    /** Vertical shove since the previous kept event, in pixels; 0 if the pointers disagree. */
    public float b() {
        return shoveDelta;
    }

    private void keep(MotionEvent event) {
        previousY0 = event.getY(0);
        previousY1 = event.getY(1);
    }

    public static abstract class b_2 {
        public boolean a(d detector) {
            return false;
        }
    }
}
