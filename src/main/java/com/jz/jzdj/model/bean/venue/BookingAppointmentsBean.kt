/*
 * Carries a store's sport types, venues and dates; getVenueList returns only the venues whose
 * sport_name equals the given sport's name.
 */
package com.jz.jzdj.model.bean.venue

data class BookingAppointmentsBean(
    var store_id: Int = 0,
    var sport_list: List<VenueBookingTypeBean> = listOf(),
    var venue_list: List<VenueBookingDetailItemBen> = listOf(),
    var date_list: List<VenueBookingDateBean> = listOf(),
){
   fun getVenueList(bean: VenueBookingTypeBean?): List<VenueBookingDetailItemBen> {
        // Builds a new list, so venue_list itself is left unchanged.
        return ArrayList<VenueBookingDetailItemBen>().apply {
            venue_list.forEach { item ->
                if(bean?.name == item.sport_name) this.add(item)
            }
        }
    }
}
