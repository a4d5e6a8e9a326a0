/*
 * Drives AccelerateApi, AcceleratorManager, the accelerate service and PurchasingRepository
 * against AcceleratorServer and VpnSdk under Robolectric. setUp runs in a fixed order before each
 * test: it resets login state, starts the server, resets VpnSdk, sets the device country to NG and
 * makes VPN preparation succeed without a prompt. logIn adds a user to AccountServer and saves its
 * tokens through XNManager. It then runs the user-center login and waits for it, returning the
 * session token. Each test seeds the server for country NG or a package, calls the code under
 * test, and checks both the returned values and what the server recorded.
 */
package com.transsion.gameaccelerator.api

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.transsion.common.network.ApiException
import com.transsion.common.smartutils.util.SpUtils
import com.transsion.gameaccelerator.AccelerateEnvironment
import com.transsion.gameaccelerator.AccelerateStateManager
import com.transsion.gameaccelerator.AcceleratorManager
import com.transsion.gameaccelerator.ui.purchasing.data.PurchasingRepository
import com.transsion.gameaccelerator_api.IGameAcceleratorService
import com.transsion.landator.account.XNManager
import com.transsion.usercenter.login.UserLoginHelperTest
import com.transsion.usercenter_api.IUserCenterService
import app.callback.LoginCallback
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.shadows.ShadowVpnService
import server.account.AccountServer
import server.accelerator.AcceleratorServer
import vpn.VpnSdk

