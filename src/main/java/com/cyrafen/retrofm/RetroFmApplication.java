/*
 * Sets up process-wide services when the app starts: a static self reference, the preferences
 * wrapper, social, push and analytics SDKs, and four Retrofit API clients that other code fetches
 * through static getters. Three of the clients are built from one OkHttp builder with logging, a
 * 20 MiB disk cache and a Cache-Control rewriting interceptor; the playlist client has logging
 * only. The current station and the station list live in DefaultPreferences, and this class
 * forwards to it. The static getters return null until onCreate has run.
 */
package com.cyrafen.retrofm;

import android.graphics.Typeface;

import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyrafen.retrofm.api.Api;
import com.cyrafen.retrofm.api.ITunesApi;
import com.cyrafen.retrofm.api.PlaylistApi;
import com.cyrafen.retrofm.api.XmlApi;
import com.cyrafen.retrofm.managers.PushReceiver;
import com.cyrafen.retrofm.model.Config;
import com.cyrafen.retrofm.model.Station;
import com.onesignal.OneSignal;
import com.vk.sdk.VKSdk;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import ru.ok.android.sdk.Odnoklassniki;

public class RetroFmApplication extends MultiDexApplication {

    /**
     * Set first thing in onCreate; getInstance and the font getters depend on it.
     */
    private static RetroFmApplication application;

    private static Api api;
    private static XmlApi xmlApi;
    private static ITunesApi iTunesApi;
    private static PlaylistApi playlistApi;
    /**
     * Held in memory only, so it is true again after every process start.
     */
    private boolean isFirstEnter;
    private DefaultPreferences preferences;

    public static RetroFmApplication getInstance() {
        return application;
    }

    public static Typeface getPlumbRegular() {
        // Loads a new Typeface from assets on each call; nothing is cached here.
        return Typeface.createFromAsset(application.getAssets(), "fonts/plumb-regular.otf");
    }

    public static Typeface getPlumbMedium() {
        return Typeface.createFromAsset(application.getAssets(), "fonts/plumb-medium.otf");
    }

    public static Typeface getPlumbBold() {
        return Typeface.createFromAsset(application.getAssets(), "fonts/plumb-bold.otf");
    }

    public static Typeface getLCDNOVA(){
        return Typeface.createFromAsset(application.getAssets(), "fonts/LCDNOVA.ttf");
    }

    private static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            // Responses are marked fresh for 60 * 15 = 900 seconds (15 minutes) with no allowed
            // staleness; the numbers are formatted with a Russian locale.
            int maxAge = 60 * 15;
            int maxStale = 0;
            return originalResponse.newBuilder()
                    .header("Cache-Control", String.format(new Locale("ru", "RU"), "max-age=%d, only-if-cached, max-stale=%d", maxAge, maxStale))
                    .build();

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK or client setup so code run during initialization can already
        // reach the instance.
        application = this;

        preferences = new DefaultPreferences(this);
        isFirstEnter = true;

        VKSdk.initialize(this);
        FacebookSdk.sdkInitialize(this);
        Odnoklassniki.createInstance(this, getResources().getString(R.string.ok_app_id), getResources().getString(R.string.ok_app_key));

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationOpenedHandler(new PushReceiver(this))
                .init();

        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .build(this, getResources().getString(R.string.FLURRY_API_KEY));

        // Debug builds log the full request and response bodies on every client below; release
        // builds log nothing.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // Logging is added first, so it wraps the rewrite interceptor and logs responses after
        // their Cache-Control header has been replaced.
        client.addInterceptor(logging);
        client.addInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR);

        int cacheSize = 20 * 1024 * 1024; // 20 MiB
        File cacheDirectory = new File(getCacheDir(), "responses");
        Cache cache = new Cache(cacheDirectory, cacheSize);

        client.cache(cache);
        // Also registered as a network interceptor, where it rewrites the server response before
        // OkHttp's cache stores it, so cached entries carry the 15-minute max-age.
        client.networkInterceptors().add(REWRITE_CACHE_CONTROL_INTERCEPTOR);

        // The custom Config deserializer is registered only on this Gson, so only the main Api
        // client uses it.
        Gson gson = new GsonBuilder().registerTypeAdapter(Config.class, new Config.StationsDeserializer()).create();
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.default_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client.build())
                .build();

        // Each client.build() call makes a separate OkHttpClient from the same builder, so these
        // clients share the same interceptors and Cache object.
        Retrofit xmlRestAdapter = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.default_url))
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .client(client.build())
                .build();

        // Points at its own base URL from resources and uses default Gson without the Config
        // deserializer.
        Retrofit iTunesRestAdapter = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.itunes_url))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();

        // Playlist requests go without the response cache
        Retrofit playlistRestAdapter = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.default_url))
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(logging).build())
                .build();

        // Retrofit creates the interface implementations here; before this point the static
        // getters return null.
        api = restAdapter.create(Api.class);
        xmlApi = xmlRestAdapter.create(XmlApi.class);
        iTunesApi = iTunesRestAdapter.create(ITunesApi.class);
        playlistApi = playlistRestAdapter.create(PlaylistApi.class);
    }

    public static Api getApi() {
        return api;
    }

    public static XmlApi getXmlApi() {
        return xmlApi;
    }

    public static ITunesApi getITunesApi(){
        return iTunesApi;
    }

    public static PlaylistApi getPlaylistApi(){
        return playlistApi;
    }

    public DefaultPreferences getPreferences() {
        return preferences;
    }

    public Station getCurrentStation(){
        return preferences.getCurrentStation();
    }
    public void setCurrentStation(Station currentStation){
        preferences.setCurrentStation(currentStation);
    }

    /**
     * Scans the current station's streams and returns the URL of the first one marked default,
     * e.g. streams [A not default, B default, C default] give B's URL. Any exception, such as a
     * missing current station or stream list, and the case with no default stream both return an
     * empty string. getCurrentStation parses the stored JSON again on every call inside the loop.
     */
    public String getCurrentStream(){
        try{
            for (int i = 0; i < getCurrentStation().getStreams().size(); i++){
                if (getCurrentStation().getStreams().get(i).isDefault())
                    return getCurrentStation().getStreams().get(i).getUrl();
            }
        }catch (Exception e){
            // no current station or streams; fall through to empty
        }

        return "";
    }

    public boolean isFirstEnter() {
        return isFirstEnter;
    }

    public void setFirstEnter(boolean firstEnter) {
        isFirstEnter = firstEnter;
    }

    /**
     * Returns null when no station list has been stored.
     */
    public List<Station> getStations() {
        return preferences.getStations();
    }

    public void setStations(List<Station> stations){
        preferences.setStations(stations);
    }

}
