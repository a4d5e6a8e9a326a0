/*
 * Drives a purchasing page inside the accelerator float window: it resolves a currency code, sets
 * up the product list and supported-game grid, loads both from the repository, and opens a web
 * checkout for the chosen product. The currency is the shared gate: until initCurrency finds a
 * value, the views are not set up and an error state is shown, and layout changes and activity
 * resumes retry it. Requests run in lifecycleScope coroutines, with footerLayout shown while one
 * is pending and hidden after it returns. A failed payment brings the activity forward and pushes
 * a retry dialog onto the float window.
 */
package com.transsion.gameaccelerator.ui.purchasing

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.transsion.common.smartutils.athena.AthenaProvider
import com.transsion.common.smartutils.util.ActivityUtil
import com.transsion.common.smartutils.util.AuthManager
import com.transsion.common.smartutils.util.CountryUtils
import com.transsion.common.smartutils.util.MLog
import com.transsion.common.smartutils.util.SpannableUtils
import com.transsion.common.smartutils.util.TimeFormatUtils
import com.transsion.common.smartutils.util.animateAlpha
import com.transsion.common.widget.EmptyView
import com.transsion.gameaccelerator.AccelerateEnvironment
import com.transsion.gameaccelerator.AcceleratorManager
import com.transsion.gameaccelerator.R.dimen as DimenRes
import com.transsion.gameaccelerator.R.string as StringRes
import com.transsion.gameaccelerator.ui.AccelerateFloatWindow
import com.transsion.gameaccelerator.ui.BaseAcceleratePage
import com.transsion.gameaccelerator.ui.purchasing.beans.OrderResultBean
import com.transsion.gameaccelerator.ui.purchasing.beans.ProductItemBean
import com.transsion.gameaccelerator.ui.purchasing.data.PurchasingRepository
import app.ui.binding.RelativeScreenBinding
import decoration.SpaceItemDecoration
import kotlinx.coroutines.launch
import res.R.string as CommonStringRes
import java.util.Locale

