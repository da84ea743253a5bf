/*
 * Callback that posts each Resource it is given to one MutableLiveData and returns Unit.
 */
package com.fensalix.app;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveDataPoster implements Function1 {
    public final int kind;
    public final MutableLiveData liveData;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit;
        // All four kind branches do the same thing: cast obj to Resource, which throws
        // ClassCastException for any other type, and post it.
        if (this.kind == 0) {
            // postValue may be called from any thread; if several values arrive before the main
            // thread delivers them, observers see only the last.
            this.liveData.postValue((Resource) obj);
            unit = Unit.INSTANCE;
        } else if (this.kind == 1) {
            this.liveData.postValue((Resource) obj);
            unit = Unit.INSTANCE;
        } else if (this.kind == 2) {
            this.liveData.postValue((Resource) obj);
            unit = Unit.INSTANCE;
        } else {
            this.liveData.postValue((Resource) obj);
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    public LiveDataPoster(MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }
}
