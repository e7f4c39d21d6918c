// Stand-in for androidx.media3 (ImaAdsLoader), not the library: written for this app, with only
// what its code calls. It plays no ads and never calls its AdEventListener; of its settings it
// keeps only the listener, so that it can be read back.
package androidx.media3.exoplayer.ima;

import android.content.Context;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.UiElement;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class ImaAdsLoader implements AdsLoader {

    private final AdEvent.AdEventListener adEventListener;

    private ImaAdsLoader(Builder builder) {
        adEventListener = builder.adEventListener;
    }

    @Override
    public void setPlayer(Player player) {
    }

    @Override
    public void release() {
    }

    public AdEvent.AdEventListener getAdEventListener() {
        return adEventListener;
    }

    public static final class Builder {
        private AdEvent.AdEventListener adEventListener;

        public Builder(Context context) {
        }

        public Builder setAdMediaMimeTypes(List<String> adMediaMimeTypes) {
            return this;
        }

        public Builder setCompanionAdSlots(Collection<CompanionAdSlot> companionAdSlots) {
            return this;
        }

        public Builder setAdUiElements(Set<UiElement> adUiElements) {
            return this;
        }

        public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
            this.adEventListener = adEventListener;
            return this;
        }

        public ImaAdsLoader build() {
            return new ImaAdsLoader(this);
        }
    }
}
