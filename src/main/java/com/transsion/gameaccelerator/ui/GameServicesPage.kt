/*
 * Shows a question-and-answer list whose titles and answers come from two string arrays paired by
 * index. The one entry whose formatted answer matches the agreement item gets clickable
 * privacy-policy and terms-of-use links. Their URLs are fetched in the background into `agreement`
 * and read only when a link is tapped. A scroll listener asks the float window to show its service
 * button only while the last list item is fully visible.
 */
package com.transsion.gameaccelerator.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.transsion.common.smartutils.util.UrlUtils
import com.transsion.gameaccelerator.ColorRes
import com.transsion.gameaccelerator.R.string as StringRes
import com.transsion.gameaccelerator.ArrayRes
import com.transsion.gameaccelerator.api.AccelerateApi
import com.transsion.gameaccelerator.api.GameAccAgreement
import app.ui.binding.ConstraintListBinding
import kotlinx.coroutines.launch

internal class GameServicesPage(private val binding: ConstraintListBinding, window: AccelerateFloatWindow?) : BaseAcceleratePage(binding, window) {
    private var agreement : GameAccAgreement? = null
    /**
     * Built in `init` and handed to the list view there; `loadItems` fills it afterwards.
     */
    private val adapter = MultiTypeAdapter()

    init {
        // The binder is registered before `loadItems` assigns items, so the items have a renderer
        // when they are first bound.
        setupRecyclerView()
        loadItems()
    }

    override fun bindPage() {
        Log.d("AcceleratePage", "GameServicesPage update")
    }

    /**
     * Does nothing when there is no float window; otherwise it stores the flag on the window
     * before showing or hiding the button.
     */
    private fun setServiceButtonNeeded(bNeeded: Boolean) {
        floatWindow?.let { w ->
            w.needShowServiceButton = bNeeded
            if (bNeeded) {
                w.showServiceButton()
            } else {
                w.hideServiceButton()
            }
        }
    }

    /**
     * Runs in the background; a failed result leaves `agreement` unchanged, and with no
     * `lifecycleScope` nothing is requested.
     */
    private fun loadAgreement() {
        lifecycleScope?.launch {
            with(AccelerateApi.getPolicyUrls(false)) {
                if (isSuccess) {
                    agreement = getOrNull()
                }
            }
        }
    }

    /**
     * The format must place both link names into the text; each link covers the first occurrence
     * of its name.
     */
    private fun buildAgreementText(agreementText: String) : SpannableString {
        val color = context.getColor(ColorRes.accelerateLinkColor)
        val pp = context.getString(StringRes.privacyPolicy)
        val tos = context.getString(StringRes.termsOfUse)
        val text = String.format(agreementText, pp, tos)
        return SpannableString(text).apply {
            var idx = indexOf(pp)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The URL is read at click time, so a tap before `loadAgreement` succeeds
                    // passes null.
                    UrlUtils.openUrl(context, agreement?.privacyPolicy)
                }
            }, idx, idx + pp.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(color), idx, idx + pp.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            idx = indexOf(tos)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    UrlUtils.openUrl(context, agreement?.termsOfUse)
                }
            }, idx, idx + tos.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(color), idx, idx + tos.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    private fun loadItems() {
        // `contents` must have at least as many entries as `titles`, because `contents[i]` is read
        // for every title.
        val titles = context.resources.getStringArray(ArrayRes.accelerateQnaTitles)
        val contents = context.resources.getStringArray(ArrayRes.accelerateQnaAnswers)
        val list = arrayListOf<Pair<String, CharSequence>>()
        // The agreement row is found by comparing its fully formatted text with this string, so
        // both must come from the same item format.
        val agreementText = context.getString(StringRes.itemContentFormat, context.getString(StringRes.agreementItem))
        titles.forEachIndexed { i, s ->
            val contentText = context.getString(StringRes.itemContentFormat, contents[i])
            // the agreement entry gets clickable policy links
            val content = if (contentText == agreementText) {
                buildAgreementText(contentText)
            } else {
                SpannableString(contentText)
            }
            list.add(Pair(context.getString(StringRes.itemTitleFormat, s), content))
        }
        adapter.items = list
        // Started after the items are built; the link spans already in place pick up the URLs once
        // they arrive.
        loadAgreement()
    }

    private fun setupRecyclerView() {
        adapter.register(LinkTextBinder())
        binding.listView.adapter = adapter
        val lm = binding.listView.layoutManager as LinearLayoutManager
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val itemCount = adapter.itemCount
                // Example: with 8 items, a last fully visible position of 7 shows the button and 6
                // hides it. With no items, RecyclerView reports NO_POSITION (-1), which also
                // equals itemCount - 1.
                val lastCompletelyVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition()
                setServiceButtonNeeded(lastCompletelyVisibleItemPosition == itemCount - 1)
            }
        })
    }
}
