package com.tools.screenshot.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import timber.log.Timber;

public final class SoundUtils {

    private SoundUtils() {

    }

    /**
     * 音效播放实现使用MediaPlayer
     *
     * @param context 基础上下文
     * @param resId   音频媒体资源文件保存在res/raw目录下
     */
    public static void playSound(Context context, int resId) {
        // create() returns an already prepared player, so start() follows directly. It returns
        // null on failure, which is only logged.
        MediaPlayer mp = MediaPlayer.create(context, resId);
        if (context == null || mp == null) {
            Timber.e("context=%s or media player=%s is null", context, mp);
            return;
        }

        // Plays on the music stream, once.
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.setLooping(false);
        // The player is freed once the sound has played, or when it fails to start.
        mp.setOnCompletionListener(MediaPlayer::release);
        try {
            mp.start();
        } catch (Exception e) {
            Timber.e(new RuntimeException(String.format("context=%s", context), e));
            mp.release();
        }
    }

}
