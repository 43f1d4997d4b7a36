/*
 * Abstract application base that, on creation, publishes the application and its context through
 * static fields and then sets up shared services in a fixed order. That order is foreground
 * tracking with itself as listener, MMKV storage, OkGo networking, the crash handler and the image
 * loader. Subclasses supply the image loader through createImageLoader and their own setup through
 * initModules, which runs only after all of this.
 */
package app.base;

import app.core.AppContext;
import app.support.CrashHandler;
import app.util.Foreground;

import app.support.AppConfig;
import app.image.ImageLoader2;

import android.app.Application;
import android.content.Context;

import cn.melvirio.afbase.R;

import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

public abstract class BaseApplication extends Application implements Foreground.ForegroundListener {

    /**
     * Assigned in init2; as statics they stay null until onCreate has run.
     */
    public static Context appContext;
    public static Application application;

    /**
     * Built by the subclass inside init2; stays null if createImageLoader returns null, and then
     * no defaults are applied.
     */
    public static ImageLoader2 imageLoader;

    /**
     * The same application and context as application and appContext, set before anything else
     * runs, for the callers that read them under these names.
     */
    public static Application instance;
    public static Context context;

    /**
     * Expects to run from onCreate after instance and context are set; later steps rely on
     * appContext being assigned first.
     */
    public void init2() {
        appContext = getApplicationContext();
        application = this;

        Foreground.init(this);
        Foreground foreground = Foreground.instance;
        // If Foreground.init left no static instance, setup stops here before a listener is
        // attached or any later service is started.
        if (foreground == null) {
            throw new IllegalStateException("Foreground is not initialised - invoke at least once with parameterised init/get");
        }
        foreground.listener = this;
        // The assignment stores appContext on the AppContext singleton and passes the same value
        // to MMKV.initialize in one expression.
        MMKV.initialize(AppContext.getInstance().context = appContext);

        AppConfig appConfig = AppConfig.getInstance();
        Objects.requireNonNull(appConfig);
        OkGo.getInstance().init(application);
        // The config is flagged as initialized only after OkGo has been set up.
        appConfig.initialized = true;
        CrashHandler crash = CrashHandler.getInstance();
        crash.context = appContext;
        // The current default handler is kept on the crash handler before the crash handler
        // replaces it as the process-wide default.
        crash.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crash);
        imageLoader = createImageLoader();
        if (null != imageLoader) {
            // One drawable fills all three image slots, with an empty string for the fourth
            // setting.
            int res = R.drawable.default_img;
            imageLoader.setDefaults(res, res, res, "");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // initModules runs last, so subclass setup can rely on the static fields, storage,
        // networking and crash handler already being in place.
        init2();
        initModules();
    }

    public abstract ImageLoader2 createImageLoader();

    public abstract void initModules();
}
