package com.belririx.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of page dots. createDotPanel builds one dot per page and selects the first; selectDot
 * shows the selected dot with the "on" image and a short grow animation, the others "off".
 */
public class CircleAnimIndicator extends LinearLayout {
    private static final int ANIM_DURATION = 250;

    private int itemMargin = 10;
    private int defaultCircle;
    private int selectCircle;
    private ImageView[] imageDot = new ImageView[0];

    public CircleAnimIndicator(Context context) {
        super(context);
    }

    public CircleAnimIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Space in pixels on each side of a dot, used by the next createDotPanel.
     */
    public void setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
    }

    public void createDotPanel(int count, int defaultCircle, int selectCircle) {
        this.defaultCircle = defaultCircle;
        this.selectCircle = selectCircle;
        removeAllViews();
        imageDot = new ImageView[count];

        for (int i = 0; i < count; i++) {
            imageDot[i] = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = itemMargin;
            params.rightMargin = itemMargin;
            imageDot[i].setLayoutParams(params);
            imageDot[i].setImageResource(defaultCircle);
            addView(imageDot[i]);
        }
        selectDot(0);
    }

    public void selectDot(int position) {
        for (int i = 0; i < imageDot.length; i++) {
            if (i == position) {
                imageDot[i].setImageResource(selectCircle);
                imageDot[i].setScaleX(0.5f);
                imageDot[i].setScaleY(0.5f);
                imageDot[i].animate().scaleX(1f).scaleY(1f).setDuration(ANIM_DURATION);
            } else {
                imageDot[i].setImageResource(defaultCircle);
            }
        }
    }
}
