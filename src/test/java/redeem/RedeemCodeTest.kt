/*
 * Robolectric tests of RedeemCode against a fresh app. One checks isRedeemed with nothing stored.
 * The other starts a redeem, polls the main looper for its callback, and then checks the result,
 * the lock timer and the redeemed flag.
 */
package redeem

import android.app.Application
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The premium rule's redeemed-code half: with no code stored, or no codes served, nobody is premium. */
@RunWith(RobolectricTestRunner::class)
class RedeemCodeTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun noStoredCodeIsNotRedeemed() {
        assertFalse(RedeemCode.isRedeemed(context))
    }

    @Test
    fun codeWithNoServedHashesIsUnavailableAndDoesNotLockOut() {
        FirebaseApp.initializeApp(context)
        var result: RedeemCode.RedeemResult? = null
        RedeemCode.redeem(context, "ANY-CODE") { result = it }
        // Up to 20 rounds of 100 ms, about 2 s; if no callback arrives, result stays null and the
        // next assertion fails.
        repeat(20) { if (result == null) { Thread.sleep(100); ShadowLooper.idleMainLooper() } }
        assertEquals(RedeemCode.RedeemResult.Unavailable, result)
        // Zero means this outcome started no lockout.
        assertEquals(0L, RedeemCode.getLockRemainingMs(context))
        assertFalse(RedeemCode.isRedeemed(context))
    }
}
