/*
 * A WebView that stops its parent from intercepting touches while two or more fingers are down and
 * after it overscrolls. The next single-finger event allows interception again.
 */
package com.belririx.ItemDetail.fragment.Tab1;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class TestWebView extends WebView {

    public TestWebView(Context context) {
        super(context);
    }

    public TestWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Looks for the pointer with id 0. The result is -1 when that pointer is not in the event,
        // for example when the first finger has lifted while another stays down. Default handling
        // then runs, and the intercept setting stays as it was.
        int pointerIndex = MotionEventCompat.findPointerIndex(event,0);

        if (pointerIndex == -1){
            System.out.println("event.getPointerCount == -1");
            return super.onTouchEvent(event);
        }

        //During a multi-touch gesture, do not allow the parent to intercept it.
        if(event.getPointerCount() >= 2) {
            System.out.println("event.getPointerCount >= 2");
            // This holds only while the multi-finger gesture continues, because each event
            // re-evaluates it.
            requestDisallowInterceptTouchEvent(true);
        }
        else{
            System.out.println("event.getPointerCount < 2");
            // With one finger, the parent may intercept again, so a plain drag can still scroll an
            // enclosing view.
            requestDisallowInterceptTouchEvent(false);

        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        //After the WebView overscrolls, do not allow the parent to intercept touch gestures.
        System.out.println("event.getPointerCount == overscroll");
        // This stays in force until the next touch event sets it again in onTouchEvent.
        requestDisallowInterceptTouchEvent(true);
    }


}
