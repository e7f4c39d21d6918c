/*
 * Builds the ongoing player notification with a custom RemoteViews layout. Its close, play/pause,
 * previous and next buttons each send an action Intent to NotificationService, which forwards the
 * action to RootActivity. The mPlay flag picks the status-bar icon and the play/pause button's
 * action and image. The song text is derived from the playlist item, and the notification is
 * returned, not posted.
 */
package com.cyrafen.retrofm.notificationplayer;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.cyrafen.retrofm.R;
import com.cyrafen.retrofm.managers.PlayerManager;
import com.cyrafen.retrofm.model.PlaylistItem;

public class NotificationPlayer {
    /**
     * playlistItem must not be null, because its artist and song are read for the text line.
     */
    public static Notification getNotification(Context mContext, final PlaylistItem playlistItem, boolean mPlay) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(NotificationPlayer.getNotificationIcon(mPlay))
                .setColor(mContext.getResources().getColor(R.color.white))
                .setAutoCancel(true)
                .setOngoing(true);

        Notification mNotification = builder.build();
        // FLAG_ONGOING_EVENT is also set on the built object, alongside setOngoing, so the
        // notification cannot be swiped away.
        mNotification.flags |= Notification.FLAG_ONGOING_EVENT;

        // The built notification's contentView is replaced with this layout at the end, so every
        // visible element comes from this view.
        RemoteViews contentView = new RemoteViews(mContext.getPackageName(), R.layout.player_notification);

        Intent stopIntent = new Intent(mContext, NotificationService.class);
        stopIntent.setAction(PlayerManager.ACTION_STOP);

        // All four PendingIntents use request code 0, but their Intents differ by action, so
        // Android keeps them separate. FLAG_UPDATE_CURRENT updates a matching existing one instead
        // of creating a new one.
        contentView.setOnClickPendingIntent(R.id.player_notification_close, PendingIntent.getService(mContext, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        Intent playPauseIntent = new Intent(mContext, NotificationService.class);
        // While playing, the button sends ACTION_PAUSE, otherwise ACTION_PLAY, so a press toggles
        // relative to the state the notification was built with.
        playPauseIntent.setAction(!mPlay ? PlayerManager.ACTION_PLAY : PlayerManager.ACTION_PAUSE);

        contentView.setOnClickPendingIntent(R.id.player_notification_play, PendingIntent.getService(mContext, 0, playPauseIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        Intent prevIntent = new Intent(mContext, NotificationService.class);
        prevIntent.setAction(PlayerManager.ACTION_PLAY_PREV);

        contentView.setOnClickPendingIntent(R.id.player_notification_back, PendingIntent.getService(mContext, 0, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        Intent nextIntent = new Intent(mContext, NotificationService.class);
        nextIntent.setAction(PlayerManager.ACTION_PLAY_NEXT);

        contentView.setOnClickPendingIntent(R.id.player_notification_next, PendingIntent.getService(mContext, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        if (mPlay) {
            contentView.setImageViewResource(R.id.player_notification_play, R.drawable.ic_pause_notify);
        } else {
            contentView.setImageViewResource(R.id.player_notification_play, R.drawable.ic_play_notify);
        }
        // With a non-empty artist and song, "A" and "B" show as "A - B". An artist with no song
        // shows "...", and no artist shows a fixed title literal.
        if (playlistItem.getArtist() != null && !playlistItem.getArtist().isEmpty()) {
            if (playlistItem.getSong() != null && !playlistItem.getSong().isEmpty()) {
                contentView.setTextViewText(R.id.player_notification_song, playlistItem.getArtist() + " - " + playlistItem.getSong());
            } else {
                contentView.setTextViewText(R.id.player_notification_song, "...");
            }
        } else {
            contentView.setTextViewText(R.id.player_notification_song, "Ретро ФМ");
        }

        mNotification.contentView = contentView;
        return mNotification;
    }

    /**
     * The status-bar icon follows the flag (playing gives the play icon), while the button image
     * shows the opposite action.
     */
    private static int getNotificationIcon(boolean play) {
        if (play) {
            return R.drawable.ic_status_bar_play;
        } else {
            return R.drawable.ic_status_bar_pause;
        }
    }
}
