/*
 * Binds DailyGameUsage entries to game cards in a RecyclerView. Each card has an icon, the usage
 * duration, a name, an action button and tag chips. It can flip between a content side and a front
 * side through the showCard and hideCard animations. setItems swaps the list and redraws
 * everything. onBindViewHolder then resolves and caches each item's icon on the item and fills the
 * views. It also re-wires the click handlers, which send analytics through reportCardClick and
 * either open the market or launch the game. Holders keep per-bind state (appInfo, pkgName,
 * isPinned) that showCard reads later. Holder clicks scroll using the RecyclerView captured in
 * onAttachedToRecyclerView.
 */
package com.transsion.gamespace.View

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.transsion.athena.data.TrackData
import com.transsion.common.smartutils.athena.AthenaProvider
import com.transsion.common.smartutils.util.AppUtils
import com.transsion.common.smartutils.util.ContextUtils
import com.transsion.common.smartutils.util.ImageUtils
import com.transsion.common.smartutils.util.IntentUtils
import com.transsion.gamespace.activity.GameSpaceActivity

import app.config.AppPackageLists
import app.info.DailyGameUsage
import app.power.AppUsageUtils
import app.gamespace.GameSpaceFlags
import com.transsion.gamespace.R
import ipc.tunnel.IPCTunnelManager
import app.asset.TagCache
import smartpanel.SmartPanelState

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CardGalleryAdapter(context: Context) : RecyclerView.Adapter<CardGalleryAdapter.CardViewHolder>() {

    /**
     * Indices sent as the "button" value by reportCardClick: 1 for the market action, 2 for the
     * launch action, 3 when the tag layout is tapped and 4 when the hidden menu restores the card.
     */
    private val contentActionButton = 1
    private val installActionButton = 2
    private val hiddenActionButton = 3
    //恢复卡片样式
    private val restoreActionButton = 4

    /**
     * Cap on tags copied into the non-collapsed tag layout; lists longer than this are cut to
     * their first three entries.
     */
    private val itemCloneLimit = 3
    /**
     * Pixel width above which scaleIcon shrinks an icon; the result is always maxIconSize by
     * maxIconSize.
     */
    private val maxIconSize = 256
    /**
     * Stays null until setItems is called; getItemCount then reports 0 and onBindViewHolder binds
     * nothing.
     */
    private var items: List<DailyGameUsage>? = null
    /**
     * Set in onAttachedToRecyclerView and read by CardViewHolder.onClick; it is null before
     * attachment.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Animations, resources, Glide loads, toasts and service and market calls all use this
     * application context rather than the one passed in.
     */
    private val appContext: Context = context.applicationContext

    interface OnMoreMenuListener {
        fun onMoreMenu(packageName: String, anchor: View)
    }

    /**
     * Called from the arrow view's click handler with the card's package name and the clicked
     * view.
     */
    var moreMenuListener: OnMoreMenuListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<DailyGameUsage>?) {
        items = list
        notifyDataSetChanged()
    }
    /**
     * Reveals the front side and starts four enter animations chained from the front one. It
     * relies on appInfo and pkgName set by onBindViewHolder, so it must run after a bind.
     */
    fun showCard(holder: CardViewHolder){
        holder.frontLayout?.visibility = View.VISIBLE
        holder.hiddenMenu?.visibility = View.VISIBLE
        holder.menuView.visibility = View.VISIBLE
        holder.tagLayoutExtra!!.visibility = View.VISIBLE
        holder.nameView.visibility = View.VISIBLE
        holder.labelView.visibility = View.VISIBLE
        holder.iconView.visibility = View.VISIBLE
        holder.playView.visibility = View.VISIBLE

        // Pinned cards use a game-specific play image, checked as PUBG, then Free Fire, then
        // Mobile Legends, first match wins; other cards keep the default play image.
        var iconRes = R.drawable.if_drawable_play
        if (holder.isPinned) {
            if (AppPackageLists.pubgPackages.contains(holder.pkgName)) {
                iconRes = R.drawable.if_drawable_z_2
            } else if (AppPackageLists.freeFireApps.contains(holder.pkgName)) {
                iconRes = R.drawable.if_drawable_z
            } else if (AppPackageLists.mobileLegendsApps.contains(holder.pkgName)) {
                iconRes = R.drawable.if_drawable_z_1
            }
            holder.playView.visibility = View.VISIBLE
            // The front icon is hidden for pinned cards, so only the play image shows.
            holder.iconView.visibility = View.INVISIBLE
        } else {
            // Loads with the non-pinned corner radius; a null appInfo or icon leaves the view as
            // it was.
            holder.loadIcon(holder.appInfo, holder.iconView)
            holder.iconView.visibility = View.VISIBLE
        }

        ImageUtils.setImageResource(holder.playView, iconRes)

        // setAnimation only attaches the animations; the three secondary ones are started from the
        // front animation's onAnimationStart, so they begin together.
        val frontAnim = AnimationUtils.loadAnimation(appContext, R.anim.gs_front_enter_anim)
        holder.frontLayout?.setAnimation(frontAnim)

        val langFlowAnim = AnimationUtils.loadAnimation(appContext, R.anim.gs_lang_flow_enter_anim)
        holder.contentLayout?.setAnimation(langFlowAnim)

        val bgAnim = AnimationUtils.loadAnimation(appContext, R.anim.gs_bg_enter_anim)
        holder.backLayout?.setAnimation(bgAnim)

        val buttonAnim = AnimationUtils.loadAnimation(appContext, R.anim.gs_button_change_anim)
        holder.actionButton.setAnimation(buttonAnim)
        // The cast assumes the button sits in a ConstraintLayout; any other parent throws
        // ClassCastException here.
        val params = holder.actionButton.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = appContext.resources.getDimensionPixelSize(R.dimen.ifDimenE)
        holder.actionButton.setLayoutParams(params)

        frontAnim.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {
                langFlowAnim.start()
                bgAnim.start()
                buttonAnim.start()
            }
            // Removes the button's animation when the front animation ends, whether or not
            // buttonAnim has finished.
            override fun onAnimationEnd(animation: Animation) {
                holder.actionButton.clearAnimation()
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        frontAnim.start()
    }

    /**
     * Mirror of showCard with exit animations and the ifDimenF margin, the same margin resetLayout
     * uses. It changes no visibility; the hidden menu handler hides the front side after calling
     * it.
     */
    fun hideCard(holder: CardViewHolder){
        val frontAnim = AnimationUtils.loadAnimation(appContext, R.anim.gs_front_exit_anim)
        holder.frontLayout?.setAnimation(frontAnim)

        val langFlowAnim = AnimationUtils.loadAnimation(appContext, R.anim.gs_lang_flow_exit_anim)
        holder.contentLayout?.setAnimation(langFlowAnim)

        val bgAnim = AnimationUtils.loadAnimation(appContext, R.anim.gs_bg_exit_anim)
        holder.backLayout?.setAnimation(bgAnim)

        val buttonAnim = AnimationUtils.loadAnimation(appContext, R.anim.gs_button_restore_anim)
        holder.actionButton.setAnimation(buttonAnim)
        val params = holder.actionButton.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = appContext.resources.getDimensionPixelSize(R.dimen.ifDimenF)
        holder.actionButton.setLayoutParams(params)

        frontAnim.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {
                langFlowAnim.start()
                bgAnim.start()
                buttonAnim.start()
            }
            override fun onAnimationEnd(animation: Animation) {
                holder.actionButton.clearAnimation()
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        frontAnim.start()
    }

    //在卡片上最多展示3个语言标签
    @SuppressLint("InflateParams")
    fun addItemTags(
        tagFlowLayout: TagFlowLayout,
        res: Int,
        inflater: LayoutInflater,
        tagList: ArrayList<String>,
        isCollapsed: Boolean
    ) {
//限制标签总数为3
        val shownTags: ArrayList<String> = if (isCollapsed) {
            // A collapsed layout gets the full list. Otherwise the list is cut to itemCloneLimit,
            // so the existing three-tag note only holds for the non-collapsed layout.
            tagList   // drawer（完整列表）
        } else if (tagList.size > itemCloneLimit) {
            // Copies only the first entries into a new list; for 5 tags this keeps indices 0, 1
            // and 2 and leaves the caller's list untouched.
            ArrayList<String>(itemCloneLimit).apply { for (i in 0..<itemCloneLimit) add(tagList[i]) }
        } else {
            tagList   // ≤3 个标签，直接使用
        }
        // When a monkey test run is detected and the layout already holds equal data, the adapter
        // is kept and no views are re-inflated.
        if (ActivityManager.isUserAMonkey() && tagFlowLayout.isSameData(shownTags)) return
        tagFlowLayout.setAdapter(object : TagAdapter(shownTags) {
            // Inflates without attaching and sets the tag text. Any failure, such as a root that
            // is not a ConstraintLayout or a missing text view, is logged, and null is returned
            // for that position.
            override fun createView(parent: FlowLayout?, position: Int, o: Any?): View? {
                try {
                    val name = o as String?
                    val v = inflater.inflate(res, tagFlowLayout, false)
                    val container = v as ConstraintLayout
                    val tv = container.findViewById<TextView>(R.id.ifViewText)!!
                    tv.text = name
                    return container
                } catch (e: Exception) {
                    Log.d(TAG, "getView fail: $e")
                }
                return null
            }
        })
    }

    /**
     * Only the width is checked. A 512x384 icon becomes 256x256, ignoring its aspect ratio, while
     * anything 256 wide or less is returned unchanged.
     */
    fun scaleIcon(drawable: Drawable): Drawable {
        if (drawable.intrinsicWidth > maxIconSize) {
            val bitmap: Bitmap = AppUtils.drawableToBitmap(drawable)
            val scaledBitmap =
                Bitmap.createScaledBitmap(bitmap, maxIconSize, maxIconSize, true)
            return BitmapDrawable(scaledBitmap)
        }
        return drawable
    }

    /**
     * Fills one card and replaces all its click listeners so they capture this item's package
     * name.
     */
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val size = if (items!= null) items!!.size else 0
        // getItemCount returns the list size, so positions are normally already in range and the
        // modulo leaves them unchanged; for example, size 5 keeps position 3 at 3. An empty list
        // maps to 0 and the guard below then skips binding.
        val reallyPosition = if(size!=0) position % size else 0

        if(items!=null && items!!.size>reallyPosition){
            // Fixed menu, move and delete images are set on every bind, because recycled holders
            // may carry another card's state.
            ImageUtils.setImageResource(holder.tagIcon, R.drawable.if_drawable_menu)
            ImageUtils.setImageResource(holder.tagBadge, R.drawable.if_drawable_move)
            ImageUtils.setImageResource(holder.closeView, R.drawable.if_drawable_delete)
            val item: DailyGameUsage = items!!.get(reallyPosition)
            val packageName = item.pkgName

            // Stored on the holder for showCard and loadIcon, which run outside this method.
            holder.appInfo = item
            holder.pkgName = packageName
            holder.isPinned = packageName in AppPackageLists.gameBoostWhitelist
            holder.isRecommended = packageName in AppPackageLists.gameSpecialApps

            // The resolved icon is cached on the item, so later binds of the same item skip
            // resolveIcon.
            if (item.icon == null) {
                item.icon = holder.resolveIcon(item)
            }

            // The badge shows the icon only for non-pinned cards that have one; the delete view is
            // invisible in both branches.
            if (!holder.isPinned && item.icon != null) {
                holder.loadIcon(item, holder.badgeView)
                holder.badgeView.visibility = View.VISIBLE
                holder.closeView.visibility = View.INVISIBLE
            } else {
                holder.badgeView.visibility = View.INVISIBLE
                holder.closeView.visibility = View.INVISIBLE
            }
            val iconT = item.icon
            // The loadIcon call above already used the unscaled drawable, so the scaled one is
            // seen only by later binds or showCard. Each bind launches again, but once the width
            // is 256 or less scaleIcon returns the same drawable.
            if (iconT != null) {
                // Downscale oversized icons off the main thread
                GlobalScope.launch {
                    val originalIcon = item.icon
                    item.icon = scaleIcon(originalIcon!!)
                }
            }

            // The arrow, which opens the more-menu, is hidden for installed items.
            holder.arrowView.visibility = if (item.isInstalled) View.INVISIBLE else View.VISIBLE

            // Both text views get the hint string, a space and the formatted duration.
            val durationString: String = appContext.resources.getString(R.string.ifStringHint) + " " + (AppUsageUtils.formatDuration(
                item.usageMillis))
            holder.subtitleView.text = durationString
            holder.labelView.text = durationString

            // for remote-sourced apps name show
            val showName = if (item.isInstalled) {
                var appname = ""
                if(packageName == AppPackageLists.pubgPackage) appname = AppPackageLists.pubgName
                if(packageName == AppPackageLists.mobileLegendsPackage) appname = AppPackageLists.mobileLegendsName
                if(packageName == AppPackageLists.freeFirePackage) appname = AppPackageLists.freeFireName
                appname

            } else {
                AppUtils.getAppName(appContext, packageName)
            }

            holder.titleView.text = showName
            holder.nameView.text = showName

// bottom button by install or not
            holder.actionButton.text = appContext.getText(if (item.isInstalled) R.string.ifStringNoInstall else R.string.ifStringInstall )
            // When isInstalled is true the button opens the market entry and reports index 1.
            // Otherwise it reports index 2, before the canInteract check, and then tries to launch
            // the package.
            holder.actionButton.setOnClickListener{ view ->
                if (item.isInstalled) {
                    AppUsageUtils.openInMarket(packageName, appContext)
                    reportCardClick(contentActionButton, packageName)
                } else {
                    reportCardClick(installActionButton, packageName)
                    if (!GameSpaceActivity.canInteract) return@setOnClickListener
                    try {
                        AthenaProvider.getInstance().trackString("gs_play_cl", "pkg", packageName, 373760000003L)
                        // The availability check uses 0 when gameDefOff is set and 16 otherwise.
                        // When it fails, the state is set to 1 and the smart panel service is
                        // started explicitly with game_state true.
                        if (!SmartPanelState.isAvailable(appContext, if (GameSpaceFlags.gameDefOff) 0 else 16)) {
                            SmartPanelState.setState(1)
                            val intent = Intent("com.transsion.smartpanel.STATE_UPDATE")
                            intent.component = ComponentName("com.transsion.smartpanel", "com.transsion.smartpanel.SmartPanelService")
                            intent.setPackage("com.transsion.smartpanel")
                            intent.putExtra("game_state", true)
                            appContext.startService(intent)
                        }
                        // The package flag is set before the launch intent is built.
                        IPCTunnelManager.getInstance().setPackageFlag(true, packageName)
                        val intent = IntentUtils.getLaunchIntent(packageName)
                        // Assigning flags replaces any flags already on the intent. NEW_TASK is
                        // needed because the activity is started from a non-activity context.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        ContextUtils.getContext().startActivity(intent)
                        Log.d(TAG, "start app success")
                    } catch (e: Exception) {
                        Log.d(TAG, "launchApp Exception $e")
                        val context = appContext
                        Toast.makeText(context, context.getString(R.string.ifStringRetry), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Same games as showCard but checked in a different order, Mobile Legends first; this
            // only matters if a package appears in more than one list.
            var suDrawable = R.drawable.if_drawable_more
            if(holder.isPinned){
                if (AppPackageLists.mobileLegendsApps.contains(holder.pkgName)) {
                    suDrawable = R.drawable.if_drawable_z_4
                } else if (AppPackageLists.pubgPackages.contains(holder.pkgName)) {
                    suDrawable = R.drawable.if_drawable_z_5
                } else if (AppPackageLists.freeFireApps.contains(holder.pkgName)) {
                    suDrawable = R.drawable.if_drawable_z_3
                }
            }
            ImageUtils.setImageResource(holder.moreView, suDrawable)

            val inflater = LayoutInflater.from(appContext)
//添加语言标签
            var tags: ArrayList<String>
            // Default tags come from TagCache; they are replaced when both the advanced-tag and
            // marker maps have an entry for this package. buildTags takes the markers first.
            val usage = TagCache
            tags = usage.getResultTags()

            if (usage.getAdvancedTagsByGame().containsKey(packageName)) {
                val starts = usage.getAdvancedTagsByGame()[packageName]
                val ends = usage.getTagMarkersByGame()[packageName]

                if (starts != null&& ends != null) {
                    tags = usage.buildTags(ends,starts)
                }
            }
            // Both layouts get the same source list: the main one shows at most three tags, the
            // extra one shows all of them. With three or fewer tags they share one list object.
            addItemTags(holder.tagLayout!!, R.layout.if_layout_tag_chinese, inflater, tags, false)
            addItemTags(holder.tagLayoutExtra!!, R.layout.if_layout_tag_chinese_extra, inflater, tags, true)

            // Tracks the event first, then forwards to moreMenuListener if one is set.
            holder.arrowView.setOnClickListener { view ->
                AthenaProvider.getInstance().trackString(
                    "gs_card_more_menus_cl",
                    "pkg", packageName,
                    373760000007L
                )
                moreMenuListener?.onMoreMenu(packageName, view)
            }

            // Tapping the tags flips to the front side and hides the content side; hiddenMenu
            // reverses this.
            holder.tagLayout!!.setOnClickListener { view ->
                reportCardClick(hiddenActionButton, packageName)
                this.showCard(holder)
                holder.contentLayout?.visibility = View.INVISIBLE
            }

            // Restores the content side after the exit animations are attached; index 4 is
            // reported first.
            holder.hiddenMenu?.setOnClickListener {
                reportCardClick(restoreActionButton, packageName)
                hideCard(holder)
                holder.frontLayout?.visibility = View.INVISIBLE
                holder.contentLayout?.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return items?.size ?: 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so holders can scroll the list when a card is tapped.
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.if_layout_game_card, parent, false)
        return CardViewHolder(itemView)
    }

    /**
     * Inner class, so it can reach appContext and recyclerView. Views fetched with !! must exist
     * in the card layout or creation throws; the nullable ones may be absent.
     */
    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener  {
        val titleView: MediumBoldTextView = itemView.findViewById<MediumBoldTextView>(R.id.ifViewTitle)!!
        val subtitleView: TextView = itemView.findViewById<TextView>(R.id.ifViewUsageTime)!!
        val actionButton: Button = itemView.findViewById<Button>(R.id.ifViewInstall)!!
        val badgeView: ImageView = itemView.findViewById<ImageView>(R.id.ifViewBadge)!!
        val iconView: ImageView = itemView.findViewById<ImageView>(R.id.ifViewIcon)!!
        val arrowView: ImageView = itemView.findViewById<ImageView>(R.id.ifViewArrow)!!
        val closeView: ImageView = itemView.findViewById<ImageView>(R.id.ifViewDel)!!
        val playView: ImageView = itemView.findViewById<ImageView>(R.id.ifViewIcPlay)!!
        val moreView: ImageView = itemView.findViewById<ImageView>(R.id.ifViewMore)!!
        val menuView: ImageView = itemView.findViewById<ImageView>(R.id.ifViewMenu)!!

        var tagLayout: TagFlowLayout? = itemView.findViewById(R.id.ifLayoutTagChinese)
        var tagLayoutExtra: TagFlowLayout? = itemView.findViewById(R.id.ifLayoutTagChineseExtra)
        val nameView: MediumBoldTextView = itemView.findViewById<MediumBoldTextView>(R.id.ifViewDesc)!!
        val labelView: TextView = itemView.findViewById<TextView>(R.id.ifViewUsage)!!
        var cardContainer: View? = itemView.findViewById(R.id.ifScroolContainer)
        var hiddenMenu: View? = itemView.findViewById(R.id.ifViewCardHiddenMenu)

        var contentLayout: ConstraintLayout? = itemView.findViewById<ConstraintLayout>(R.id.ifLayoutCard)
        var frontLayout: ConstraintLayout? = itemView.findViewById<ConstraintLayout>(R.id.ifLayoutFront)
        var backLayout: ConstraintLayout? = itemView.findViewById<ConstraintLayout>(R.id.ifLayoutBack)

        val tagIcon: ImageView = itemView.findViewById<ImageView>(R.id.ifViewTagIcon)!!
        val tagBadge: ImageView = itemView.findViewById<ImageView>(R.id.ifViewTagBadge)!!
        /**
         * Per-bind state written by onBindViewHolder and read by showCard.
         */
        var appInfo: DailyGameUsage? = null
        var pkgName: String? = null
        var isPinned = false
        var isRecommended = false

        /**
         * Puts the card back to its content side with the ifDimenF button margin, the same layout
         * hideCard produces.
         */
        fun resetLayout() {
            frontLayout?.visibility = View.INVISIBLE
            contentLayout?.visibility = View.VISIBLE

            val params = actionButton.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = appContext.resources.getDimensionPixelSize(R.dimen.ifDimenF)
            actionButton.layoutParams = params
        }

        fun clearTags() {
            // Selection is refreshed only while the content side is visible.
            if (contentLayout?.visibility == View.VISIBLE) {
                tagLayout?.refreshSelection()
            }
        }

        init {
            // The whole card acts as one click target that scrolls it into position.
            itemView.setOnClickListener(this)
        }

        /**
         * Uses the ifDimenC corner radius.
         */
        fun loadIcon(item: DailyGameUsage?, imageView: ImageView) {
            loadIconInto(item, imageView, false)
        }

        /**
         * A null item or icon loads nothing, so the view keeps whatever it showed before. Both
         * branches decode as RGB_565 with center crop and rounded corners, ifDimenD when usePinned
         * and ifDimenC otherwise. Installed items use Glide's default caching; the others skip the
         * memory cache, load at high priority and are sized to 150x150.
         */
        fun loadIconInto(item: DailyGameUsage?, imageView: ImageView, usePinned: Boolean) {
            if (item == null) return
            val icon = item.icon
            if (item.isInstalled) {
                if (icon != null) {
                    val requestOptions = RequestOptions()
                        .transforms(
                            CenterCrop(),
                            RoundedCorners(
                                appContext.resources.getDimensionPixelSize(
                                    if (usePinned) R.dimen.ifDimenD else R.dimen.ifDimenC
                                )
                            )
                        )

                    Glide.with(appContext)
                        .load(icon)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .apply(requestOptions)
                        .into(imageView)
                }
            } else {
                if(icon!=null) {
                    val placeHolder = RequestOptions().priority(Priority.HIGH).override(150, 150)
                    Glide.with(appContext.applicationContext)
                        .load(icon)
                        .skipMemoryCache(true)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .apply(placeHolder)
                        .apply(
                            RequestOptions()
                                .transforms(
                                    CenterCrop(),
                                    RoundedCorners(
                                        appContext.resources.getDimensionPixelSize(
                                            if (usePinned) R.dimen.ifDimenD else R.dimen.ifDimenC
                                        )
                                    )
                                )
                        )
                        .into(imageView)
                }
            }
        }

        // Resolves the icon for an item; the listed games use bundled card art instead.
        fun resolveIcon(item: DailyGameUsage?): Drawable? {
            if (item == null) return null
            // The package icon is always fetched first. Installed items in one of the three game
            // lists then swap it for bundled art, checked in the order PUBG, Free Fire, Mobile
            // Legends; non-installed items keep the fetched icon.
            var iconDrawable = AppUsageUtils.getAppIcon(item.pkgName)
            if (item.isInstalled) {
                when {
                    item.pkgName in AppPackageLists.pubgPackages ->
                        iconDrawable = ResourcesCompat.getDrawable(appContext.resources, R.drawable.if_drawable_pubg_card, null)
                    item.pkgName in AppPackageLists.freeFireApps ->
                        iconDrawable = ResourcesCompat.getDrawable(appContext.resources, R.drawable.if_drawable_freefire_card, null)
                    item.pkgName in AppPackageLists.mobileLegendsApps ->
                        iconDrawable = ResourcesCompat.getDrawable(appContext.resources, R.drawable.if_drawable_mla_card, null)
                }
            }
            return iconDrawable
        }

        override fun onClick(view: View){
            // Any exception, including a null recyclerView before attachment, is printed and the
            // click is ignored.
            try {
                recyclerView!!.smoothScrollToPosition(getAdapterPosition())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Sends one gs_card_cl event carrying the button index and the package name.
     */
    fun reportCardClick(btnIndex: Int, game: String) {
        val values = TrackData()
        values.add("button", btnIndex)
        values.add("game", game)
        AthenaProvider.getInstance().trackData("gs_card_cl", values, 373760000029L)
    }

    companion object {
        /**
         * Log tag for tag inflation failures and app launch results.
         */
        private const val TAG = "CardGalleryAdapter"
    }
}
