/*
 * Holds time text with minutes and seconds; the text can be returned with all dots stripped.
 */
package ua.eldeno.client.domain.models

data class CarsClassTime(var text: String = "", var minutes: Int, var seconds: Int) {

    fun getTextWithoutDot(): String {
        return text.replace(".", "")
    }

}
