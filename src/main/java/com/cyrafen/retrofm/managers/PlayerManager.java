/*
 * Wraps the native StartrekPlayer for stream playback. Construction loads the native library,
 * configures the player with the caller's delegate, and starts a PhoneListener whose onMustStop
 * and onMustPlay callbacks stop the player and restart the current stream. startPlaylist builds a
 * request link, hands it to a GetPlaylistContent task and, on completion, sets currentUrl and
 * calls startPlayStream. currentUrl is the state shared by the playlist callback, the phone
 * callback and processPlaylistItem.
 */
package com.cyrafen.retrofm.managers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.iheartradio.m3u8.data.PlaylistData;
import com.cyrafen.retrofm.player.GetPlaylistContent;
import com.cyrafen.retrofm.player.HttpTools;
import com.cyrafen.retrofm.player.PhoneListener;
import com.cyrafen.retrofm.player.SettingsManager;

import java.util.Calendar;

import org.radiobox.startrek_player.StartrekPlayer;
import org.radiobox.startrek_player.StartrekPlayerDelegate;

public class PlayerManager {

    public final static String ACTION_PLAY = "PLAYER_MANAGER_PLAY";
    public final static String ACTION_PAUSE = "PLAYER_MANAGER_PAUSE";
    public final static String ACTION_STOP = "PLAYER_MANAGER_STOP";
    public final static String ACTION_PLAY_PREV = "PLAYER_MANAGER_PREV";
    public final static String ACTION_PLAY_NEXT = "PLAYER_MANAGER_NEXT";

    private Context context;
    private StartrekPlayerDelegate playerListener;
    private GetPlaylistContent taskPlaylistContent;
    private PhoneListener mPhoneListener;
    /**
     * This is the URL startPlayStream plays. It stays null until a playlist request completes, and
     * while it is null startPlayStream only stops the player.
     */
    private String currentUrl;
    private StartrekPlayer player;
    private static final int PLAYER_DEFAULT_QUALITY = 128000;

    @SuppressLint("MissingPermission")
    public PlayerManager(Context context, StartrekPlayerDelegate playerListener) {
        // Both fields are set before init, because init passes playerListener to the player and
        // context to PhoneListener.
        this.context = context;
        this.playerListener = playerListener;

        init();
    }

    private void init() {
        // The native library is loaded before the first StartrekPlayer call.
        System.loadLibrary("startrek_player");
        player = StartrekPlayer.create();
        player.setNetBuffer(25000);
        player.setNetPrebuf(8);
        player.setAgent("Android Startrek Player Radio Service Application");
        player.setReferer("Android Startrek Player");
        player.setRestarted(true);
        player.setDelegate(playerListener);
        player.setDaastUrl("http://a.adwolf.ru/YOUR_ADWOLF_ID/getCode?pp=bl&ps=cmg&p2=jf&plp=f&pli=b&pop=k&dl=http://radio.example/");

        mPhoneListener = new PhoneListener(context);
        // onMustPlay replays currentUrl from the start through startPlayStream; it does not resume
        // a paused position.
        mPhoneListener.setOnPhoneListener(new PhoneListener.OnPhoneListener() {
            @Override
            public void onMustStop() {
                player.stop();
            }

            @Override
            public void onMustPlay() {
                startPlayStream();
            }
        });
        mPhoneListener.start();
    }

    public void fireMetaUpdate(String title){
        playerListener.onMeta(title);
    }

