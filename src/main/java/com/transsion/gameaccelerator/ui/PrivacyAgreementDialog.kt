/*
 * A consent dialog whose body is HTML text, with a game-data placeholder replaced by a directory
 * from a routed `IGameDataService` when one is found. Agree reports `true` through `agreeCallback`
 * and then dismisses; Cancel dismisses without calling the callback. A second text view holds
 * privacy-policy and terms-of-use links. Their URLs load in the background into `agreement` and
 * are read only when a link is tapped.
 */
package com.transsion.gameaccelerator.ui

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.transsion.common.smartutils.util.RouterUtils
import com.transsion.common.smartutils.util.UrlUtils
import com.transsion.common.widget.base.BaseDialogWindow
import com.transsion.gameaccelerator.ColorRes
import com.transsion.gameaccelerator.R.id as IdRes
import com.transsion.gameaccelerator.R.layout as LayoutRes
import com.transsion.gameaccelerator.ResultCallback
import com.transsion.gameaccelerator.R.string as StringRes
import com.transsion.gameaccelerator.api.AccelerateApi
import com.transsion.gameaccelerator.api.GameAccAgreement
import com.transsion.gamespace_api.IGameDataService
import kotlinx.coroutines.launch

class PrivacyAgreementDialog(context: Context, private val agreeCallback: ResultCallback) : BaseDialogWindow(context) {
    private lateinit var txvContent: TextView
    private lateinit var txvAgreement: TextView
    /**
     * Stays null until `loadAgreement` succeeds; the link handlers read it on each tap.
     */
    private var agreement : GameAccAgreement? = null

    override fun getLayoutResID() = LayoutRes.dialogPrivacyAgreement

    /**
     * Runs after the layout resource from `getLayoutResID` is inflated, so each view lookup here
     * expects that id in the layout.
     */
    override fun onInflated() {
        txvContent = findViewById(IdRes.txvContent)!!
        val svc = RouterUtils.getService("/gamemode/gamedataservice", IGameDataService::class.java) as IGameDataService?
        var content = context.getString(StringRes.privacyDialogContent)
        // Without the service, the placeholder text stays in the content unchanged.
        svc?.let { s -> content = content.replace(context.getString(StringRes.gameDataPlaceholder), s.getGameDataDirFor(context)) }
        txvContent.text = Html.fromHtml(content)
        findViewById<Button>(IdRes.btnCancel)!!.setOnClickListener {
            dismiss()
        }
        findViewById<Button>(IdRes.btnAgree)!!.setOnClickListener {
            agreeCallback.onResult(true)
            dismiss()
        }

        // The background request starts before the links are built. Either order works, because
        // the spans look up `agreement` only when clicked.
        loadAgreement()
        setupAgreementText()
    }

    override fun getWindowType(): Int = 2

    private fun loadAgreement() {
        lifecycleScope.launch {
            // A failed result leaves `agreement` null, so later taps pass null URLs to
            // `UrlUtils.openUrl`.
            with(AccelerateApi.getPolicyUrls()) {
                if (isSuccess) {
                    agreement = getOrNull()
                }
            }
        }
    }

    private fun setupAgreementText() {
        txvAgreement = findViewById(IdRes.txvAgreement)!!
        val color = context.getColor(ColorRes.accelerateLinkColor)
        val pp = context.getString(StringRes.privacyPolicy)
        val tos = context.getString(StringRes.termsOfUse)
        val agreementIntro = context.getString(StringRes.agreementFormat)
        val text = String.format(agreementIntro, pp, tos)
        val spanned = SpannableString(text).apply {
            var idx = indexOf(pp)
            // Links and colour are added only when the privacy-policy name is found in the
            // formatted text; otherwise the text is shown plain.
            if (idx >= 0) {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        UrlUtils.openUrl(context, agreement?.privacyPolicy)
                    }
                }, idx, idx+pp.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(color), idx, idx+pp.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // Only the first occurrence of the terms-of-use name gets a link.
                idx = indexOf(tos)
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        UrlUtils.openUrl(context, agreement?.termsOfUse)
                    }
                }, idx, idx+tos.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(color), idx, idx+tos.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        // ClickableSpan receives taps only when the TextView uses a link movement method.
        txvAgreement.movementMethod = LinkMovementMethod.getInstance()
        txvAgreement.text = spanned
        // Hides the highlight that is otherwise drawn over a pressed link.
        txvAgreement.setHighlightColor(Color.TRANSPARENT)
    }
}
