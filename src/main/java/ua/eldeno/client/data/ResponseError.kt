/*
 * Holds an error; errorBodyResId defaults from errorId only at construction.
 */
package ua.eldeno.client.data

data class ResponseError(
    var errorId: Int = 0,
    val errorTitle: String? = null,
    var errorBodyResId: Int? = ErrorType.getBodyTextByErrorId(errorId)
)
