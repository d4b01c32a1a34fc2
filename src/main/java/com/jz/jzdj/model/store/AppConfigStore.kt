/*
 * Persists the customer service phone from a fetched app config into shared preferences under
 * "customer_service_phone".
 */
package com.jz.jzdj.model.store

import com.jz.jzdj.app.App
import com.jz.jzdj.model.bean.AppConfigBean

import unnamed.putSpValue

object AppConfigStore {
    fun saveAppConfigData(it: AppConfigBean) {
        putSpValue(context = App.instance, key = "customer_service_phone", value = it.custome_config.mobile)
    }
}
