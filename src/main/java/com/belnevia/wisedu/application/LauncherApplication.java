package com.belnevia.wisedu.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.loopj.android.http.AsyncHttpClient;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.campusView.OCampusViewService;
import com.belnevia.scc.api.open.fdBus.OFdBusService;
import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.wisedu.activity.LanguageActivity;
import com.belnevia.wisedu.activity.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.cordova.exampleFudan.R;

import unnamed.AsyncServiceProxy;
import unnamed.TerminalParam;

/**
 * The application: holds the injector that fills the screens' @Inject fields and the stack of
 * open screens.
 */
public class LauncherApplication extends Application {
    private static LauncherApplication instance;

    private Injector injector;
    private final List<Activity> activityStack = new ArrayList<Activity>();
    private final Bundle appData = new Bundle();

    public static LauncherApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The language saved by LanguageActivity applies from the start.
        LanguageActivity.setLocale("english".equals(LanguageActivity.getLanguageFlag(this)) ? Locale.ENGLISH
                : Locale.CHINESE, this);
        // The image loader is process-wide: a new application (as in each test) replaces the old set-up.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        final String base = getString(R.string.api_base_url);
        injector = Guice.createInjector(new AbstractModule() {
            @Override
            protected void configure() {
                bind(OFdBusService.AsyncIface.class)
                        .toInstance(AsyncServiceProxy.create(OFdBusService.AsyncIface.class, "fdBus", base));
                bind(OBusService.AsyncIface.class)
                        .toInstance(AsyncServiceProxy.create(OBusService.AsyncIface.class, "bus", base));
                bind(OCampusViewService.AsyncIface.class)
                        .toInstance(AsyncServiceProxy.create(OCampusViewService.AsyncIface.class, "campusView", base));
                bind(OIdentityService.AsyncIface.class)
                        .toInstance(AsyncServiceProxy.create(OIdentityService.AsyncIface.class, "identity", base));
                bind(ImageLoader.class).toInstance(ImageLoader.getInstance());
                bind(TerminalParam.class).toInstance(new TerminalParam());
                AsyncHttpClient httpClient = new AsyncHttpClient();
                httpClient.setThreadPool(AsyncServiceProxy.EXECUTOR);
                bind(AsyncHttpClient.class).toInstance(httpClient);
            }
        });
    }

    /**
     * The injector: getInjector().injectMembers(obj) fills obj's @Inject fields.
     */
    public Injector getInjector() {
        return injector;
    }

    /**
     * Data handed to the sign-in flow.
     */
    public Bundle getAppData() {
        return appData;
    }

    /**
     * Called by each screen when it is created.
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Called by each screen when it is destroyed.
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Closes every open screen.
     */
    public static void clearActivityStack() {
        for (Activity activity : new ArrayList<Activity>(instance.activityStack)) {
            activity.finish();
        }
        instance.activityStack.clear();
    }

    /**
     * Opens the home screen, closing the screens above it.
     */
    public static void goHome(Context context) {
        context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
