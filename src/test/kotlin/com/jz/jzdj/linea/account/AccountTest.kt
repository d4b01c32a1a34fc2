/*
 * Exercises the login, password, logout, cancellation and real-name screens by typing into fields
 * and clicking views, against a fresh backend. In that backend, LifeService holds users and tokens
 * and LifeAccount records every code it sends. setUp resets the backend, calls startHost and
 * clears the key-value store read by getMkvStrValue, so each test begins signed out. Results are
 * checked on both sides: the backend's user record and local values such as ACCESS_TOKEN.
 * Asynchronous outcomes are awaited with waitUntil, and a started screen is taken from the
 * application's started-intent queue and built by hand when a test continues in it.
 */
package com.jz.jzdj.linea.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import backend.LifeAccount
import backend.LifeService
import com.jz.jzdj.R
import com.jz.jzdj.TestBackend
import com.jz.jzdj.model.bean.WebDataBean
import com.jz.jzdj.startHost
import com.jz.jzdj.ui.account.SandPerIdentityVerifiActivity
import com.jz.jzdj.ui.login.LoginActivity
import com.jz.jzdj.ui.login.PrivacyPolicyActivity
import com.jz.jzdj.ui.login.SettingLoginPasswordActivity
import com.jz.jzdj.ui.my.AuthenticationActivity
import com.jz.jzdj.ui.my.ForgetLoginPwdActivity
import com.jz.jzdj.ui.my.LogOffActivity
import com.jz.jzdj.ui.my.ModifyPwdActivity
import com.jz.jzdj.ui.my.ModifyPwdStepTwoActivity
import com.jz.jzdj.ui.my.SettingActivity
import com.jz.jzdj.ui.traincode.SuccessResultActivity
import com.jz.jzdj.view.dialog.ConfirmDialog
import com.jz.jzdj.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.clearMkvValue
import unnamed.getMkvStrValue
import unnamed.putMkvStrValue
import java.net.URL

