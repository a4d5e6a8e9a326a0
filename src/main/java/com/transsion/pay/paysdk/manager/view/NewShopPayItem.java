/*
 * A compact shop-pay row with an icon, a title and a badge, inflated by every constructor. Binding
 * picks one of two fixed looks from payInfo.isSpecial() alone and ignores the entity's own name
 * and icon.
 */
package com.transsion.pay.paysdk.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transsion.pay.paysdk.manager.entity.PaynicornSpInfo;

import res.ResDrawables;
import res.ResIds;
import res.LayoutIds;
import res.ResStrings;

public class NewShopPayItem extends LinearLayout {

    public TextView titleView;
    public ImageView iconView;
    public View badgeView;

    public NewShopPayItem(Context context) {
        super(context);
        initViews(context);
    }

    public NewShopPayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NewShopPayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.newShopPayItem, this);
        titleView = findViewById(ResIds.name);
        iconView = findViewById(ResIds.icon);
        // The badge keeps whatever visibility the layout gives it until the first bind.
        badgeView = findViewById(ResIds.badge);
    }

    /**
     * Only non-special items can show the badge, and only when isRecommonded is true. The badge
     * visibility is set on every bind, so a reused row never keeps a stale badge.
     */
    public void bindPayInfo(PaynicornSpInfo payInfo, boolean isRecommonded) {
        if (!payInfo.isSpecial()) {
            iconView.setImageResource(ResDrawables.icShopPay);
            titleView.setText(ResStrings.shopPay);
            if (isRecommonded) {
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        } else {
            // Special items always use their own icon and title and hide the badge, whatever
            // isRecommonded says.
            iconView.setImageResource(ResDrawables.icShopPaySpecial);
            titleView.setText(ResStrings.shopPaySpecial);
            badgeView.setVisibility(View.GONE);
        }

    }
}
