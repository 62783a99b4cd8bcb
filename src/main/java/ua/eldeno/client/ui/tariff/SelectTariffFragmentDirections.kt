/*
 * Builds the navigation actions that lead away from the tariff selection screen, each a
 * NavDirections that pairs an R.id action id with a Bundle of arguments. The companion's factory
 * functions are the only way to get them, because the outer constructor and the argument-carrying
 * classes are private. Actions without arguments use ActionOnlyNavDirections. The four others wrap
 * their values in data classes whose arguments getter builds a new Bundle on each read. Keys must
 * match what each destination reads, as "nearest_drivers" and "order_uid" match
 * SearchCarFragmentArgs.
 */
package ua.eldeno.client.ui.tariff

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ua.eldeno.client.R
import ua.eldeno.client.domain.models.CarClassInfo
import ua.eldeno.client.domain.models.NearestDrivers
import ua.eldeno.client.domain.models.OrderAdditional

class SelectTariffFragmentDirections private constructor() {
  /**
   * As a data class with an Array property, its equals and hashCode compare carClasses by
   * reference, so two actions holding equal but distinct arrays are not equal.
   */
  private data class ActionSelectTariffFragmentToCarClassInfoFragment(
    val carClasses: Array<CarClassInfo>,
    val selectedPosition: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_selectTariffFragment_to_carClassInfoFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // putParcelableArray accepts this only because CarClassInfo is Parcelable; the destination
        // must read it under the key "carClasses".
        result.putParcelableArray("carClasses", this.carClasses)
        result.putInt("selectedPosition", this.selectedPosition)
        return result
      }
  }

  private data class ActionSelectTariffFragmentToAdditionalsFragment(
    val additionals: Array<OrderAdditional>
  ) : NavDirections {
    override val actionId: Int = R.id.action_selectTariffFragment_to_additionalsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same pattern as carClasses: OrderAdditional must be Parcelable, and the destination
        // reads the array under "additionals".
        result.putParcelableArray("additionals", this.additionals)
        return result
      }
  }

  private data class ActionSelectTariffFragmentToEditRouteFragment(
    val selectedTariffPosition: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_selectTariffFragment_to_editRouteFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The index goes through unchecked; nothing here ties it to the size of any tariff list.
        result.putInt("selectedTariffPosition", this.selectedTariffPosition)
        return result
      }
  }

  private data class ActionSelectTariffFragmentToSearchCarFragment(
    val nearestDrivers: NearestDrivers,
    val orderUid: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_selectTariffFragment_to_searchCarFragment

    /**
     * Repeats the Parcelable-then-Serializable choice of SearchCarFragmentArgs.toBundle under the
     * same keys, so SearchCarFragmentArgs.fromBundle can read what this getter writes.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NearestDrivers::class.java)) {
          result.putParcelable("nearest_drivers", this.nearestDrivers as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NearestDrivers::class.java)) {
          result.putSerializable("nearest_drivers", this.nearestDrivers as Serializable)
        } else {
          // Thrown when the arguments are read during navigation, not when the action is created
          // by the factory below.
          throw UnsupportedOperationException(NearestDrivers::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("order_uid", this.orderUid)
        return result
      }
  }

  companion object {
    fun actionSelectTariffFragmentToCarClassInfoFragment(carClasses: Array<CarClassInfo>,
        selectedPosition: Int): NavDirections = ActionSelectTariffFragmentToCarClassInfoFragment(carClasses,
        selectedPosition)

    /**
     * This action and the other ActionOnlyNavDirections ones carry only their id and an empty
     * argument Bundle.
     */
    fun actionSelectTariffFragmentToOrderCommentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectTariffFragment_to_orderCommentFragment)

    fun actionSelectTariffFragmentToAdditionalsFragment(additionals: Array<OrderAdditional>):
        NavDirections = ActionSelectTariffFragmentToAdditionalsFragment(additionals)

    fun actionSelectTariffFragmentToWhoIsGoingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectTariffFragment_to_whoIsGoingFragment)

    fun actionSelectTariffFragmentToOrderReservationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectTariffFragment_to_orderReservationFragment)

    fun actionSelectTariffFragmentToEditRouteFragment(selectedTariffPosition: Int): NavDirections =
        ActionSelectTariffFragmentToEditRouteFragment(selectedTariffPosition)

    /**
     * Parameter order matches the SearchCarFragmentArgs constructor, nearestDrivers first, then
     * orderUid.
     */
    fun actionSelectTariffFragmentToSearchCarFragment(nearestDrivers: NearestDrivers,
        orderUid: String): NavDirections = ActionSelectTariffFragmentToSearchCarFragment(nearestDrivers,
        orderUid)

    fun actionSelectTariffFragmentToPlannedOrderFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectTariffFragment_to_plannedOrderFragment)
  }
}
