/*
 * Shows its text in the plumb-light.otf font from the app's assets; each of the three constructors
 * applies it through initView.
 */
package com.cyrafen.retrofm.layoutcomponents.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class PlumbLight extends TextView {

    public PlumbLight(Context context) {
        super(context);
        initView(context);
    }

    public PlumbLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlumbLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The path is relative to the assets folder, and the font is loaded again for every new
        // view.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/plumb-light.otf"));
    }
}
