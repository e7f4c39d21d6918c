// Stand-in for androidx.media3 (ImaAdsLoader), not the library: written for this app, with only
// what its code calls. It plays no ads and never calls its AdEventListener; the settings are only
// kept, so that they can be read back.
package androidx.media3.exoplayer.ima;

import android.content.Context;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.UiElement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ImaAdsLoader implements AdsLoader {

    private final List<String> adMediaMimeTypes;
    private final List<CompanionAdSlot> companionAdSlots;
    private final Set<UiElement> adUiElements;
    private final AdEvent.AdEventListener adEventListener;
    private Player player;

    private ImaAdsLoader(Builder builder) {
        adMediaMimeTypes = builder.adMediaMimeTypes;
        companionAdSlots = builder.companionAdSlots;
        adUiElements = builder.adUiElements;
        adEventListener = builder.adEventListener;
    }

    @Override
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void release() {
        player = null;
    }

    public Player getPlayer() {
        return player;
    }

    public List<String> getAdMediaMimeTypes() {
        return adMediaMimeTypes;
    }

    public List<CompanionAdSlot> getCompanionAdSlots() {
        return companionAdSlots;
    }

    public Set<UiElement> getAdUiElements() {
        return adUiElements;
    }

    public AdEvent.AdEventListener getAdEventListener() {
        return adEventListener;
    }

    public static final class Builder {
        private List<String> adMediaMimeTypes = new ArrayList<>();
        private List<CompanionAdSlot> companionAdSlots = new ArrayList<>();
        private Set<UiElement> adUiElements = new HashSet<>();
        private AdEvent.AdEventListener adEventListener;

        public Builder(Context context) {
        }

        public Builder setAdMediaMimeTypes(List<String> adMediaMimeTypes) {
            this.adMediaMimeTypes = new ArrayList<>(adMediaMimeTypes);
            return this;
        }

        public Builder setCompanionAdSlots(Collection<CompanionAdSlot> companionAdSlots) {
            this.companionAdSlots = new ArrayList<>(companionAdSlots);
            return this;
        }

        public Builder setAdUiElements(Set<UiElement> adUiElements) {
            this.adUiElements = new HashSet<>(adUiElements);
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
