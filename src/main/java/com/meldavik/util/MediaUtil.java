/*
 * Plays short prompt sounds from raw resources through one shared MediaPlayer owned by a lazily
 * created singleton. Each play call first stops and frees the previous player, and release frees
 * the current one.
 */
package com.meldavik.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.meldavik.live.R;

/**
 * 该类用来播放提示声音
 */

public final class MediaUtil {

    //实现单例
    private MediaUtil() {
    }


    /**
     * Holder idiom: the JVM initializes this nested class, and so creates INSTANCE, only on the
     * first getInstance call, and class initialization is thread-safe.
     */
    public static class InstanceHolder {
        private static final MediaUtil INSTANCE = new MediaUtil();

        private InstanceHolder() {
        }
    }

    public static MediaUtil getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private MediaPlayer mMediaPlayer = null;

    public void play(Context context, int resId) {
        // Tear down the earlier player first, so a new prompt cuts off the old one instead of
        // overlapping it.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        AudioManager mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        mMediaPlayer = MediaPlayer.create(context, resId);
        mMediaPlayer.setLooping(false);
        mMediaPlayer.start();
    }

    public void playNotice(Context context, int noticeResId) {
        // Only codes 1, 2, 3, 4, 9 and 10 map to a sound; any other code plays nothing and leaves
        // the current player running.
        switch (noticeResId) {
            case 1:
                play(context, R.raw.tc_blink);
                break;
            case 2:
                play(context, R.raw.tc_mouth);
                break;
            case 3:
                play(context, R.raw.tc_turn);
                break;
            case 4:
                play(context, R.raw.tc_nod);
                break;
            case 9:
                play(context, R.raw.tc_closer);
                break;
            case 10:
                play(context, R.raw.tc_futher);
                break;
        }
    }


    public void release() {
        // Returns at once when nothing is held, so repeated calls do nothing.
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setOnPreparedListener(null);
        mMediaPlayer.stop();
        mMediaPlayer.reset();
        mMediaPlayer.release();
        mMediaPlayer = null;
    }


}
