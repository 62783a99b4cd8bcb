/*
 * Two-state flag for a phone number: new or already registered.
 */
package ua.eldeno.client.domain.models.enums

/**
 * Whether the phone belongs to a new or an existing user.
 */
enum class UserType {
    NEW_USER,
    EXISTING_USER
}
