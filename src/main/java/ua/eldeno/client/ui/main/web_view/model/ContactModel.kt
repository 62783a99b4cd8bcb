/*
 * Holds a contact's name and phone number as two non-null strings.
 */
package ua.eldeno.client.ui.main.web_view.model

data class ContactModel(val name: String, val phone: String)
