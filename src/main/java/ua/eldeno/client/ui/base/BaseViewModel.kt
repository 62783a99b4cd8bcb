/*
 * Base of the Kotlin screens' view models: it starts coroutines tied to the model and turns failed
 * Resources into Event-wrapped errors on errorResponse.
 */
package ua.eldeno.client.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ua.eldeno.client.data.ResponseError
import ua.eldeno.client.data.network.Resource
import ua.eldeno.client.domain.models.Event

open class BaseViewModel : ViewModel() {

    private val _errorResponse = MutableLiveData<Event<ResponseError>>()
    val errorResponse: LiveData<Event<ResponseError>> = _errorResponse

    /**
     * viewModelScope runs the block on the main thread and cancels the job when the view model is
     * cleared.
     */
    fun executeInCoroutine(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(block = block)

    /**
     * Success goes to onSuccess; a Failure is posted to errorResponse with its code and body.
     */
    fun <T> handleResponse(response: Resource<T>, onSuccess: (T) -> Unit) {
        // A Failure is posted, not set, so any thread may call this, and two posts before the main
        // thread runs keep only the last. A null error code becomes 0, and any other Resource kind
        // is ignored.
        when (response) {
            is Resource.Success -> onSuccess(response.value)
            is Resource.Failure -> _errorResponse.postValue(
                Event(ResponseError(errorId = response.errorCode ?: 0, errorTitle = response.errorBody))
            )
            else -> Unit
        }
    }
}
