/*
 * Handles the TextToSpeech init callback. On success it sets the language to Chinese and speaks
 * the stored text, tagged with the listener's utterance id, or with no id when the listener is
 * null. On failure it shows a toast. The caller must assign tts and text before the engine calls
 * onInit, because the constructor sets neither.
 */
package app.support;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import app.toast.ToastUtils;

import java.util.Locale;

public class TtsInitListener implements TextToSpeech.OnInitListener {
    public UtteranceListener utteranceListener;

    public Context context;
    public TextToSpeech tts;
    public CharSequence text;

    public TtsInitListener(Context context, UtteranceListener listener) {
        this.context = context;
        utteranceListener= listener;
    }

    @Override
    public void onInit(int i) {
        if (i == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.CHINESE);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                ToastUtils.show(context, "本设备不支持朗读", false);
            } else if (result == TextToSpeech.LANG_AVAILABLE) {
                tts.speak(text, 0, null, utteranceListener == null ? null : utteranceListener.utteranceId);
            }
        } else {
            ToastUtils.show(context, "朗读初始化失败", false);
        }

    }
}
