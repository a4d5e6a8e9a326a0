/*
 * Binds pairs of text into rows of a multitype RecyclerView list. The first element fills the
 * secondary text. The second fills the primary text, where links can be tapped.
 */
package com.transsion.gameaccelerator.ui

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CompatLinearBinding
import com.drakeet.multitype.ItemViewBinder

class LinkTextBinder : ItemViewBinder<Pair<CharSequence, CharSequence>, LinkTextBinder.LinkTextHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LinkTextHolder {
        return LinkTextHolder(CompatLinearBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: LinkTextHolder, item: Pair<CharSequence, CharSequence>) {
        holder.bind(item)
    }

    class LinkTextHolder(val binding: CompatLinearBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Pair<CharSequence, CharSequence>) {
            binding.secondaryText.text = data.first
            // LinkMovementMethod makes ClickableSpans in the text respond to taps. The movement
            // method is set before the text, and both are reapplied on each bind.
            binding.primaryText.movementMethod = LinkMovementMethod.getInstance()
            binding.primaryText.text = data.second
            // A transparent highlight hides the tint that shows when a link is pressed.
            binding.primaryText.highlightColor = Color.TRANSPARENT
        }
    }
}
