/*
 * Inflates the view_player layout into this RelativeLayout; every constructor calls initView after
 * super, so views built from XML or from code get the same content.
 */
package com.cyrafen.retrofm.layoutcomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.cyrafen.retrofm.R;

public class PlayerView extends RelativeLayout {

    public PlayerView(Context context) {
        super(context);
        initView(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the inflated views are added as children of this view rather
        // than returned as a detached tree.
        inflater.inflate(R.layout.view_player, this, true);
    }
}
