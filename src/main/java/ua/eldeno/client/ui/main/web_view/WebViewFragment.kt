/*
 * Constants for the web view screen: the three public argument keys match the bundle keys that
 * WebViewFragmentArgs reads and writes, and the private constants name event types, a JavaScript
 * interface, a log tag and request headers.
 */
package ua.eldeno.client.ui.main.web_view

const val ARG_KEY_URL = "url"
const val ARG_KEY_TITLE = "title"
const val ARG_KEY_WEB_VIEW_TYPE = "wv_type"

private const val DELIVERY_TOKEN = "DELIVERY_TOKEN_PLACEHOLDER"
private const val EVENT_TYPE_CONTACT = "contactEvent"
private const val EVENT_TYPE_COORDINATES = "coordinatesEvent"
private const val EVENT_TYPE_INIT_WEB_VIEW = "initWebViewEvent"
private const val TAG = "WebViewFragment"
private const val JAVASCRIPT_INTERFACE_NAME = "Native"

private const val HEADER_LANGUAGE = "accept-Language"
private const val HEADER_CITY = "city"
private const val HEADER_THEME = "theme"
private const val HEADER_TOKEN = "token"
