// Stand-in for the ExpandableLayout library (not served): a FrameLayout shown at full height when expanded and
// hidden when collapsed (collapsed at first); the change is immediate, without the library's animation.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private float expansion;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** 0 when collapsed, 1 when expanded. */
    public float getExpansion() {
        return expansion;
    }

    public void expand() {
        expansion = 1f;
        setVisibility(VISIBLE);
    }

    public void collapse() {
        expansion = 0f;
        setVisibility(GONE);
    }
}
