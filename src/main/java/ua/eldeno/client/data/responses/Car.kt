/*
 * Holds lists of car type and option strings, without serialized-name annotations.
 */
package ua.eldeno.client.data.responses

data class Car(
    val types: List<String>,
    val options: List<String>
)
