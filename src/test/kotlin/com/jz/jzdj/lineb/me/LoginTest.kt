/*
 * Logs in through LoginActivity against the test backend. Each test resets the backend and sets
 * the shared login state to false; logIn then fills the phone and password and taps the button. A
 * known pair must finish the screen and turn the state true. A wrong password must show the
 * refusal toast, keep the screen open and leave the state false.
 */
package com.jz.jzdj.lineb.me

import com.jz.jzdj.TestBackend
import com.jz.jzdj.ui.activity.LoginActivity
import events.AppEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun loggedOut() {
        TestBackend.fresh()
        // The login state lives outside any activity, so it is reset before each test.
        AppEventBus.loginState.value = false
    }

    private fun logIn(phone: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.phoneEditText.setText(phone)
        login.binding.passwordEditText.setText(password)
        login.binding.loginButton.performClick()
        return login
    }

    @Test
    fun aPhoneAndPasswordTheBackendKnowsLogInAndCloseTheScreen() {
        val login = logIn("13800000001", "pass1234")
        waitUntil("the log in") { login.isFinishing }
        assertEquals(true, AppEventBus.loginState.value)
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStays() {
        val login = logIn("13800000001", "pass0000")
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "手机号或密码错误" }
        assertFalse(login.isFinishing)
        assertEquals(false, AppEventBus.loginState.value)
    }
}
