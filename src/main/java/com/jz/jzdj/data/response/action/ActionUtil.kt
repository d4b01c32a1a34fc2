/*
 * Builds report beans for a theater, a user session and an ad, starting each counter at 0. Each
 * bean gets the current date ("yyyy-MM-dd") and a full timestamp ("yyyy-MM-dd HH:mm:ss") from
 * TimeUtils. The theater and ad builders first load the UserBean stored under "user_token" and
 * return null when none is stored. The user builder takes its UserBean as an argument and returns
 * a bean in every case.
 */
package com.jz.jzdj.data.response.action

import android.os.Build
import com.blankj.utilcode.util.TimeUtils
import com.jz.jzdj.app.ext.storage
import com.jz.jzdj.data.response.AdConfigBean
import com.jz.jzdj.data.response.TheaterDetailBean
import com.jz.jzdj.data.response.UserBean

object ActionUtil {
    /**
     * A null detail still yields a bean, with name null and num and theater_id 0; only a missing
     * stored user makes the result null.
     */
    fun getTheaterAction(id : TheaterDetailBean?) : TheaterActionBean? {
        val userToken =
            storage().decodeParcelable("user_token", UserBean::class.java)?: return null
        return TheaterActionBean().apply {
            complete = 0
            created_time = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")
            created_at = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            duration = 0
            name = id?.title
            num = id?.currentPlayVideo ?: 0
            scene = 2
            theater_id = id?.id ?: 0
            uid = userToken.user_id
        }
    }

    fun getUserAction(user : UserBean?) : UserActionBean {
        return UserActionBean().apply {
            // A null user is accepted here, unlike in the other builders: uid and register_time
            // become null and link_id becomes an empty string.
            uid = user?.user_id
            link_id = user?.link_id?:""
            register_time = user?.register_time
            open_time = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")
            login_timestamp = System.currentTimeMillis()
            logout_time_stamp = 0L
            duration = 0
            stay_duration = 0
            scene = 2
            created_time = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")
            created_at = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            device_type = Build.MANUFACTURER
        }
    }

    fun getUserActionAdBean(data: AdConfigBean?): UserActionAdBean?{
        val user = storage().decodeParcelable("user_token", UserBean::class.java) ?: return null
        return UserActionAdBean().apply {
            link_id = user.link_id ?: ""
            link_name = user.link_name
            register_time = user.register_time
            ad_id = data?.ad_id
            type = data?.type ?: 0
            // slot is taken from the config's trigger value. A null config leaves type, slot and
            // id at 0 and ad_id and desc null.
            slot = data?.trigger ?: 0
            exposure = 0
            complete = 0
            click = 0
            id = data?.id ?: 0
            uid = user.user_id
            created_time = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")
            created_at = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            desc = data?.desc
        }
    }
}
