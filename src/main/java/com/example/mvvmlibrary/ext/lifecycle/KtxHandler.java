/*
 * A Handler tied to a LifecycleOwner: the constructor subscribes it to the owner's lifecycle. On
 * ON_DESTROY it removes every pending message and callback, since a null token matches all of
 * them, and then unsubscribes, so nothing queued before destruction runs afterwards.
 */
package com.example.mvvmlibrary.ext.lifecycle;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public final class KtxHandler extends Handler implements LifecycleObserver {

    private LifecycleOwner owner;

    public KtxHandler(LifecycleOwner owner) {
        this.owner = owner;
        owner.getLifecycle().addObserver(this);
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private final void onDestroy() {
        removeCallbacksAndMessages(null);
        owner.getLifecycle().removeObserver(this);
    }
}
