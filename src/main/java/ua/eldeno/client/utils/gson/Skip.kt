package ua.eldeno.client.utils.gson

/**
 * Marks a field that Gson should leave out when an exclusion strategy checks for it.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Skip
