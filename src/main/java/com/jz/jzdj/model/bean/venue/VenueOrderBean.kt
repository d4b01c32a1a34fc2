/*
 * Plain data for a venue order: the order holds a detail list, each detail holds a block list, and
 * every field is a nullable string or list that defaults to empty.
 */
package com.jz.jzdj.model.bean.venue

/**
 * 场馆订单列表的数据模型
 */
data class VenueOrderBean(
    var venue_name:String?="",
    var trade_id:String?="",
    var pay_status:String?="",
    var status_title:String?="",
    var total_amount:String?="",
    var discount_price:String?="",
    var pay_amount:String?="",
    var detail:MutableList<VenueOrderListDetailBean>?= arrayListOf()
    ){
    /**
     * One detail entry of an order, grouping its booked blocks under a name, sport and time.
     */
    data class VenueOrderListDetailBean(
        var sku_name:String?="",
        var sports:String?="",
        var time:String?="",
        var block_list:MutableList<VenueOrderBlockBean>?= arrayListOf(),
        var ground_name:String?="",
    )

    /**
     * One booked block; its price, date and refund status are kept as strings.
     */
    data class VenueOrderBlockBean(
        var ground_name:String?="",
        var price:String?="",
        var date:String?="",
        var time:String?="",
        var refund_status:String?="",
    )
}
