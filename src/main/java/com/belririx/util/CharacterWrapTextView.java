/*
 * A support-library TextView whose only change is in setText; the three constructors just forward
 * to AppCompatTextView, so XML inflation and styles work as in the base class.
 */
package com.belririx.util;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

public class CharacterWrapTextView extends AppCompatTextView {
    public CharacterWrapTextView(Context context) {
        super(context);
    }
    public CharacterWrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public CharacterWrapTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Because of the toString call, any spans are dropped, so styled text shows up plain.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Non-breaking spaces make the text wrap per character instead of per word
        super.setText(text.toString().replace(" ", "\u00A0"), type);
    }

}
