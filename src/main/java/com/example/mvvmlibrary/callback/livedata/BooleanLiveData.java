/*
 * Holds a Boolean whose getValue returns false instead of null, so callers may unbox it before any
 * value is set.
 */
package com.example.mvvmlibrary.callback.livedata;

import androidx.lifecycle.MutableLiveData;

public final class BooleanLiveData extends MutableLiveData<Boolean> {

    @Override
    public Boolean getValue() {
        Boolean value = super.getValue();
        if (value == null) {
            return false;
        }
        return value;
    }
}