/** Line A's account: log in by SMS code or password, passwords, log out and cancellation, against the backend. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val phone = "13912345678"
    private lateinit var life: LifeService
    private lateinit var account: LifeAccount

    @Before
    fun setUp() {
        val backend = TestBackend.fresh()
        life = backend.module()
        account = backend.module()
        startHost()
        clearMkvValue()
    }

    /**
     * Only Int extras are accepted. They are put on the intent before setup, so the activity's
     * creation already sees them.
     */
    private inline fun <reified T : Activity> open(vararg extras: Pair<String, Int>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), T::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** The code the backend sent to [phone] for [type], once it is sent. */
    private fun code(type: String): String {
        // Codes are keyed by the pair of phone and type string; the send completes asynchronously,
        // so this waits until the entry exists.
        waitUntil { account.codes.containsKey(phone to type) }
        return account.codes.getValue(phone to type).code
    }

    /**
     * Each call removes the intent it returns, so consecutive calls see consecutive starts and
     * null once none are left.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** A signed-in user, as a finished log in leaves the app. */
    private fun signedIn(): LifeService.LifeUser = life.signIn(phone).also {
        // Writes the same store keys the app reads for a signed-in user, skipping the login
        // screen.
        putMkvStrValue("ACCESS_TOKEN", it.token)
        putMkvStrValue("USER_PHONE", phone)
    }

    @Test
    fun agreementIsTheBackendsPage() {
        open<LoginActivity>().click(R.id.login_agreement_tv)
        val web = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, nextStarted()).setup().get()
        val url = shadowOf(web.mAgentWeb.webView).lastLoadedUrl
        // The agreement page is served by the backend at server.url plus wap/article/3, and the
        // address is fetched for real to check the page's title.
        assertEquals(System.getProperty("server.url") + "wap/article/3", url)
        assertTrue(URL(url).readText().contains("<title>用户服务协议</title>"))

        // the identity verification page opens the address that it is handed
        val verify = Robolectric.buildActivity(SandPerIdentityVerifiActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SandPerIdentityVerifiActivity::class.java)
                .putExtra("data", WebDataBean("实名认证", "$url?verify=1"))).setup().get()
        assertEquals("$url?verify=1", shadowOf(verify.mAgentWeb.webView).lastLoadedUrl)
    }

    private fun smsLogin(typed: (String) -> String): LoginActivity {
        val login = open<LoginActivity>()
        login.type(R.id.login_phone_et, phone)
        login.click(R.id.protocol_check_img)
        login.click(R.id.login_send_verifi_tv)
        // code("2") waits for the code recorded for this phone under type 2; typed lets a caller
        // replace it with another value before it is entered.
        login.type(R.id.login_verification_code_et, typed(code("2")))
        login.click(R.id.set_login_confirm_tv)
        return login
    }

    @Test
    fun smsCodeLogsInANewNumberThenAsksForALoginPassword() {
        smsLogin { it }
        var next: Intent? = null
        // The intent is captured the moment it appears, because reading it again would consume a
        // different one.
        waitUntil { nextStarted()?.also { next = it } != null }
        assertEquals(SettingLoginPasswordActivity::class.java.name, next!!.component!!.className)
        // Defaulting to -1 means a missing extra fails instead of passing as 0.
        assertEquals(0, next!!.getIntExtra("uiOfSetPwdType", -1))
        assertEquals(life.users.getValue(phone).token, getMkvStrValue("ACCESS_TOKEN"))
        assertEquals(phone, getMkvStrValue("USER_PHONE_SHOW"))
    }

    @Test
    fun aWrongSmsCodeIsRefused() {
        // Always a six-digit value different from the real code: 111111 when the code is 000000,
        // otherwise 000000.
        val login = smsLogin { if (it == "000000") "111111" else "000000" }
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }
        assertFalse(login.isFinishing)
        assertEquals("", getMkvStrValue("ACCESS_TOKEN"))
    }

    private fun pwdLogin(password: String): LoginActivity {
        // signIn creates the user, and the password is set before the screen opens, so the login
        // checks against abc12345.
        life.signIn(phone).loginPwd = "abc12345"
        val login = open<LoginActivity>()
        // Switches the screen to password mode before the password field is filled.
        login.click(R.id.login_pwd_go_tv)
        login.type(R.id.login_phone_et, phone)
        login.type(R.id.login_pwd_et, password)
        login.click(R.id.protocol_check_img)
        login.click(R.id.set_login_confirm_tv)
        return login
    }

    @Test
    fun passwordLogsIn() {
        val login = pwdLogin("abc12345")
        waitUntil { login.isFinishing }
        assertEquals(life.users.getValue(phone).token, getMkvStrValue("ACCESS_TOKEN"))
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val login = pwdLogin("abc99999")
        waitUntil { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertFalse(login.isFinishing)
        assertEquals("", getMkvStrValue("ACCESS_TOKEN"))
    }

    @Test
    fun setThenChangeTheLoginPassword() {
        val user = signedIn()
        val set = open<SettingLoginPasswordActivity>("uiOfSetPwdType" to 0)
        set.type(R.id.set_login_password_et, "abc12345")
        set.type(R.id.set_login_password_again_et, "abc12345")
        set.click(R.id.set_login_confirm_tv)
        waitUntil { user.loginPwd == "abc12345" }

        val modify = open<ModifyPwdActivity>("modifyType" to 0)
        modify.click(R.id.modify_send_verify_tv)
        modify.type(R.id.modify_verify_code_et, code("3"))
        modify.type(R.id.modify_origin_password_et, "abc12345")
        modify.click(R.id.modify_next_tv)
        var step: Intent? = null
        // Other activities may be started first, so intents are drained until the step-two
        // screen's intent appears, and that one is kept.
        waitUntil { nextStarted()?.takeIf { it.component!!.className == ModifyPwdStepTwoActivity::class.java.name }?.also { step = it } != null }

        val two = Robolectric.buildActivity(ModifyPwdStepTwoActivity::class.java, step).setup().get()
        // On step two, the field with id modify_verify_code_et takes the new password.
        two.type(R.id.modify_verify_code_et, "xyz98765")
        two.click(R.id.modify_save_pwd_tv)
        waitUntil { user.loginPwd == "xyz98765" }
        // a changed login password signs the user out and shows the result
        waitUntil { getMkvStrValue("ACCESS_TOKEN").isEmpty() }
        // The last started intent is the result screen; the token was already cleared on the line
        // above.
        assertEquals(SuccessResultActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun aForgottenPayPasswordIsSetAgainOnTheSecureKeyboard() {
        val user = signedIn().apply { payPwd = "246801" }
        val forget = open<ForgetLoginPwdActivity>("forgetType" to 1)
        forget.click(R.id.forget_login_send_verify_tv)
        forget.type(R.id.forget_login_verify_code_et, code("6"))
        forget.click(R.id.modify_next_tv)
        var step: Intent? = null
        waitUntil { nextStarted()?.takeIf { it.component!!.className == ModifyPwdStepTwoActivity::class.java.name }?.also { step = it } != null }

        val two = Robolectric.buildActivity(ModifyPwdStepTwoActivity::class.java, step).setup().get()
        two.click(R.id.modify_pay_pwd_piv)
        // The secure keyboard's content view is the key grid; each key is found by matching its
        // text to the digit.
        val pad = two.safeKeyBoardPop!!.contentView as ViewGroup
        // the new password, then again to confirm it
        "135790135790".forEach { key -> pad.children.first { (it as TextView).text == key.toString() }.performClick() }
        waitUntil { user.payPwd == "135790" }
    }

    @Test
    fun logoutClearsTheToken() {
        val user = signedIn()
        val setting = open<SettingActivity>()
        setting.click(R.id.setting_login_out_tv)
        // The confirm dialog attaches asynchronously, so its view must exist before confirm_tv can
        // be clicked.
        waitUntil { setting.supportFragmentManager.findFragmentByTag("confirm_dialog")?.view != null }
        (setting.supportFragmentManager.findFragmentByTag("confirm_dialog") as ConfirmDialog).requireView().findViewById<View>(R.id.confirm_tv).performClick()
        waitUntil { setting.isFinishing }
        assertEquals("", getMkvStrValue("ACCESS_TOKEN"))
        // Logging out clears the token both locally and on the backend's user record.
        assertEquals("", user.token)
    }

    @Test
    fun cancellationIsRefusedWhileTheBalanceIsNotZero() {
        val user = signedIn()
        user.balance = "12.50".toBigDecimal()
        // The local flags mark the account open with a non-zero balance, and the screen checks
        // them before requesting a code.
        putMkvStrValue("USER_SHEN_HUO_ACCOUNT_IS_OPEN", "1")
        putMkvStrValue("USER_SHEN_HUO_ACCOUNT_BALANCE", "12.50")
        val logOff = open<LogOffActivity>()
        logOff.click(R.id.logoff_send_verify_tv)
        assertEquals("申活账户余额不为0，无法申请注销", ShadowToast.getTextOfLatestToast())
        // No type-7 code was recorded, so the local refusal stopped the flow before any request.
        assertNull(account.codes[phone to "7"])

        // the backend refuses too when the stored balance is out of date
        putMkvStrValue("USER_SHEN_HUO_ACCOUNT_BALANCE", "0")
        logOff.click(R.id.logoff_send_verify_tv)
        logOff.type(R.id.logoff_verify_code_et, code("7"))
        logOff.click(R.id.log_off_tv)
        // Two toasts are counted: the earlier local refusal, then the same message returned by the
        // backend.
        waitUntil { ShadowToast.getTextOfLatestToast() == "申活账户余额不为0，无法申请注销" && ShadowToast.shownToastCount() == 2 }
        // The user still exists on the backend and the screen stays open.
        assertTrue(life.users.containsKey(phone))
        assertFalse(logOff.isFinishing)
    }

    @Test
    fun realNameCertificationIsStoredAndShown() {
        val user = signedIn()
        val auth = open<AuthenticationActivity>("isOnlyShow" to 1)
        auth.type(R.id.authe_name_et, "李四")
        auth.type(R.id.authe_id_number_et, "11010119900307123X")
        auth.click(R.id.authen_confirm_tv)
        waitUntil { auth.isFinishing }
        // The id number is saved on the backend record and, with the name, in the local store.
        assertEquals("11010119900307123X", user.idCard)
        assertEquals("11010119900307123X", getMkvStrValue("USER_CARD_NO"))
        assertEquals("李四", getMkvStrValue("USER_NAME"))
    }

    @Test
    fun aTokenTheBackendNoLongerKnowsSendsTheUserToLogIn() {
        signedIn()
        life.signIn(phone) // a log in elsewhere replaces the stored token
        val info = open<AuthenticationActivity>("isOnlyShow" to 1)
        info.type(R.id.authe_name_et, "李四")
        info.type(R.id.authe_id_number_et, "11010119900307123X")
        info.click(R.id.authen_confirm_tv)
        // The request with the stale token is refused; the screen finishes, login is started, the
        // local token is cleared, and the backend keeps idCard null.
        waitUntil { info.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals("", getMkvStrValue("ACCESS_TOKEN"))
        assertNull(life.users.getValue(phone).idCard)
    }
}
