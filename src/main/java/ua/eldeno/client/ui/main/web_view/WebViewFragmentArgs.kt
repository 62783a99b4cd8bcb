/*
 * Holds the web view screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "url", "wv_type" and "title". When a source is read, wv_type
 * falls back to -1 and title to null if their keys are absent. A missing or null url throws
 * IllegalArgumentException. A round trip through toBundle and fromBundle gives back an equal
 * object.
 */
package ua.eldeno.client.ui.main.web_view

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
    val url: String,
    val wvType: Int = -1,
    val title: String? = null,
) : NavArgs {
    /**
     * Writes the title key even when title is null, so fromBundle finds the key and reads null
     * back.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("wv_type", this.wvType)
        result.putString("url", this.url)
        result.putString("title", this.title)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["wv_type"] = this.wvType
        result["url"] = this.url
        result["title"] = this.title
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // The bundle must get its class loader before any value is read, because it uses that
            // loader to restore its contents.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val __wv_type : Int
            if (bundle.containsKey("wv_type")) {
                __wv_type = bundle.getInt("wv_type")
            } else {
                __wv_type = -1
            }
            // The url key must be present and must hold a non-null string. A missing key and a
            // null value each throw, with different messages.
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                __title = null
            }
            return WebViewFragmentArgs(__url, __wv_type, __title)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
            // The type is nullable because SavedStateHandle can store null. A stored null wv_type
            // throws, while an absent key gives -1. The Bundle path has no such case, since getInt
            // cannot return null.
            val __wv_type : Int?
            if (savedStateHandle.contains("wv_type")) {
                __wv_type = savedStateHandle["wv_type"]
                if (__wv_type == null) {
                    throw IllegalArgumentException("Argument \"wv_type\" of type integer does not support null values")
                }
            } else {
                __wv_type = -1
            }
            val __url : String?
            if (savedStateHandle.contains("url")) {
                __url = savedStateHandle["url"]
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (savedStateHandle.contains("title")) {
                // A title stored as null stays null, the same result as an absent key.
                __title = savedStateHandle["title"]
            } else {
                __title = null
            }
            return WebViewFragmentArgs(__url, __wv_type, __title)
        }
    }
}
