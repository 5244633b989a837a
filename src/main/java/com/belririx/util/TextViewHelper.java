package com.belririx.util;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewHelper {

    /**
     * Shortens text at word boundaries until it fits in width pixels, measured with the view's
     * paint, and marks the cut with "…". Text that already fits is returned as it is. A first
     * word wider than width is kept whole and left to the view.
     */
    public static String shrinkWithWordUnit(TextView textView, String text, int width) {
        Paint paint = textView.getPaint();
        if (paint.measureText(text) <= width) return text;

        String shrunk = text;
        int cut;
        while ((cut = shrunk.lastIndexOf(' ')) > 0) {
            shrunk = shrunk.substring(0, cut).trim();
            if (paint.measureText(shrunk + "…") <= width) break;
        }
        return shrunk + "…";
    }
}
