/*
 * Holds a String whose getValue reports an empty string instead of null, whether nothing was set
 * or null was stored.
 */
package com.example.mvvmlibrary.callback.livedata;

import androidx.lifecycle.MutableLiveData;

public final class StringLiveData extends MutableLiveData<String> {

    @Override
    public String getValue() {
        String value = super.getValue();
        if (value == null) {
            return "";
        }
        return value;
    }
}
