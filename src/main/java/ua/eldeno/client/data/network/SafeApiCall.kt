/*
 * Gives implementers two wrappers that run a suspending call and report its outcome as a Resource.
 * The order of the catch blocks matters. Cancellation is rethrown first so coroutine cancellation
 * still propagates. HTTP and I/O errors are then told apart from any other exception.
 */
package ua.eldeno.client.data.network

import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Turns a Retrofit or Firebase call into a Resource instead of letting it throw.
 */
interface SafeApiCall {

    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): Resource<T> {
        return try {
            val response = apiCall.invoke()
            // Any code outside 2xx, such as 404, becomes Failure(false, 404, error body text)
            // instead of throwing.
            if (response.isSuccessful) {
                @Suppress("UNCHECKED_CAST")
                Resource.Success(response.body() as T)
            } else {
                Resource.Failure(false, response.code(), response.errorBody()?.string())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Resource.Failure(false, e.code(), e.response()?.errorBody()?.string())
        } catch (e: IOException) {
            // Only I/O failures set isNetworkError to true, and they carry no HTTP code.
            Resource.Failure(true, null, e.message)
        } catch (e: Exception) {
            Resource.Failure(false, null, e.message)
        }
    }

    suspend fun <T> safeFireBaseCall(call: suspend () -> T): Resource<T> {
        return try {
            Resource.Success(call.invoke())
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            Resource.Failure(true, null, e.message)
        } catch (e: Exception) {
            Resource.Failure(false, null, e.message)
        }
    }
}
