/*
 * A ScrollView that takes over a touch gesture only when the movement is mostly vertical, leaving
 * mostly horizontal drags to its child views. A GestureDetector fed from onInterceptTouchEvent
 * decides this through YScrollDetector.
 */
package kr.talmeno.kindergarten.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class VerticalScrollview extends ScrollView {
    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;

    public VerticalScrollview(Context context) {
        super(context);
        init(context);
    }

    public VerticalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // intercept only mostly vertical scrolls; both see every event (no short-circuit)
        return super.onInterceptTouchEvent(ev) & mGestureDetector.onTouchEvent(ev);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        // A length of 0 removes the faded edges at the top and bottom.
        setFadingEdgeLength(0);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A move of 3 px across and 10 px down returns true. An equal move returns false, so
            // ties stay with the child.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                return true;
            }
            return false;
        }
    }
}
