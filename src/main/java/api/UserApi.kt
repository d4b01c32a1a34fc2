package api

import com.jz.jzdj.data.response.UserBean
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

/** The signed-in user's profile with the account balances (coins, gift coins). */
object UserApi {
    fun userInfo() = RxHttp.get("user/info").toResponse<UserBean>()
}
