/*
 * Holds one integer player state, starting as STOPPED, with predicates testing it against the
 * three constants; set accepts any int unchecked.
 */
package com.cyrafen.retrofm.player;

public class PlayerStates {
    public int playerState;

    public static final int READY_TO_PLAY = 2;
    public static final int PLAYING = 3;
    public static final int STOPPED = 4;

    public PlayerStates() {
        playerState = STOPPED;
    }

    public int get() {
        return playerState;
    }

    public void set(int state) {
        this.playerState = state;
    }

    /**
     * The three predicates are synchronized on this object; get and set are not.
     */
    public synchronized boolean isReadyToPlay() {
        return playerState == READY_TO_PLAY;
    }

    public synchronized boolean isPlaying() {
        return playerState == PLAYING;
    }

    public synchronized boolean isStopped() {
        return playerState == STOPPED;
    }
}
