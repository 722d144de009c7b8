package com.rallerex.decorationmaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that intercepts a drag only while it is mostly vertical, so horizontal gestures stay
 * with the children.
 */
public class CustomScrollView extends ScrollView {
    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;
    private boolean canScroll= true;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(new YScrollDetector());

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_UP or ACTION_CANCEL re-arms canScroll for the next gesture.
        if(ev.getAction()==MotionEvent.ACTION_UP || ev.getAction()==MotionEvent.ACTION_CANCEL){
            canScroll =true;
        }
        // The non-short-circuit & hands every event, the down included, to both the ScrollView and
        // the detector; the drag is taken only when both want it.
        return super.onInterceptTouchEvent(ev) & mGestureDetector.onTouchEvent(ev);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Once a gesture is judged horizontal, canScroll stays false until ACTION_UP.
            if(canScroll==true){
                if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                    canScroll= true;
                }else{
                    canScroll= false;
                }
            }
            return canScroll;
        }


    }
}
