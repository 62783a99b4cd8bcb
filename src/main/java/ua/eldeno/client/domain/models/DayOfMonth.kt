/*
 * Pairs a Joda DateTime with a weekday label held as text.
 */
package ua.eldeno.client.domain.models

import org.joda.time.DateTime

data class DayOfMonth(val dayOfWeek: String, val date: DateTime)
