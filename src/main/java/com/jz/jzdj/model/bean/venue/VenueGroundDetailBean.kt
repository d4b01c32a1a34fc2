package com.jz.jzdj.model.bean.venue

//场馆详情
data class VenueGroundDetailBean(
    var venue_id:String?="",//场馆uid
    var venue_name:String?="",//名字
    var venue_image:String?="",//封面
    var plane_image:ArrayList<String>? = arrayListOf(),//场馆照片
    var city :String?="",//城市
    var province:String?="",//省
    var district:String?="",//区
    var address:String?="",//地址
    var phone:String?="",//电话
    var introduce:String?="",//介绍
    var price_range:String?="",
    var price_unit:String?="",
    var latitude:String?="",//纬度
    var longitude:String?="",//经度
    var work_time:String?="",//营业时间
    var sport_name:String?="",//运动类型
    var installation:List<VenueInstallationBean>,//场馆设施
    var service_list:List<VenueInstallationBean>
    )
{
    /**
     * Used by both installation and service_list. Unlike the outer fields, type and name are
     * non-null with no defaults, so both must be supplied.
     */
    data class VenueInstallationBean(
        var type:String,
        var name:String
    ){

    }
}
