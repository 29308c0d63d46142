// Stand-in for a shove gesture detector: reports how far two pointers moved up or down together
// between touch events.
package com.a.a.a;

import android.content.Context;
import android.view.MotionEvent;

public class d extends TwoFingerGestureDetector {
    private final b_2 listener;
    private float previousY0;
    private float previousY1;
    private float shoveDelta;

    public d(Context context, b_2 listener) {
        this.listener = listener;
    }

    @Override
    void keep(MotionEvent event) {
        previousY0 = event.getY(0);
        previousY1 = event.getY(1);
    }

    @Override
    boolean measure(MotionEvent event) {
        float dy0 = event.getY(0) - previousY0;
        float dy1 = event.getY(1) - previousY1;
        boolean sameDirection = (dy0 > 0 && dy1 > 0) || (dy0 < 0 && dy1 < 0);
        shoveDelta = sameDirection ? (dy0 + dy1) / 2 : 0;
        return listener.a(this);
    }

    /** Vertical shove since the previous kept event, in pixels; 0 if the pointers disagree. */
    public float b() {
        return shoveDelta;
    }

    public static abstract class b_2 {
        public boolean a(d detector) {
            return false;
        }
    }
}
