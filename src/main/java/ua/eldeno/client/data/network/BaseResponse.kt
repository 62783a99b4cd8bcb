package ua.eldeno.client.data.network

/**
 * Server answer that wraps its payload in data; code 0 means success.
 */
data class BaseResponse<T>(
    val code: Int,
    val data: T
)
