/*
 * Result type passed from data calls to their callers. Failure, Loading and Empty extend
 * Resource<Nothing>, so through covariance each fits any Resource<T>.
 */
package ua.eldeno.client.data.network

/**
 * Outcome of a data call: Success with its value, or Failure with the network flag, the error
 * code and the error body.
 */
sealed class Resource<out T> {
    data class Success<out T>(val value: T) : Resource<T>()

    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: String?
    ) : Resource<Nothing>()

    object Loading : Resource<Nothing>()

    object Empty : Resource<Nothing>()
}