    private void clearGetPlaylistTask() {
        // Only a task that is not already cancelled is cancelled and dropped; a cancelled task
        // keeps its reference until the next assignment.
        if (taskPlaylistContent != null && !taskPlaylistContent.isCancelled()) {
            taskPlaylistContent.cancel(true);
            taskPlaylistContent = null;
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    @SuppressLint("MissingPermission")
    public void startPlaylist(final String plLink) {
        // A running stream is stopped first, so sound stops while the new playlist is being
        // fetched.
        if (player.isPlaying()) {
            stopPlayer();
        }

        String requestLink = plLink;
        // Links containing the test host are requested unchanged; all others get device, time and
        // location parameters added.
        if (!plLink.contains("test.streamr.ru")) {
            Calendar calendar = Calendar.getInstance();
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

            double longitude = -1;
            double latitude = -1;

            try {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);


                // Only the GPS provider's last known fix is read. A missing fix, or any exception
                // such as a refused permission, leaves both values at -1.
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Append device, time and location parameters to the playlist request
            String amp = plLink.indexOf("?") > 0 ? "&" : "?";
            // The separator is & only when a ? appears after the first character: a link like
            // .../pl gets ?sdkuiid=..., while .../pl?a=1 gets &sdkuiid=....
            requestLink += amp + "sdkuiid=" + getDeviceID();
            requestLink += "&os=Android";
            requestLink += "&device=phone";
            requestLink += "&pd=" + dayOfMonth;
            requestLink += "&pw=" + dayOfWeek;
            requestLink += "&pv=" + hourOfDay;
            
            // Coordinates are added only when both were read; a reading of exactly -1 in either
            // one is also left out.
            if(longitude!=-1 && latitude!=-1) {
                requestLink += "&longitude=" + longitude + "&latitude=" + latitude;
            }
        }

        // Any earlier request still pending is cancelled before the new task is created.
        clearGetPlaylistTask();

        taskPlaylistContent = new GetPlaylistContent("retro.android");
        taskPlaylistContent.setOnResultListener(new GetPlaylistContent.OnResultListener() {
            @Override
            public void onComplete(String stream, String mimeType) {
                // A saved cookie takes priority and is copied into HttpTools.Cookie. Only when
                // none is saved is the current HttpTools cookie stored for later runs.
                String storedCookie = SettingsManager.getString(context.getApplicationContext(), SettingsManager.TAG_SAVED_COOKIE, "");
                if (storedCookie != null && storedCookie.length() > 0) {
                    HttpTools.Cookie = storedCookie;
                } else if(HttpTools.Cookie!=null){
                    SettingsManager.setValue(context.getApplicationContext(), SettingsManager.TAG_SAVED_COOKIE, HttpTools.Cookie);
                }

                if(mimeType==null || mimeType.length()==0){
                    // A null stream falls back to plLink, the link without the added parameters.
                    currentUrl = stream==null?plLink:stream;
                    startPlayStream();
                    return;
                }

                try {
                    if(mimeType.compareTo("audio/mpeg")==0){
                        currentUrl = stream==null?plLink:stream;
                    }else{
                        currentUrl = stream==null?plLink:stream;
                    }

                    startPlayStream();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        taskPlaylistContent.execute(requestLink);
    }

    @SuppressLint("MissingPermission")
    private void startPlayStream() {
        if (mPhoneListener != null) {
            // Sets the playing-before flag on the phone listener; onDestroy sets it back to false.
            mPhoneListener.setPlayingBefore(true);
        }

        if (player != null) {
            if (!player.isStopped()) {
                player.stop();
            }

            // Old streams are cleared after the stop and before the new URL is played.
            player.cleanStreams();

            if (currentUrl != null) {
                player.playUrl(currentUrl);
            }
        }
    }

    public void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Clears the playing flag and stops listening to calls. The player itself is not stopped here.
     */
    public void onDestroy() {
        if (mPhoneListener != null) {
            mPhoneListener.setPlayingBefore(false);
            mPhoneListener.stop();
        }
    }

    private void processPlaylistItem(PlaylistData playlist, String link) {
        currentUrl = playlist.getUri();
        if (currentUrl.startsWith("//")) {
            currentUrl = "http:" + currentUrl;
        } else if (!currentUrl.startsWith("http")) {
            int pos = link.lastIndexOf("/");
            if (pos > 0) {
                String path = link.substring(0, pos + 1);
                currentUrl = path + currentUrl;
            }
        }
    }

    private String getDeviceID() {
        // ANDROID_ID is tried first, and the telephony device id is read only when it is null; the
        // result becomes the sdkuiid parameter.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (deviceId == null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        }

        return deviceId;
    }
}
