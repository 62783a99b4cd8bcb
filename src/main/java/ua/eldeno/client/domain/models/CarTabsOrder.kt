/*
 * Holds car classes grouped by tab name, plus an optional route map and the tab order.
 */
package ua.eldeno.client.domain.models

data class CarTabsOrder(
    val tabCarClasses: LinkedHashMap<String, List<CarClass>>,
    val map: CarsClassMap?,
    val tabs: List<String>
) {

    fun getAllCarClassesList(): List<CarClass> {
        val allCarClasses = mutableListOf<CarClass>()
        // Follows the order of tabs, not the map's order; tabs without an entry are skipped, and
        // repeated tab names add their classes twice.
        tabs.forEach {
            tabCarClasses[it]?.let { it1 -> allCarClasses.addAll(it1) }
        }
        return allCarClasses
    }

}
