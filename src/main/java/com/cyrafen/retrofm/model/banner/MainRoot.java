/*
 * Simple XML model for a root element named main. Each banner child sits directly under it and is
 * collected into a Banner list. Unknown elements are ignored.
 */
package com.cyrafen.retrofm.model.banner;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "main", strict = false)
public class MainRoot implements Serializable {
    @ElementList(name = "banner", inline = true)
    private List<Banner> bannerItems;

    public List<Banner> getBannerItems() {
        return bannerItems;
    }

    public void setBannerItems(List<Banner> bannerItems) {
        this.bannerItems = bannerItems;
    }
}
