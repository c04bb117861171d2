/*
 * Publishes foreground state through one static BooleanLiveData shared by every caller. Once the
 * single instance is added as an observer to a lifecycle, it sets that value to true on ON_START
 * and false on ON_STOP. Readers reach it through getAppForeground, and because BooleanLiveData
 * maps null to false, a read before the first start event gives false.
 */
package com.example.mvvmlibrary.ext.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.example.mvvmlibrary.callback.livedata.BooleanLiveData;

public final class KtxAppLifeObserver implements LifecycleObserver {

    public static final KtxAppLifeObserver instance;
    //app前后台切换的监听
    private static BooleanLiveData appForeground;

    static {
        instance = new KtxAppLifeObserver();
        appForeground = new BooleanLiveData();
    }

    private KtxAppLifeObserver() {
        //私有构造忽略
    }

    public static BooleanLiveData getAppForeground() {
        return appForeground;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private final void onBackground() {
        appForeground.setValue(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private final void onForeground() {
        appForeground.setValue(true);
    }
}