/** The accelerator API (free product and the days it gives, policy, measured latency, weekly report) and the shop's backend calls, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccelerateApiTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        UserLoginHelperTest().setUp()
        AcceleratorServer.start()
        VpnSdk.reset()
        // Every test seeds the server's products under "NG", the same value as this country
        // property.
        ShadowSystemProperties.override("persist.sys.oobe_country", "NG")
        // A null prepare result means VpnService.prepare reports consent as already given, so
        // starting acceleration shows no system dialog.
        ShadowVpnService.setPrepareResult(null)
    }

    private fun logIn(openId: String): String {
        // The new account's tokens are stored before login so the user-center login finds them.
        val tokens = AccountServer.addUser(openId, "Lee")
        XNManager.getInstance().saveTokens(app, tokens.getString("access_token"), tokens.getString("refresh_token"))
        // done only turns true in onSuccess; waitFor polls it until the asynchronous login ends.
        var done = false
        val users = ARouter.getInstance().navigation(IUserCenterService::class.java)
        users.login(app, object : LoginCallback {
            override fun onSuccess() {
                done = true
            }

            override fun onFailure(code: Int) {
                throw AssertionError("login failed $code")
            }
        })
        UserLoginHelperTest.waitFor { done }
        // The returned token is what VpnSdk.setUserState keys the VIP state on in the
        // weekly-report test.
        return users.getToken()
    }

    @Test
    fun signedInUserReceivesTheCountrysFreeProductOnce() {
        logIn("free1")
        // Country NG offers product "free-7" worth 7 days.
        AcceleratorServer.setFreeProduct("NG", "free-7", 7)
        runBlocking {
            val product = AccelerateApi.getFreeProduct().getOrThrow()
            assertEquals(FreeProduct("free-7", 7), product)
            // Trace: the first claim gives a valid result; a second claim of the same id fails
            // with code 430003; after that the free product is no longer offered; and a null id
            // gives null rather than a failed Result.
            assertTrue(AccelerateApi.receiveFreeProduct(product.productId)!!.getOrThrow().isValid())
            assertEquals(430003, (AccelerateApi.receiveFreeProduct("free-7")!!.exceptionOrNull() as ApiException).code)
            assertTrue(AccelerateApi.getFreeProduct().isFailure)
            assertNull(AccelerateApi.receiveFreeProduct(null))
            // as the welcome dialog asks after a claim: the account has the product's days
            AccelerateStateManager.instance.isAccelerating = true
            assertTrue(AcceleratorManager.instance.canAccelerate())
        }
        // The server recorded a claim for this account's openId.
        assertTrue(AcceleratorServer.received("free1"))
    }

    @Test
    fun policyLinksOfTheAppComeWithoutSignIn() {
        // Policy links are keyed by app name. This test never calls logIn, which shows the links
        // need no session.
        AcceleratorServer.setPolicy(AccelerateEnvironment.getAppName(), "https://policy.invalid/pp", "https://policy.invalid/tos")
        val agreement = runBlocking { AccelerateApi.getPolicyUrls(false).getOrThrow() }
        assertEquals("https://policy.invalid/pp", agreement.privacyPolicy)
        assertEquals("https://policy.invalid/tos", agreement.termsOfUse)
    }

    @Test
    fun weeklyReportCountsTheDayAndTheInstalledGameAccelerated() {
        // Installing the game's package lets the weekly report count it among installed games.
        val pubg = PackageInfo().apply {
            packageName = "com.tencent.ig"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.ig" }
        }
        shadowOf(app.packageManager).installPackage(pubg)
        val token = logIn("week1")
        SpUtils.getInstance().putBoolean("agree_agreement", true)
        // VIP status with an expiry 86,400,000 ms, one day, after now.
        VpnSdk.setUserState(token, VpnSdk.USER_VIP, System.currentTimeMillis() + 86_400_000L)
        val game = ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName("com.tencent.ig", "com.tencent.ig.Main") }
        // The game is the top running task, so the service sees it in the foreground.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setTasks(listOf(game))
        val service = ARouter.getInstance().build("/gameaccelerator/GameAccelerateService").navigation() as IGameAcceleratorService
        com.transsion.gameaccelerator.AccelerateStateManager.instance.isAccelerating = true
        service.startAccelerate(app)
        // Starting is asynchronous, so the test waits for the service to report it is
        // accelerating.
        UserLoginHelperTest.waitFor { service.isAccelerating() }
        // Starts latency sampling; the service returns the values as JSON with beforeDelay and
        // afterDelay.
        AcceleratorManager.instance.startDelayed()
        // latency measured here: no node is between, so no gain is shown
        val delay = JSONObject(service.getAccelerateInfo(app))
        assertEquals(delay.getInt("beforeDelay"), delay.getInt("afterDelay"))
        service.stopAccelerate(app)

        // Today's session counts as one accelerated day with one game.
        val report = runBlocking { AcceleratorManager.instance.getAccelWeekInfo() }!!
        assertEquals(1, report.accDays)
        assertEquals(1, report.accGameList!!.size)
        assertTrue(report.hasAccelerateGames())
    }

    @Test
    fun shopListsTheCountrysProductsAndOrdersStayUnpaid() {
        logIn("shop1")
        // Product id 31 is listed for NG; the later lookup by id expects exactly that one product.
        AcceleratorServer.addProduct("NG", 31, 30, 1500.0, "NGN %s")
        AcceleratorServer.addGame("com.tencent.ig")
        val repository = PurchasingRepository()
        runBlocking {
            assertEquals(31L, repository.getProducts("NG").getOrThrow().single().productId)
            assertEquals(listOf("com.tencent.ig"), repository.getGameList().getOrThrow())
            // Ordering product "31" with a return link gives an UNPAID order whose web URL ends in
            // its order id.
            val order = repository.addOrderForWeb("31", "NG", "link://com.transsion.gamespace?type=1").getOrThrow()
            assertEquals("UNPAID", order.orderStatus)
            assertTrue(order.webUrl.endsWith(order.orderId))
            // An unknown product id such as "99" fails with code 4001.
            assertEquals(4001, (repository.addOrderForWeb("99", "NG", "").exceptionOrNull() as ApiException).code)
        }
        // The server holds exactly the one order, still unpaid, so the failed order added none.
        assertEquals("UNPAID", AcceleratorServer.ORDERS.values.single().getString("orderStatus"))
    }
}
