/*
 * Feeds a ViewPager with one BannerFragment per banner, creating it from the banner at the
 * requested position; the page count is the list's size, so an empty list shows no pages.
 */
package com.cyrafen.retrofm.activity.banner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyrafen.retrofm.model.banner.Banner;

import java.util.List;

public class BannerAdapter extends FragmentStatePagerAdapter{

    private List<Banner> items;

    public BannerAdapter(FragmentManager fm, List<Banner> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return BannerFragment.getInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
