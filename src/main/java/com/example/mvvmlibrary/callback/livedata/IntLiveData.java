/*
 * Holds an Integer whose getValue reports 0 instead of null, which is what lets the override carry
 * its NonNull annotation.
 */
package com.example.mvvmlibrary.callback.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

public final class IntLiveData extends MutableLiveData<Integer> {

    @NonNull
    @Override
    public Integer getValue() {
        Integer value = super.getValue();
        if (value == null) {
            return 0;
        }
        return value;
    }
}
