// Stand-in for androidx.media3 (PlayerView), not the library: written for this app. An empty
// FrameLayout (usable in layouts) that offers itself as the ad view group.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.media3.common.AdViewProvider;

public class PlayerView extends FrameLayout implements AdViewProvider {

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ViewGroup getAdViewGroup() {
        return this;
    }
}
