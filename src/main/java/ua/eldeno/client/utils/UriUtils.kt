/*
 * Reads a contact's phone number and display name through a ContentResolver, starting from a
 * contact URI. insertPhone first reads the contact row's _ID, then queries the phone data table
 * for rows with that contact id. insertName reads the display name column straight from the URI's
 * row. Both return an empty string when a query returns no cursor or no row, and catch the
 * IllegalArgumentException raised when a column is missing.
 */
package ua.eldeno.client.utils

import android.content.ContentResolver
import android.net.Uri
import android.provider.ContactsContract

class UriUtils {
    companion object {
        /**
         * name is overwritten on each phone row, so the last number listed is returned. A contact
         * with no phones gives "".
         */
        fun insertPhone(contactData: Uri, contentResolver: ContentResolver): String {
            var name = ""
            try {
                val cursor_id = contentResolver.query(contactData, null, null, null, null)
                    ?: return name

                cursor_id.use {
                    c->
                        if (!c.moveToFirst()) return name
                        val id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                        val phones = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
                            arrayOf(id),
                            null,
                        )

                        phones?.use {
                            while(it.moveToNext()) {
                                name = it.getString(
                                    it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER),
                                )
                            }
                        }
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            return name
        }

        fun insertName(contactData: Uri, contentResolver: ContentResolver): String {
            return try {
                contentResolver.query(contactData, null, null, null, null)?.use {
                    // Returning "" here still closes the cursor, because use closes it however the
                    // block exits.
                    if (!it.moveToFirst()) return ""
                    it.getString(
                        it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                    )
                }.orEmpty()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                ""
            }
        }
    }
}
