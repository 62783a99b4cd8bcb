/*
 * LiveData that delivers a value only while a pending flag is set. setValue raises the flag, the
 * mediator forwards the value and lowers it, and wrapped observers drop replays.
 */
package ua.eldeno.client.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)
    private val liveDataToObserve: LiveData<T>

    init {
        val data = MediatorLiveData<T>()
        // Forward the value, then clear the pending flag so later observers don't receive it again
        data.addSource(this) {
            data.setValue(it)
            mPending.set(false)
        }

        liveDataToObserve = data
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        liveDataToObserve.observe(owner, Observer { t ->
            if (mPending.get()) {
                observer.onChanged(t)
            }
        })
    }

    /**
     * The flag must rise before super.setValue, because the mediator's forwarding runs
     * synchronously inside that call.
     */
    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }
}
