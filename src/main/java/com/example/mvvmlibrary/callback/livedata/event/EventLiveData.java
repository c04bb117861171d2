/*
 * Declares a final subclass of UnPeekLiveData that adds no members, so it behaves exactly like its
 * parent.
 */
package com.example.mvvmlibrary.callback.livedata.event;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

public final class EventLiveData<T> extends UnPeekLiveData<T> {

}
