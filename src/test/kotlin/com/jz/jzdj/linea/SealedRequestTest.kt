/*
 * Runs MainActivityRepository's app-config request against a fresh TestBackend and checks three
 * things. The sealed exchange completes in both directions and yields the configured customer
 * phone. RSAUtil.sortParameter turns a map into sorted key=value pairs. A request signed with a
 * different sign.salt system property fails with ApiException code -1.
 */
package com.jz.jzdj.linea

import android.util.ArrayMap
import com.jz.jzdj.TestBackend
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.repository.MainActivityRepository
import com.jz.jzdj.util.RSAUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own repository code against the backend replacement's real sealed protocol. */
@RunWith(RobolectricTestRunner::class)
class SealedRequestTest {
    @Test
    fun sealedRequestIsOpenedAndItsAnswerDecryptedAndChecked() {
        TestBackend.fresh()
        val config = runBlocking { MainActivityRepository().postGetAppConfig(ArrayMap()) }
        assertEquals("400-000-0000", config.custome_config.mobile)
    }

    @Test
    fun theSignedContentHoldsEveryParameter() {
        val params = ArrayMap<String, String>().apply { put("b", "2"); put("a", "1"); put("c", "3") }
        // The expected string lists all three pairs in key order joined by &, not in the order
        // they were put.
        assertEquals("a=1&b=2&c=3", RSAUtil.sortParameter(params))
    }

    @Test
    fun requestSignedWithAnotherSaltIsRefused() {
        TestBackend.fresh()
        System.setProperty("sign.salt", "not-the-shared-salt")
        try {
            val error = assertThrows(ApiException::class.java) {
                runBlocking { MainActivityRepository().postGetAppConfig(ArrayMap()) }
            }
            assertEquals("-1", error.code)
        } finally {
            // Cleared in finally so the changed salt cannot reach later tests sharing the JVM's
            // system properties, even when an assertion fails.
            System.clearProperty("sign.salt")
        }
    }
}
