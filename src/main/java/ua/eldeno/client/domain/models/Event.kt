/*
 * Wraps a non-null value so it is consumed once. The first getContentIfNotHandled call returns the
 * value and marks it handled, and later calls return null.
 */
package ua.eldeno.client.domain.models

class Event<out T : Any>(content: T?) {

    private val mContent: T = requireNotNull(content) { "null values in Event are not allowed." }
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            mContent
        }
    }

    fun hasBeenHandled(): Boolean {
        return hasBeenHandled
    }
}
