// Stand-in for a move gesture detector: reports how far the focus point (the average of all
// pointers) has moved between touch events.
package com.a.a.a;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class b_2 {
    private final b_3 listener;
    private boolean hasPrevious;
    private final PointF previousFocus = new PointF();
    private final PointF focusDelta = new PointF();

    public b_2(Context context, b_3 listener) {
        this.listener = listener;
    }

    /** Feeds a touch event; always returns true. */
    public boolean a(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                hasPrevious = true;
                previousFocus.set(focus(event));
                break;
            case MotionEvent.ACTION_MOVE:
                PointF currentFocus = focus(event);
                if (!hasPrevious) {
                    hasPrevious = true;
                    previousFocus.set(currentFocus);
                } else {
                    focusDelta.set(currentFocus.x - previousFocus.x, currentFocus.y - previousFocus.y);
                    if (listener.a(this)) {
                        previousFocus.set(currentFocus);
                    }
                }
                break;
            default:
                // A pointer left or the gesture ended: the focus jumps, so start over.
                hasPrevious = false;
                break;
        }
        return true;
    }

    /** Focus movement since the previous kept event, in pixels. */
    public PointF b() {
        return new PointF(focusDelta.x, focusDelta.y);
    }

    private static PointF focus(MotionEvent event) {
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        return new PointF(x / count, y / count);
    }

    public static abstract class b_3 {
        public boolean a(b_2 detector) {
            return false;
        }
    }
}
