// Stand-in for the base of the two-finger gesture detectors (rotate c, shove d): follows the
// touch events and, while two pointers are down, measures each move against the last kept event.
package com.a.a.a;

import android.view.MotionEvent;

abstract class TwoFingerGestureDetector {
    private boolean hasPrevious;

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
                } else if (measure(event)) {
                    keep(event);
                }
                break;
            default:
                // A pointer left or the gesture ended: start over with the next move.
                hasPrevious = false;
                break;
        }
        return true;
    }

    /** Remembers the event that the next moves are measured against. */
    abstract void keep(MotionEvent event);

    /** Measures the move and tells the listener; true when the listener used it. */
    abstract boolean measure(MotionEvent event);
}
