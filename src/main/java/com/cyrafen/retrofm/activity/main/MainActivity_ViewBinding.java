/*
 * ButterKnife binding for MainActivity: looks up each view by id under a root view, casts it to
 * the field's type and stores it on the activity, then fills a color and a string from resources.
 * unbind reverses this by nulling every view field and dropping the target, and may run only once.
 * Any id that cannot be found makes the constructor fail, so the layout and the field list here
 * must stay in step.
 */
package com.cyrafen.retrofm.activity.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrafen.retrofm.R;
import com.cyrafen.retrofm.layoutcomponents.CirclePageIndicator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the window's decor view is used, so ids are searched across the whole
    // activity window; the content view must be set before this.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when the id is not found or the view is not of the
    // expected class, naming the field in the message.
    target.horoscopeView = Utils.findRequiredViewAsType(source, R.id.activity_main_horoscope, "field 'horoscopeView'", Button.class);
    target.newsView = Utils.findRequiredViewAsType(source, R.id.activity_main_news, "field 'newsView'", Button.class);
    target.alarmView = Utils.findRequiredViewAsType(source, R.id.activity_main_alarm, "field 'alarmView'", Button.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbarContainerView = Utils.findRequiredViewAsType(source, R.id.activity_main_toolbar_container, "field 'toolbarContainerView'", RelativeLayout.class);
    target.drawerView = Utils.findRequiredViewAsType(source, R.id.activity_main_drawer, "field 'drawerView'", ScrollView.class);
    target.stationsView = Utils.findRequiredViewAsType(source, R.id.activity_main_stations, "field 'stationsView'", RecyclerView.class);
    // Ids with the fragment_main and fragment_playlist prefixes are resolved under the same root
    // as the activity ids, so those views must already be in the window's hierarchy at bind time.
    target.playView = Utils.findRequiredViewAsType(source, R.id.fragment_main_play, "field 'playView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.fragment_main_song_title, "field 'titleView'", TextView.class);
    target.stationsMainView = Utils.findRequiredViewAsType(source, R.id.fragment_main_stations, "field 'stationsMainView'", RecyclerView.class);
    target.playlistView = Utils.findRequiredViewAsType(source, R.id.fragment_playlist_list, "field 'playlistView'", RecyclerView.class);
    target.slidingUpPanelView = Utils.findRequiredViewAsType(source, R.id.activity_main_sliding_up_panel, "field 'slidingUpPanelView'", SlidingUpPanelLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.fragment_main_banner, "field 'bannerView'", ViewPager.class);
    target.siteView = Utils.findRequiredViewAsType(source, R.id.activity_main_site, "field 'siteView'", ImageView.class);
    target.vkView = Utils.findRequiredViewAsType(source, R.id.activity_main_vk, "field 'vkView'", ImageView.class);
    target.fbView = Utils.findRequiredViewAsType(source, R.id.activity_main_fb, "field 'fbView'", ImageView.class);
    target.twitterView = Utils.findRequiredViewAsType(source, R.id.activity_main_twitter, "field 'twitterView'", ImageView.class);
    target.youtubeView = Utils.findRequiredViewAsType(source, R.id.activity_main_youtube, "field 'youtubeView'", ImageView.class);
    target.okView = Utils.findRequiredViewAsType(source, R.id.activity_main_ok, "field 'okView'", ImageView.class);
    target.instagramView = Utils.findRequiredViewAsType(source, R.id.activity_main_instagram, "field 'instagramView'", ImageView.class);
    target.soundLvlView = Utils.findRequiredViewAsType(source, R.id.fragment_main_sound_lvl_arrow, "field 'soundLvlView'", ImageView.class);
    target.vkMainView = Utils.findRequiredViewAsType(source, R.id.fragment_main_vk, "field 'vkMainView'", ImageView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.fragment_main_volume_control, "field 'volumeView'", ImageView.class);
    target.titleIconView = Utils.findRequiredViewAsType(source, R.id.activity_main_title_icon, "field 'titleIconView'", ImageView.class);
    // CirclePageIndicator is the app's own indicator class and is bound the same way as the stock
    // views.
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.fragment_main_banner_indicator, "field 'pageIndicatorView'", CirclePageIndicator.class);

    // The color and the string are plain values, not views, so unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor reads the color with the context's theme on newer platforms and falls
    // back on older ones.
    target.transparentColor = ContextCompat.getColor(context, R.color.transparent);
    target.bannerUrl = res.getString(R.string.banner_url);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target first makes any second unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be garbage collected while the activity object
    // is still alive.
    target.horoscopeView = null;
    target.newsView = null;
    target.alarmView = null;
    target.drawerLayout = null;
    target.toolbarContainerView = null;
    target.drawerView = null;
    target.stationsView = null;
    target.playView = null;
    target.titleView = null;
    target.stationsMainView = null;
    target.playlistView = null;
    target.slidingUpPanelView = null;
    target.bannerView = null;
    target.siteView = null;
    target.vkView = null;
    target.fbView = null;
    target.twitterView = null;
    target.youtubeView = null;
    target.okView = null;
    target.instagramView = null;
    target.soundLvlView = null;
    target.vkMainView = null;
    target.volumeView = null;
    target.titleIconView = null;
    target.pageIndicatorView = null;
  }
}
