/*
 * Groups five non-null strings of user data, a StartAddressModel address and an Int courier value.
 */
package ua.eldeno.client.ui.main.web_view.model

data class InitWebViewModel(
    val authorization: String,
    val id: String,
    val password: String,
    val phone: String,
    val userName: String,
    val address: StartAddressModel,
    val courier: Int
)
