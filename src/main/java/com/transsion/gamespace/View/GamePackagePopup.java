/*
 * Builds and at once shows a dropdown popup around a content view supplied by the caller, anchored
 * below a given view. The constructor finds radio buttons and layouts in that view. It hides or
 * checks them based on three platform flags, two remote filter lists matched by package name, and
 * values read through the IPC tunnel. Touch listeners on the left and right layouts swap their
 * backgrounds on press and release. The popup is shown inside the constructor, so creating an
 * instance is enough to display it.
 */
package com.transsion.gamespace.View;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.content.res.AppCompatResources;

import app.gamespace.GameSpaceFlags;
import app.power.PanelSettings;
import res.R;

import com.transsion.common.remoteconfig.FeatureFilterManger;
import com.transsion.common.smartutils.util.DpUtil;

import ipc.tunnel.IPCTunnelManager;

public class GamePackagePopup extends PopupWindow {
    /**
     * The window that is configured and shown; dismiss() closes this one, not the window this
     * class extends.
     */
    public PopupWindow popupWindow;
    public View extraView;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public RadioButton radioOptimized, radioVersion15, radioVersion14, radioVersion13, radioVersion10;
    public RadioGroup radioGroup;
    public Context context;

    /**
     * The given view must contain every id looked up below, or the setVisibility and check calls
     * on a missing view will fail.
     */
    public GamePackagePopup(Context context, View view, String packageName, View anchor, String panelId) {
        this.context = context;
        this.popupWindow = new PopupWindow(context );
        // Width comes from an integer resource in dp converted to pixels; height follows the
        // content.
        popupWindow.setWidth(DpUtil.dpToPx(this.context.getResources().getInteger(R.integer.popup_width)));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        radioGroup = view.findViewById(R.id.toolsGroup);
        radioVersion13 = view.findViewById(R.id.toolsSettingTool13);
        radioVersion14 = view.findViewById(R.id.toolsSettingTool14);
        radioVersion15 = view.findViewById(R.id.toolsSettingTool15);
        radioVersion10 = view.findViewById(R.id.toolsPlaceHolderTool);
        radioOptimized = view.findViewById(R.id.toolsPlaceHolder);
        extraView = view.findViewById(R.id.extraView);
        leftLayout = view.findViewById(R.id.leftLayout);
        rightLayout = view.findViewById(R.id.rightLayout);
        // When none of the three flags is set, the selector and extra view are hidden and no
        // filter list is read.
        if (!GameSpaceFlags.gamemodePlatform1 && !GameSpaceFlags.gamemodePlatform2 && !GameSpaceFlags.gamemodePlatform3) {
            radioGroup.setVisibility(View.GONE);
            extraView.setVisibility(View.GONE);
        } else {
            // extraView stays visible only if the package is in at least one of the two lists.
            if (!FeatureFilterManger.getFilterList("com_transsion_smartpanel_pubg_packages").contains(packageName)
                    && !FeatureFilterManger.getFilterList("com_transsion_smartpanel_optimization_packages_name").contains(packageName)) {
                extraView.setVisibility(View.GONE);
            }
            // The first list is checked before the second, so a package in both takes only this
            // branch.
            if (FeatureFilterManger.getFilterList("com_transsion_smartpanel_pubg_packages").contains(packageName)) {
                radioOptimized.setVisibility(View.GONE);
                // A null or empty saved version hides the selector. A value other than the four
                // below leaves it visible with nothing checked.
                String savedVersion = IPCTunnelManager.Companion.getInstance().getRemotesSharedPreferenceTunnel().getVersionOrDefault(packageName);
                if (savedVersion != null && !savedVersion.equals("")) {
                    if (savedVersion.equals("1.3")) {
                        radioGroup.check(R.id.toolsSettingTool13);
                    } else if (savedVersion.equals("1.4")) {
                        radioGroup.check(R.id.toolsSettingTool14);
                    } else if (savedVersion.equals("1.5")) {
                        radioGroup.check(R.id.toolsSettingTool15);
                    } else if (savedVersion.equals("1.0")) {
                        radioGroup.check(R.id.toolsPlaceHolderTool);
                    }
                } else {
                    radioGroup.setVisibility(View.GONE);
                    extraView.setVisibility(View.GONE);
                }
            } else if (FeatureFilterManger.getFilterList("com_transsion_smartpanel_optimization_packages_name").contains(packageName)) {
                radioVersion13.setVisibility(View.GONE);
                radioVersion14.setVisibility(View.GONE);
                radioVersion15.setVisibility(View.GONE);
                // needsOptimization takes precedence; the stored version is read only when it
                // returns false.
                if (IPCTunnelManager.Companion.getInstance().needsOptimization(packageName)) {
                    radioGroup.check(R.id.toolsPlaceHolder);
                } else {
                    String optimizedVersion = IPCTunnelManager.Companion.getInstance().getRemotesSharedPreferenceTunnel().getVersion(packageName);
                    if (optimizedVersion.equals("1.0")) {
                        radioGroup.check(R.id.toolsPlaceHolderTool);
                    }
                }
            } else {
                // extraView was already hidden above, since the package is in neither list.
                radioGroup.setVisibility(View.GONE);
            }
        }

        // The left layout is shown unless the panel with this id is hidden.
        if (!PanelSettings.INSTANCE.isHidden(panelId)) {
            leftLayout.setVisibility(View.VISIBLE);
        } else {
            leftLayout.setVisibility(View.GONE);
        }
        this.popupWindow.setBackgroundDrawable(AppCompatResources.getDrawable(this.context, R.drawable.anim_smartpanel_shape_popup_bg));
        this.popupWindow.setContentView(view);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setFocusable(true);
        // These settings let the popup take focus and receive touches outside its bounds.
        this.popupWindow.setOutsideTouchable(true);
        // Both offsets are negated, shifting the popup left and up from the anchor by the resource
        // amounts.
        this.popupWindow.showAsDropDown(anchor, -DpUtil.dpToPx(this.context.getResources().getInteger(R.integer.popup_offset_x)), -DpUtil.dpToPx(this.context.getResources().getInteger(R.integer.popup_offset_y)), Gravity.CENTER);
        bindTouchBackground(leftLayout, false);
        bindTouchBackground(rightLayout, true);
    }

    /**
     * Static accessor the touch listener uses to reach this popup's context.
     */
    public static Context getContext(GamePackagePopup popup) {
        return popup.context;
    }

    /**
     * ACTION_DOWN sets the pressed background and ACTION_UP or ACTION_CANCEL sets the resting one,
     * picked by side. Other actions such as moves leave it unchanged. Returning false leaves the
     * event unconsumed, so normal click handling still runs.
     */
    public void bindTouchBackground(LinearLayout layout, final boolean isRight) {
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    layout.setBackground(AppCompatResources.getDrawable(getContext(GamePackagePopup.this), isRight ? R.drawable.anim_smartpanel_shape_popup_round_item_bg_right : R.drawable.anim_smartpanel_shape_popup_item_bg_left));
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    layout.setBackground(AppCompatResources.getDrawable(getContext(GamePackagePopup.this), isRight ? R.drawable.anim_smartpanel_shape_popup_round_bg_right : R.drawable.anim_smartpanel_shape_popup_round_item_bg_left));
                }
                return false;
            }
        });
    }

    @Override
    public void dismiss() {
        this.popupWindow.dismiss();
    }
}
