/*
 * LiveData whose values reach observers only once each, through a shared pending flag.
 */
package com.transsion.common.smartutils.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveData(value: Any? = null) : MutableLiveData<Any>(value) {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any>) {
        super.observe(owner, Observer {
            // Only the first wrapped observer to see a value clears the flag and receives it;
            // other observers and replays after restart are skipped, and a constructor value is
            // never delivered.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun postValue(value: Any?) {
        pending.set(true)
        super.postValue(value)
    }

    override fun setValue(value: Any?) {
        pending.set(true)
        super.setValue(value)
    }
}