internal class PurchasingCardPage(
    private val binding: RelativeScreenBinding,
    window: AccelerateFloatWindow?
) : BaseAcceleratePage(binding, window), PackageListAdapter.OnPackageSelectedListener,
    EmptyView.TryAgainCallback, DefaultLifecycleObserver {
    /**
     * Holds the product list, and its current selection is what addOrder buys; selection changes
     * come back through onPackageSelected.
     */
    private val packageAdapter: PackageListAdapter = PackageListAdapter(context)
    /**
     * Fills the supported-game grid from the results of loadGameList.
     */
    private val supportAdapter: VipAndGameSupportListAdapter = VipAndGameSupportListAdapter(context)
    private val repository = PurchasingRepository()
    /**
     * Stays null or empty until initCurrency resolves it, and addOrder and loadProductList do
     * nothing while it is null.
     */
    private var currency: String? = null

    /**
     * Column count of the supported-game grid.
     */
    private val spanCount = 6
    /**
     * Keeps the latest order result so that the success branch of addOrder can read its webUrl.
     */
    private var orderResult: OrderResultBean? = null

    init {
        // On success this also sets up the views and starts both loads; on failure it shows the
        // error state and hides the footer.
        initCurrency()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
        // The listener fires on every layout pass, but it only calls initCurrency while the
        // currency is still empty.
        binding.root.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            Log.i("AcceleratePage","OnLayoutChange currency: $currency")
            // Retry resolving the currency while it is still empty
            if (TextUtils.isEmpty(currency)) {
                initCurrency()

            }

        }


    }

    /**
     * Runs each time initCurrency succeeds, so it binds listeners, the user header, both lists and
     * the pay button.
     */
    private fun setupViews() {
        packageAdapter.setOnPackageSelectedListener(this)
        binding.emptyView.setTryAgainCallback(this)

        refreshVipTime()
        val environment = AccelerateEnvironment
        binding.text4.text = environment.getUserCenterService().getUserName()

        // The avatar is only loaded for a logged-in user, and Glide crops it into a circle.
        if (environment.getUserCenterService().isLoggedIn()) {
            Glide.with(context).load(environment.getUserCenterService().getAvatarUrl()).apply(
                RequestOptions.bitmapTransform(CircleCrop())
            )
                .into(binding.badge)
        }

        binding.listView.run {
            layoutManager = LinearLayoutManager(this@PurchasingCardPage.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = packageAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            isFocusable = false
            addItemDecoration(
                SpaceItemDecoration(
                    this@PurchasingCardPage.context,
                    1,
                    this@PurchasingCardPage.context.resources.getDimension(DimenRes.package_item_space).toInt()
                )
            )
            LinearLayoutManager(this@PurchasingCardPage.context).orientation = LinearLayoutManager.HORIZONTAL
        }

        binding.gridView.run {
            layoutManager = GridLayoutManager(this@PurchasingCardPage.context, spanCount)
            adapter = supportAdapter
        }
        binding.actionButton.setOnClickListener {
            AthenaProvider.getInstance().trackEvent(
                "gs_acceleration_vip_pay_cl", 373760000022L
            )
            addOrder()
        }

    }

    /**
     * Returns without doing anything if no product is selected or the currency is null. Otherwise
     * it shows the footer during the request and hides it once a result arrives. A failed call or
     * a null result goes to onPayFailed, and any other result opens its webUrl through an
     * ACTION_VIEW intent.
     */
    fun addOrder() {
        val selectedProduct = packageAdapter.selectedProduct() ?: return
        val currency = currency ?: return
        // If lifecycleScope is null, no coroutine starts and no order is placed.
        lifecycleScope?.launch {
            showVipBanner()
            repository.addOrderForWeb(
                "${selectedProduct.productId}",
                currency,
                "link://com.transsion.gamespace?type=1"
            ).let {
                orderResult = it.getOrNull()
                hideVipBanner()
                if (!it.isSuccess || orderResult == null) {
                    onPayFailed()
                } else {
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(orderResult?.webUrl ?: "")
                    }.also {
                        context.startActivity(it)

                    }
                }
            }
        }


    }

    fun hideVipBanner() {
        binding.footerLayout.visibility = View.GONE
    }

    /**
     * Only a successful result is appended to the grid. A failure leaves the grid as it is and
     * shows no error state.
     */
    fun loadGameList() {
        lifecycleScope?.launch {
            repository.getGameList().let {
                if (it.isSuccess) {
                    supportAdapter.appendItems(it.getOrNull())
                }
            }
        }
    }

    /**
     * On success it shows contentLayout, sets emptyView to state 3, fills the product list and
     * refreshes the VIP text. On failure it sets emptyView to state 1, which onTryAgain retries.
     */
    fun loadProductList() {
        lifecycleScope?.launch {
            showVipBanner()
            Log.d("AcceleratePage", "currency: $currency")
            // If the currency is still null here, the coroutine ends before the request is made
            // and before hideVipBanner is called.
            val currency = currency ?: return@launch
            repository.getProducts(currency)
                .let {
                    hideVipBanner()
                    if (it.isSuccess) {
                        binding.contentLayout.visibility = View.VISIBLE
                        binding.emptyView.setState(3)
                        packageAdapter.setProducts(it.getOrNull())
                        refreshVipTime()
                    } else {
                        binding.emptyView.setState(1)
                    }
                }

        }

    }


    /**
     * loadProductList shows the footer itself once its coroutine starts, so passing false only
     * skips showing it right away.
     */
    fun reload(needBanner: Boolean = true) {
        if (needBanner) {
            showVipBanner()
        }
        loadProductList()
        loadGameList()
    }


    /**
     * Brings the activity's class back to the front. A retry dialog is shown only when a float
     * window exists.
     */
    fun onPayFailed() {
        MLog.log("AcceleratePage", "onFail")
        ActivityUtil.moveToFront(
            context, context.javaClass
        )

        floatWindow?.let { accelerateWindow ->
            PayAgainDialog(context, accelerateWindow).let { payFailureView ->
                payFailureView.setPayAgain {
                    // The retry places a new order with the current selection, then dismisses the
                    // window 500 ms later.
                    addOrder()
                    payFailureView.postDelayed({
                        dismissWindow()
                    }, 500)
                }
                addNavigationChild(payFailureView)

            }
        }
    }

    fun showVipBanner() {
        binding.footerLayout.visibility = View.VISIBLE
    }

    /**
     * The value used as the currency is the country code, upper-cased with Locale.ROOT so the
     * result does not depend on the device locale, for example "ng" becomes "NG". If that is
     * empty, oobeCountry is used instead.
     */
    fun initCurrency() {
        currency = CountryUtils.getCountryCode(context)?.uppercase(Locale.ROOT)
        if (TextUtils.isEmpty(currency)) {
            currency = AccelerateEnvironment.oobeCountry
        }
        if (TextUtils.isEmpty(currency)) {
            binding.emptyView.setState(
                1,
                context.getString(StringRes.currency_unavailable)
            )
            hideVipBanner()
        } else {
            binding.emptyView.setState(3)
            setupViews()
            reload()
        }

    }

    /**
     * Does nothing when the state is null or unknown. Otherwise the expiry date or the not-VIP
     * text fills tvVipValidUntil.
     */
    fun refreshVipTime() {
        lifecycleScope?.launch {
            var state = AcceleratorManager.instance.getAccelerateState()
            if (state != null) {
                if (state.isUnKnow()) {
                    return@launch
                }
                if (state.canAccelerate()) {
                    binding.tvVipValidUntil.text =
                        context.getString(
                            StringRes.vip_valid_until,
                            TimeFormatUtils.formatDate(state.vipExpireTime)
                        )

                    // The fade only starts when the label is fully hidden, so repeated refreshes
                    // do not restart the animation. The other label is hidden at once, so only one
                    // of the two is ever visible.
                    if (binding.tvVipMember.alpha == 0f) {
                        binding.tvVipMember.animateAlpha(1f).start()
                        binding.imageVip.animateAlpha(1f).start()
                    }
                    binding.tvRegularMembers.alpha = 0f
                } else {
                    binding.tvVipValidUntil.text = context.getString(CommonStringRes.not_vip)
                    if (binding.tvRegularMembers.alpha == 0f) {
                        binding.tvRegularMembers.animateAlpha(1f)?.start()
                    }
                    binding.tvVipMember.alpha = 0f
                    binding.imageVip.alpha = 0f
                }
                binding.tvVipValidUntil.animateAlpha(1f)?.start()
            }


        }
    }


    /**
     * The text is cleared before the new price is set. orderAmount goes into the product's
     * currencyDisplayFormat, that result goes into the pay_amount string, and the whole text gets
     * the price_text_size.
     */
    override fun onPackageSelected(position: Int, productItemBean: ProductItemBean) {
        binding.text3.text = ""
        binding.text3.text = SpannableUtils.applyTextSize(
            context.getString(
                StringRes.pay_amount, String.format(
                    productItemBean.currencyDisplayFormat, productItemBean.orderAmount
                )
            ), context.resources.getDimension(DimenRes.price_text_size).toInt()
        )
    }

    override fun onTryAgain() {
        reload(false)
    }


    /**
     * Registration with AuthManager is paired with the unregister call in onPageDetached.
     */
    override fun onPageAttached() {
        super.onPageAttached()
        AuthManager.getInstance().register(this)
        // The VIP text is refreshed only if no earlier refresh has filled it.
        if (TextUtils.isEmpty(binding.tvVipValidUntil.text)) {
            refreshVipTime()
        }
        // The default product is selected once per request, because the flag is cleared right
        // after the selection.
        if (floatWindow?.needDefaultProduct == true) {
            packageAdapter.selectPosition(PackageListAdapter.defaultIndex)
            floatWindow?.needDefaultProduct = false
        }
    }

    override fun onPageDetached() {
        super.onPageDetached()
        AuthManager.getInstance().unregister(this)
    }


    override fun bindPage() {
        Log.d("AcceleratePage", "PurchasingCardPage update")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.i("AcceleratePage", "onResume currency: $currency")
        if (TextUtils.isEmpty(currency)) {
            // Resolve the currency again; once it exists, views are set up and data is loaded.
            initCurrency()
        }

    }


}

// The page's names for the views that RelativeScreenBinding holds under generic names.
private val RelativeScreenBinding.tvVipValidUntil get() = text1
private val RelativeScreenBinding.tvVipMember get() = text2
private val RelativeScreenBinding.tvRegularMembers get() = text5
private val RelativeScreenBinding.imageVip get() = icon
