// Stand-in for androidx.media3 (AdViewProvider), not the library: written for this app, with
// only what its code calls.
package androidx.media3.common;

import android.view.ViewGroup;

public interface AdViewProvider {

    /** The view group ads would be shown in. */
    ViewGroup getAdViewGroup();
}
