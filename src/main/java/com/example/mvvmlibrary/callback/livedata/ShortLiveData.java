/*
 * Holds a Short whose getValue reports 0 instead of null, whether nothing was set or null was
 * stored.
 */
package com.example.mvvmlibrary.callback.livedata;

import androidx.lifecycle.MutableLiveData;

public final class ShortLiveData extends MutableLiveData<Short> {

    @Override
    public Short getValue() {
        Short value = super.getValue();
        if (value == null) {
            return 0;
        }
        return value;
    }
}
