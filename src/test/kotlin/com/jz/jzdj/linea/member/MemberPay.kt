package com.jz.jzdj.linea.member

import android.content.Intent
import android.os.Looper
import android.view.View
import com.jz.jzdj.R
import com.jz.jzdj.TestBackend
import com.jz.jzdj.startHost
import com.jz.jzdj.ui.venue.OrderPayActivity
import com.jz.jzdj.view.dialog.PayPwdDialog
import com.jz.jzdj.waitUntil
import backend.LifeMember
import backend.LifeService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.putMkvStrValue

/** The membership and mall part of the backend that [signedInUser] last made fresh. */
lateinit var members: LifeMember

/** A fresh backend with a signed-in user who has [balance] yuan and the pay password 123456. */
fun signedInUser(phone: String, balance: String = "0"): LifeService.LifeUser {
    startHost()
    val backend = TestBackend.fresh()
    members = backend.module()
    val user = backend.module<LifeService>().signIn(phone)
    user.balance = balance.toBigDecimal()
    user.payPwd = "123456"
    putMkvStrValue("ACCESS_TOKEN", user.token)
    putMkvStrValue("USER_SHEN_HUO_SET_PAY_PWD", "1")
    return user
}

/** The next activity the app started. */
fun nextStarted(): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    waitUntil { app.peekNextStartedActivity() != null }
    return app.nextStartedActivity
}

/** Opens the cashier the app started, pays from the 申活 account and types [password] into the pay-password dialog. */
fun payOnCashier(password: String = "123456"): OrderPayActivity {
    val pay = Robolectric.buildActivity(OrderPayActivity::class.java, nextStarted()).setup().get()
    waitUntil { pay.userInfoBean != null }
    pay.findViewById<View>(R.id.tv_confirm_submit).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val keys = pay.supportFragmentManager.fragments.filterIsInstance<PayPwdDialog>().single().requireView()
    val digits = listOf(R.id.dialog_pay_zero_img, R.id.dialog_pay_one_img, R.id.dialog_pay_two_img, R.id.dialog_pay_three_img, R.id.dialog_pay_four_img,
        R.id.dialog_pay_five_img, R.id.dialog_pay_six_img, R.id.dialog_pay_seven_img, R.id.dialog_pay_eight_img, R.id.dialog_pay_nine_img)
    password.forEach { keys.findViewById<View>(digits[it - '0']).performClick() }
    return pay
}
