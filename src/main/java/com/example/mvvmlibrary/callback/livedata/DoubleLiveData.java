/*
 * Holds a Double whose getValue reports 0.0 instead of null, whether nothing was set or null was
 * stored.
 */
package com.example.mvvmlibrary.callback.livedata;

import androidx.lifecycle.MutableLiveData;

public final class DoubleLiveData extends MutableLiveData<Double> {

    @Override
    public Double getValue() {
        Double value = super.getValue();
        if (value == null) {
            return 0d;
        }
        return value;
    }
}
