/*
 * Plays raw sound resources through one shared SoundPool, created on first use, that allows a
 * single stream at a time. Each resource is loaded once. The first request plays when loading
 * completes, and later requests play at once from the cached sample id.
 */
package face.live.worker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public final class SoundPlayer {

    public static SoundPlayer instance;

    public SoundPool soundPool;
    public SparseIntArray loadedIds;

    private SoundPlayer() {
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        loadedIds = new SparseIntArray();
    }

    @SuppressLint("NewApi")
    public static void playSound(Context context, int soundId) {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        int rawId = soundId;
        // SparseIntArray returns 0 for a missing key, and SoundPool sample ids are non-zero, so 0
        // means the resource is not yet loaded.
        int loadedId = instance.loadedIds.get(rawId);
        if (loadedId == 0) {
            final int newId = instance.soundPool.load(context,
                    rawId,
                    1);
            instance.loadedIds.put(rawId, newId);
            // The pool keeps only one listener, so each new load replaces the previous one.
            // Playback happens only when loading succeeded (status 0) and the id matches this
            // load.
            instance.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    if (status == 0 && newId == sampleId) {
                        try {
                            System.currentTimeMillis();
                            // Plays at full volume on both channels, priority 1, with no looping
                            // and at normal rate.
                            instance.soundPool.play(newId,
                                    1.0f,
                                    1.0F,
                                    1,
                                    0,
                                    1.0f);
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                }
            });
        } else {
            try {
                instance.soundPool.play(loadedId,
                        1.0f,
                        1.0F,
                        1,
                        0,
                        1.0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
