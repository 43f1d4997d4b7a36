package app.support;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import app.toast.ToastUtils;

import java.util.Locale;

public class TtsInitListener implements TextToSpeech.OnInitListener {
    public UtteranceListener mUtteranceListener;

    public Context mContext;
    public TextToSpeech mTts;
    public CharSequence mText;

    public TtsInitListener(Context context, UtteranceListener listener) {
        mContext = context;
        mUtteranceListener= listener;
    }

    @Override
    public void onInit(int i) {
        if (i == TextToSpeech.SUCCESS) {
            int result = mTts.setLanguage(Locale.CHINESE);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                ToastUtils.show(mContext, "本设备不支持朗读", false);
            } else if (result == TextToSpeech.LANG_AVAILABLE) {
                mTts.speak(mText, 0, null, mUtteranceListener == null ? null : mUtteranceListener.utteranceId);
            }
        } else {
            ToastUtils.show(mContext, "朗读初始化失败", false);
        }

    }
}
