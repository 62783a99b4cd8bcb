/*
 * Holds the state of the order rating screen and submits the rating, optionally followed by a tip.
 * The UI sets the chosen rate and tip through the setters and the selectedTip property. rateTrip
 * then sends the rate for the order and, on success with a pay type, chains into postTips using
 * selectedTip as the amount. The outcome reaches observers through the two one-shot events.
 */
package ua.eldeno.client.ui.order.rate_order

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ua.eldeno.client.data.SingleLiveEvent
import ua.eldeno.client.domain.models.Event
import ua.eldeno.client.domain.models.enums.PayType
import ua.eldeno.client.domain.models.enums.RateType
import ua.eldeno.client.domain.usecase.archive.RateArchiveTripUseCase
import ua.eldeno.client.domain.usecase.card.PostTipsUseCase
import ua.eldeno.client.ui.base.BaseViewModel

class RateOrderViewModel(
    private val rateArchiveTripUseCase: RateArchiveTripUseCase,
    private val postTipsUseCase: PostTipsUseCase
) : BaseViewModel() {
    private val _currentRate = MutableLiveData<RateType>()
    val currentRate: LiveData<RateType> = _currentRate

    private val _checkedTipId = MutableLiveData<Int>()
    val checkedTipId: LiveData<Int> = _checkedTipId

    val isRateOrderSuccessful = SingleLiveEvent<Event<Boolean>>()
    val isUserPaidForTipEarlier = SingleLiveEvent<Event<Boolean>>()

    var orderCost: Int = 0
    /**
     * rateTrip reads this as the tip amount, and it is independent of checkedTipId, so callers
     * must set both.
     */
    var selectedTip: Int = 0
        set(value) {
            field = value
            Log.d("RateOrderViewModel", "selectedTipValue = $value")
        }

    fun setCurrentRate(rateType: RateType) {
        _currentRate.value = rateType
    }

    fun setSelectedTipID(id: Int) {
        _checkedTipId.value = id
    }

    fun rateTrip(orderUid: String, payType: PayType? = null, gBody: String? = null) {
        executeInCoroutine {
            var result = false
            // If no rate has been chosen, the call returns without contacting the use case and
            // posts no event.
            val rate = _currentRate.value ?: return@executeInCoroutine
            val response =
                rateArchiveTripUseCase.rateArchiveTrip(order_uid = orderUid, rate = rate.ratingValue, comment = "")

            handleResponse(response) { rateTripResult ->
                result = rateTripResult
                // When a pay type is given, the success event is left to postTips, so a failed tip
                // can still turn a successful rating into a false result.
                if (result && payType != null) {
                    postTips(dispatcherOrderUID = orderUid, selectedTip, payType, gBody)
                } else {
                    isRateOrderSuccessful.postValue(Event(result))
                }
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun postTips(dispatcherOrderUID: String, value: Int, payType: PayType, gpayBody: String?) {
        executeInCoroutine {
            val response = postTipsUseCase.postTips(dispatcherOrderUID, value, payType, gpayBody)
            handleResponse(response) { result ->
                Log.d("RateOrderViewModel", "Post Tips result: $result")
                // Codes -120 and 3 both count as success, and -120 alone also flags an earlier
                // payment. For example, 3 gives (true, false), -120 gives (true, true), and any
                // other code gives (false, false).
                isRateOrderSuccessful.postValue(Event(result == -120 || result == 3))
                isUserPaidForTipEarlier.postValue(Event(result == -120))
            }
        }
    }
}
