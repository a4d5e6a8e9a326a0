/*
 * Draws a radio-button indicator from a themed icon mask and a filled theme-colored disc, and
 * animates between an unchecked look and a checked look. The constructor loads the icon and
 * derives the disc radius and three inner-dot radii from its size. It then applies a static
 * checked or unchecked state. draw() composites three things: the stroke-colored icon mask, the
 * disc outside an outer clip circle, and a white dot inside an inner clip circle, so shrinking the
 * outer radius reveals the disc and growing the inner radius reveals the dot. setListener hands a
 * running animation over: it stops the other drawable and replays the remaining part of a 300 ms
 * timeline from that drawable's current color, radii and progress.
 */
package com.transsion.widgetslib.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.transsion.widgetslib.view.OSRadioButton;

import java.util.ArrayList;

import app.ids.theme.ColorIds;
import app.ids.theme.DrawableIds;
import app.ids.theme.SizeIds;

import app.task.Controllable;

import com.transsion.common.smartutils.util.AppUtils;

import logging.Logger;

import util.ThemeUtils;

public class OSRadioDrawable extends Drawable implements Controllable {
    /**
     * Names shared by the PropertyValuesHolders built in startAnim and the lookups in the update
     * listener; each pair must match, or the value reads back as null and that property stops
     * updating.
     */
    private static final String PROPERTY_STROKE_COLOR = "pvh_stroke_color";
    private static final String PROPERTY_OUTER_RADIUS = "pvh_outer_radius";
    private static final String PROPERTY_INNER_RADIUS = "pvh_inner_radius";
    /**
     * Inner-dot radius that the animations pass through; like the other inner radii it is a share
     * of mEndRadius set in initGeometry.
     */
    public float mSmallInnerRadius;
    /**
     * Radius of the filled disc in icon-bitmap pixels; it stays 0 when the icon cannot be loaded.
     */
    public float mEndRadius;
    public final Context mContext;
    public final Paint mPaint;
    public final ValueAnimator mAnimator;
    /**
     * Reused on each draw as a rectangle centered on the translated origin, so both bitmaps
     * stretch over the full bounds.
     */
    public final RectF mDrawBounds = new RectF();
    /**
     * Radius of the circle cut out of the disc: mEndRadius hides the whole disc, while 0.1 leaves
     * almost all of it visible.
     */
    public float mOuterRadius;
    /**
     * Radius of the white dot; 0 hides it.
     */
    public float mInnerRadius;
    public int mStartColor;
    public int mEndColor;
    /**
     * Current outline color, drawn through the icon's alpha mask; it moves between mStartColor and
     * mEndColor.
     */
    public int mStrokeColor;
    /**
     * Progress of the last run of this drawable's animator, from 0 to 1; it starts at 1 so that a
     * drawable which never animated hands over a full-length animation.
     */
    public float mExecFraction = 1f;
    /**
     * Target state; startAnim reads it to choose the checked timeline or the unchecked one.
     */
    public boolean mChecked;
    public float mLargeInnerRadius;
    public float mCheckedInnerRadius;
    /**
     * Clip paths centered at the origin, rebuilt whenever their radii change, because draw reads
     * only the paths and not the radius fields.
     */
    public final Path mOuterPath;
    public final Path mInnerPath;
    /**
     * Icon tinted with mStartColor, of which only the alpha is drawn; null if the icon drawable
     * cannot be loaded, which makes draw do nothing.
     */
    public Bitmap mIconBitmap;
    /**
     * Disc of radius mEndRadius in mEndColor, the same size as the icon bitmap so the two line up
     * when both are drawn into mDrawBounds.
     */
    public Bitmap mCircleBitmap;

    /**
     * Starts unchecked.
     */
    public OSRadioDrawable(Context context) {
        this(context, false);
    }

    public OSRadioDrawable(Context context, boolean checked) {
        mContext = context;
        mPaint = new Paint();
        mStartColor = context.getColor(ColorIds.radioUnchecked);
        mEndColor = ThemeUtils.getThemeColor(context);
        mOuterPath = new Path();
        mInnerPath = new Path();
        // Created without values; startAnim supplies the holders and the duration before each
        // start.
        mAnimator = ValueAnimator.ofFloat();

        // Geometry must be set first, because applyChecked reads mEndRadius and
        // mCheckedInnerRadius.
        initGeometry();
        applyChecked(checked);
    }

    /**
     * Same result as the single-argument constructor.
     */
    public static OSRadioDrawable createUnchecked(Context context) {
        return create(context, false);
    }

    public static OSRadioDrawable create(Context context, boolean checked) {
        return new OSRadioDrawable(context, checked);
    }

    /**
     * Builds both bitmaps and derives all radii from the icon size, leaving them at zero if the
     * icon is missing. Example: a 60×60 px icon at density 3 gives centers of 30 and mEndRadius 30
     * − 9 = 21, so the large, small and checked inner radii are 14.7, 9.45 and 11.55.
     */
    private void initGeometry() {
        Drawable drawable = ContextCompat.getDrawable(mContext, DrawableIds.radioIcon);
        if (drawable == null) {
            return;
        }
        drawable.setTint(mStartColor);
        mIconBitmap = AppUtils.drawableToBitmap(drawable);
        Logger.info(
                OSRadioButton.TAG,
                "setBitmap, width--height: "
                        + mIconBitmap.getWidth() + "--" + mIconBitmap.getHeight());

        int maskWidth = mIconBitmap.getWidth();
        int maskHeight = mIconBitmap.getHeight();
        float centerX = maskWidth / 2f;
        float centerY = maskHeight / 2f;
        mEndRadius = Math.min(centerX, centerY)
                - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, mContext.getResources().getDisplayMetrics());
        // The disc bitmap matches the icon size, so the two coincide when both are stretched to
        // the same bounds.
        mCircleBitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
        Canvas circleCanvas = new Canvas(mCircleBitmap);
        // Copies mPaint's settings, so setting this paint's color leaves the shared paint
        // untouched.
        Paint circlePaint = new Paint(mPaint);
        circlePaint.setColor(mEndColor);
        circleCanvas.drawCircle(
                centerX,
                centerY,
                mEndRadius,
                circlePaint);

        mLargeInnerRadius = mEndRadius * .7f;
        mSmallInnerRadius = mEndRadius * .45f;
        mCheckedInnerRadius = mEndRadius * .55f;
    }

    /**
     * Sets the resting look with no animation. Checked shows the nearly uncut disc with the medium
     * dot; unchecked hides the disc under a full-size cutout and shows no dot.
     */
    private void applyChecked(boolean checked) {
        mChecked = checked;
        mStrokeColor = checked ? mEndColor : mStartColor;
        mOuterRadius = checked ? 0.1f : mEndRadius;
        mInnerRadius = checked ? mCheckedInnerRadius : 0;
        Logger.info(
                OSRadioButton.TAG,
                "setChecked, mStrokeColor-mStartColor-mEndColor: ("
                        + mStrokeColor + ")-("
                        + mStartColor + ")-(" + mEndColor
                        + "), checked: " + checked
                        + ", this: " + this);
        Logger.info(
                OSRadioButton.TAG,
                "setChecked, mOuterRadius-mStartRadius-mEndRadius: ("
                        + mOuterRadius + ")-(" + 0.1f
                        + ")-(" + mEndRadius + ")");
        Logger.info(
                OSRadioButton.TAG,
                "setChecked, mInnerRadius-mStartRadius-mEndRadius: ("
                        + mInnerRadius + ")-(" + mEndRadius / 2
                        + ")-(" + 0 + ")");

        // The paths must be rebuilt here, since draw uses only the paths.
        mOuterPath.reset();
        mOuterPath.addCircle(0, 0, mOuterRadius, Path.Direction.CCW);
        mInnerPath.reset();
        mInnerPath.addCircle(0, 0, mInnerRadius, Path.Direction.CCW);
    }

    /**
     * Accepts only another OSRadioDrawable and ignores other Controllable types. Stopping it first
     * freezes its color, radii and progress, which become this drawable's start values, and
     * startAnim finishes configuring the animator before start is called.
     */
    @Override
    public void setListener(Controllable controllable) {
        if (controllable instanceof OSRadioDrawable) {
            controllable.stop();
            animateFromState((OSRadioDrawable) controllable);
            mAnimator.start();
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    /**
     * The disc bitmap leaves transparent corners around its circle.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // Nothing is drawn without both bitmaps or with empty bounds.
        if (mIconBitmap == null || mCircleBitmap == null || bounds.isEmpty()) {
            return;
        }

        // Translate its origin to center
        int saveCount = canvas.save();
        canvas.translate(bounds.centerX(), bounds.centerY());
        // The clip circles are centered at the origin, so after the translation they sit at the
        // bounds center, while this centered rect stretches both bitmaps over the bounds.
        mDrawBounds.set(
                -bounds.width() / 2f,
                -bounds.height() / 2f,
                bounds.width() / 2f,
                bounds.height() / 2f);
        mPaint.setColor(mStrokeColor);
        // Draw mask bitmap alpha boundary to fill stroke color
        canvas.drawBitmap(mIconBitmap.extractAlpha(), null, mDrawBounds, mPaint);
        // The clips below apply only inside this offscreen layer; restoring to sc removes them and
        // composites the disc and the dot over the outline.
        int sc = canvas.saveLayer(mDrawBounds, null, Canvas.ALL_SAVE_FLAG);
        // DIFFERENCE keeps only the area outside the outer circle, so the disc shows as a band
        // from mOuterRadius out to its edge: nothing at mEndRadius, and nearly all of it at 0.1.
        canvas.clipPath(mOuterPath, Region.Op.DIFFERENCE);
        // Draw filled circle
        canvas.drawBitmap(mCircleBitmap, null, mDrawBounds, null);
        // This clip intersects with the existing one, so the white dot fills the inner circle only
        // where the disc is also uncovered.
        canvas.clipPath(mInnerPath);
        canvas.drawColor(Color.WHITE);
        canvas.restoreToCount(sc);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getIntrinsicHeight() {
        // Falls back to the radioSize dimension when the icon was not loaded.
        return mIconBitmap != null ? mIconBitmap.getHeight()
                : mContext.getResources().getDimensionPixelSize(SizeIds.radioSize);
    }

    @Override
    public int getIntrinsicWidth() {
        return mIconBitmap != null ? mIconBitmap.getWidth()
                : mContext.getResources().getDimensionPixelSize(SizeIds.radioSize);
    }

    @Override
    public void stop() {
        if (isAnimating()) {
            // Cancelling also delivers onAnimationEnd, which detaches the listeners that startAnim
            // added.
            mAnimator.cancel();
        }
    }

    public boolean isAnimating() {
        return mAnimator.isRunning();
    }

    /**
     * Configures the animator to play the last fraction of a fixed 300 ms timeline toward
     * mChecked, starting from the given color and radii; the caller must start it. Full-timeline
     * times t in [1 − fraction, 1] become keyframe times (t − 1 + fraction) / fraction, and the
     * duration becomes 300 × fraction ms. Listeners are added on each call and removed when the
     * run ends.
     */
    public void startAnim(
            @ColorInt int startStrokeColor,
            float startOuterRadius,
            float startInnerRadius,
            float fraction) {
        ArrayList<PropertyValuesHolder> pvhList = new ArrayList<>();
        Rect bounds = getBounds();
        int centerX = bounds.centerX();
        int centerY = bounds.centerY();
        Logger.info(
                OSRadioButton.TAG,
                "startAnim, centerX: " + centerX
                        + ", centerY: " + centerY
                        + ", bounds: " + bounds.toShortString()
                        + ", mChecked: " + mChecked + ", execFraction: "
                        + fraction + ", this:" + this);
        // Start color components; the update listener adds to them the per-channel differences
        // scaled by the color progress.
        final int startR = Color.red(startStrokeColor);
        final int startG = Color.green(startStrokeColor);
        final int startB = Color.blue(startStrokeColor);
        int rAbs;
        int gAbs;
        int bAbs;
        PropertyValuesHolder pvhStrokeColor;
        PropertyValuesHolder pvhOuterRadius;
        PropertyValuesHolder pvhInnerRadius;
        // Checked timeline at fraction 1: from 0 to 0.167 the color moves to mEndColor, from 0.167
        // to 0.367 the outer cutout shrinks to 0.1, from 0.367 to 0.567 the dot grows to large,
        // from 0.567 to 0.767 it shrinks to small, and from 0.767 to 1 it settles at
        // mCheckedInnerRadius.
        if (mChecked) {
            rAbs = Color.red(mEndColor) - startR;
            gAbs = Color.green(mEndColor) - startG;
            bAbs = Color.blue(mEndColor) - startB;
            Keyframe keyframe1 = Keyframe.ofFloat(0.0F, 0.0F);
            Keyframe keyframe2 = Keyframe.ofFloat(1.0f, 1.0f);
            // Number of animation stages still to run for the remaining fraction
            int keyframeCount = 1;
            // Each threshold is a remaining time beyond which one more stage still lies ahead:
            // 0.2333 is the last stage's length, and each earlier stage adds 0.2. Example:
            // fraction 0.5 passes two thresholds, giving keyframeCount 3, so only the dot stages
            // are replayed.
            if (fraction > 0.23333333f) {
                keyframeCount++;
            }
            if (fraction > 0.43333334f) {
                keyframeCount++;
            }
            if (fraction > 0.6333333f) {
                keyframeCount++;
            }
            if (fraction > 0.8333333f) {
                keyframeCount++;
            }

            // Sets the cutout to full size so the disc stays hidden until the first frame; after
            // that the update listener rebuilds both paths from mOuterRadius and mInnerRadius.
            mOuterPath.reset();
            mOuterPath.addCircle(0, 0, mEndRadius, Path.Direction.CCW);
            // An empty inner path hides the white dot until the first frame.
            mInnerPath.reset();

            // Only counts 2 to 5 divide by fraction, and they need fraction above 0.233, so a
            // fraction of 0 lands here with a zero-length run and no division by zero.
            if (keyframeCount == 1) {
                pvhInnerRadius = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_INNER_RADIUS,
                        Keyframe.ofFloat(0, startInnerRadius),
                        Keyframe.ofFloat(1, mCheckedInnerRadius));
            } else if (keyframeCount == 2) {
                // Example: fraction 0.4 puts the small-dot keyframe at (0.4 − 0.2333) / 0.4 ≈
                // 0.417, which is full-timeline time 0.767 mapped into the remaining run.
                pvhInnerRadius = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_INNER_RADIUS,
                        Keyframe.ofFloat(0, startInnerRadius),
                        Keyframe.ofFloat((fraction - 0.23333333f) / fraction, mSmallInnerRadius),
                        Keyframe.ofFloat(1, mCheckedInnerRadius));
            } else if (keyframeCount == 3) {
                pvhInnerRadius = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_INNER_RADIUS,
                        Keyframe.ofFloat(0, startInnerRadius),
                        Keyframe.ofFloat((fraction - 0.23333333f - 0.2f) / fraction, mLargeInnerRadius),
                        Keyframe.ofFloat((fraction - 0.23333333f - 0.2f) / fraction + 0.2f / fraction, mSmallInnerRadius),
                        Keyframe.ofFloat(1, mCheckedInnerRadius));
                pvhList.add(pvhInnerRadius);
            } else if (keyframeCount == 4) {
                // Count 4: the color stage is already past, so no color holder is added and
                // mStrokeColor keeps its current value; the outer cutout reaches 0.1 at
                // full-timeline time 0.367.
                pvhOuterRadius = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_OUTER_RADIUS,
                        Keyframe.ofFloat(0, startOuterRadius),
                        Keyframe.ofFloat((fraction - 0.23333333f - 0.2f - 0.2f) / fraction, 2 * 0.05f),
                        Keyframe.ofFloat(1, 2 * 0.05f));
                pvhList.add(pvhOuterRadius);
                pvhInnerRadius = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_INNER_RADIUS,
                        Keyframe.ofFloat(0, startInnerRadius),
                        Keyframe.ofFloat((fraction - 0.23333333f - 0.2f - 0.2f) / fraction, startInnerRadius),
                        Keyframe.ofFloat((fraction - 0.23333333f - 0.2f - 0.2f) / fraction + 0.2f / fraction, mLargeInnerRadius),
                        Keyframe.ofFloat((fraction - 0.23333333f - 0.2f - 0.2f) / fraction + 0.2f / fraction + 0.2f / fraction, mSmallInnerRadius),
                        Keyframe.ofFloat(1, mCheckedInnerRadius));
            } else {
                // Count 5 replays the whole sequence. The color holder carries progress from 0 to
                // 1, not a color, and the update listener turns that progress into RGB.
                pvhStrokeColor = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_STROKE_COLOR,
                        Keyframe.ofFloat(0, 0.0F),
                        Keyframe.ofFloat((fraction - 0.23333333f - 0.2f - 0.2f - 0.2f) / fraction, 1.0F),
                        Keyframe.ofFloat(1, 1.0F));
                pvhList.add(pvhStrokeColor);
                pvhOuterRadius = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_OUTER_RADIUS,
                        Keyframe.ofFloat(0, startOuterRadius),
                        Keyframe.ofFloat((fraction - 0.23333333f - 0.2f - 0.2f - 0.2f) / fraction, startOuterRadius),
                        Keyframe.ofFloat((fraction - 0.23333333f - 0.2f - 0.2f - 0.2f) / fraction + 0.2f / fraction, 2 * 0.05f),
                        Keyframe.ofFloat(1, 2 * 0.05f));
                pvhList.add(pvhOuterRadius);
                pvhInnerRadius = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_INNER_RADIUS,
                        Keyframe.ofFloat(0, startInnerRadius),
                        Keyframe.ofFloat((fraction - 0.23333333f - 0.2f - 0.2f - 0.2f) / fraction + 0.2f / fraction, startInnerRadius),
                        Keyframe.ofFloat((fraction - 0.23333333f - 0.2f - 0.2f - 0.2f) / fraction + 0.2f / fraction + 0.2f / fraction, mLargeInnerRadius),
                        Keyframe.ofFloat((fraction - 0.23333333f - 0.2f - 0.2f - 0.2f) / fraction + 0.2f / fraction + 0.2f / fraction + 0.2f / fraction, mSmallInnerRadius),
                        Keyframe.ofFloat(1, mCheckedInnerRadius));
            }
            pvhList.add(pvhInnerRadius);
            Logger.debug(OSRadioButton.TAG,
                    "checked anim, keyframeCount: " + keyframeCount + ", startStrokeColor-endStrokeColor: ("
                            + startStrokeColor + ")-("
                            + mEndColor + ")"
                            + ", startOuterRadius-endOuterRadius: ("
                            + startOuterRadius
                            + "-" + 0.1f + ")"
                            + ", startInnerRadius-endInnerRadius: ("
                            + startInnerRadius
                            + "-" + mCheckedInnerRadius + ")");
        } else {
            // Unchecked runs set the stroke color to the start color at once, and the outline
            // keeps it until the color stage.
            mStrokeColor = startStrokeColor;
            rAbs = Color.red(mStartColor) - startR;
            gAbs = Color.green(mStartColor) - startG;
            bAbs = Color.blue(mStartColor) - startB;
            Keyframe keyframe1 = Keyframe.ofFloat(0.0F, 0.0F);
            Keyframe keyframe2 = Keyframe.ofFloat(1.0f, 1.0f);
            // Number of animation stages still to run for the remaining fraction
            int keyframeCount = 1;
            // Unchecked timeline at fraction 1: from 0 to 0.233 the dot shrinks to small, from
            // 0.233 to 0.433 it grows to large, from 0.433 to 0.633 it collapses to 0, from 0.633
            // to 0.833 the cutout widens to mEndRadius and hides the disc, and from 0.833 to 1 the
            // color fades to mStartColor. When fraction is above 0.167, the cutout is first set to
            // 0.1 so the disc shows before the first frame.
            if (fraction > 0.16666667f) {
                keyframeCount++;
                mOuterPath.reset();
                mOuterPath.addCircle(0, 0, 0.1f, Path.Direction.CCW);
            }
            if (fraction > 0.36666667f) {
                keyframeCount++;
            }
            if (fraction > 0.56666666f) {
                keyframeCount++;
            }
            if (fraction > 0.76666665f) {
                keyframeCount++;
            }

            // Example: fraction 1 gives keyframes at 0.233 for small, 0.433 for large and 0.633
            // for zero; the cutout then widens until 0.833, and the color moves only after that.
            if (keyframeCount == 5) {
                pvhInnerRadius = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_INNER_RADIUS,
                        Keyframe.ofFloat(0, startInnerRadius),
                        Keyframe.ofFloat((fraction - 0.16666667f - 0.2f - 0.2f - 0.2f) / fraction, mSmallInnerRadius),
                        Keyframe.ofFloat((fraction - 0.16666667f - 0.2f - 0.2f - 0.2f) / fraction + 0.2f / fraction, mLargeInnerRadius),
                        Keyframe.ofFloat((fraction - 0.16666667f - 0.2f - 0.2f - 0.2f) / fraction + 0.2f / fraction + 0.2f / fraction, 0),
                        Keyframe.ofFloat(1, 0));
                pvhList.add(pvhInnerRadius);
                pvhOuterRadius = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_OUTER_RADIUS,
                        Keyframe.ofFloat(0, startOuterRadius),
                        Keyframe.ofFloat((fraction - 0.16666667f - 0.2f - 0.2f - 0.2f) / fraction + 0.2f / fraction + 0.2f / fraction, startOuterRadius),
                        Keyframe.ofFloat((fraction - 0.16666667f - 0.2f - 0.2f - 0.2f) / fraction + 0.2f / fraction + 0.2f / fraction + 0.2f / fraction, mEndRadius),
                        Keyframe.ofFloat(1, mEndRadius));
                pvhList.add(pvhOuterRadius);
                // The color progress holds at 0 until the cutout finishes, then runs to 1 by the
                // end.
                pvhStrokeColor = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_STROKE_COLOR,
                        keyframe1,
                        Keyframe.ofFloat((fraction - 0.16666667f - 0.2f - 0.2f - 0.2f) / fraction + 0.2f / fraction + 0.2f / fraction + 0.2f / fraction, 0.0F),
                        keyframe2);
            } else if (keyframeCount == 4) {
                pvhInnerRadius = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_INNER_RADIUS,
                        Keyframe.ofFloat(0, startInnerRadius),
                        Keyframe.ofFloat((fraction - 0.16666667f - 0.2f - 0.2f) / fraction, mLargeInnerRadius),
                        Keyframe.ofFloat((fraction - 0.16666667f - 0.2f - 0.2f) / fraction + 0.2f / fraction, 0),
                        Keyframe.ofFloat(1, 0));
                pvhList.add(pvhInnerRadius);
                pvhOuterRadius = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_OUTER_RADIUS,
                        Keyframe.ofFloat(0, startOuterRadius),
                        Keyframe.ofFloat((fraction - 0.16666667f - 0.2f - 0.2f) / fraction + 0.2f / fraction, startOuterRadius),
                        Keyframe.ofFloat((fraction - 0.16666667f - 0.2f - 0.2f) / fraction + 0.2f / fraction + 0.2f / fraction, mEndRadius),
                        Keyframe.ofFloat(1, mEndRadius));
                pvhList.add(pvhOuterRadius);
                pvhStrokeColor = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_STROKE_COLOR,
                        keyframe1,
                        Keyframe.ofFloat((fraction - 0.16666667f - 0.2f - 0.2f) / fraction + 0.2f / fraction + 0.2f / fraction, 0.0F),
                        keyframe2);
            } else if (keyframeCount == 3) {
                pvhInnerRadius = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_INNER_RADIUS,
                        Keyframe.ofFloat(0, startInnerRadius),
                        Keyframe.ofFloat((fraction - 0.16666667f - 0.2f) / fraction, 0),
                        Keyframe.ofFloat(1, 0));
                pvhList.add(pvhInnerRadius);
                pvhOuterRadius = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_OUTER_RADIUS,
                        Keyframe.ofFloat(0, startOuterRadius),
                        Keyframe.ofFloat((fraction - 0.16666667f - 0.2f) / fraction, startOuterRadius),
                        Keyframe.ofFloat((fraction - 0.16666667f - 0.2f) / fraction + 0.2f / fraction, mEndRadius),
                        Keyframe.ofFloat(1, mEndRadius));
                pvhList.add(pvhOuterRadius);
                pvhStrokeColor = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_STROKE_COLOR,
                        keyframe1,
                        Keyframe.ofFloat((fraction - 0.16666667f - 0.2f) / fraction + 0.2f / fraction, 0.0F),
                        keyframe2);
            } else if (keyframeCount == 2) {
                // Count 2: only the cutout stage and the color stage remain, and the dot is not
                // animated.
                pvhOuterRadius = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_OUTER_RADIUS,
                        Keyframe.ofFloat(0, startOuterRadius),
                        Keyframe.ofFloat((fraction - 0.16666667f) / fraction, mEndRadius),
                        Keyframe.ofFloat(1, mEndRadius));
                pvhList.add(pvhOuterRadius);
                pvhStrokeColor = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_STROKE_COLOR,
                        keyframe1,
                        Keyframe.ofFloat((fraction - 0.16666667f) / fraction, 0.0F),
                        keyframe2);
            } else {
                // Count 1: fraction is at most 0.167, so only the color fade is left, and it spans
                // the whole run.
                pvhStrokeColor = PropertyValuesHolder.ofKeyframe(
                        PROPERTY_STROKE_COLOR,
                        keyframe1,
                        keyframe2);
            }
            pvhList.add(pvhStrokeColor);
            Logger.debug(OSRadioButton.TAG,
                    "unchecked anim, keyframeCount: " + keyframeCount
                            + ", startStrokeColor-endStrokeColor: ("
                            + startStrokeColor + ")-("
                            + mStartColor + ")"
                            + ", startOuterRadius-endOuterRadius: ("
                            + startOuterRadius + "-"
                            + mEndRadius + ")"
                            + ", startInnerRadius-endInnerRadius: ("
                            + startInnerRadius + "-"
                            + 0 + ")");
        }

        // Replaces any holders from an earlier call; a property without a holder reads back as
        // null in the update listener, and its field keeps its value.
        mAnimator.setValues(pvhList.toArray(new PropertyValuesHolder[0]));
        // Example: fraction 0.6 gives a 180 ms run, and fraction 1 gives the full 300 ms.
        mAnimator.setDuration((long) (300 * fraction));

        ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Stored so that a later handover through animateFromState knows how far this run
                // got.
                mExecFraction = animation.getAnimatedFraction();
                Object value = animation.getAnimatedValue(PROPERTY_STROKE_COLOR);
                if (value instanceof Float) {
                    // Here fraction is the color progress from the holder, which shadows the
                    // startAnim parameter of the same name. Example: a start red of 200 and a
                    // target red of 40 at progress 0.5 give 200 − 160 × 0.5 = 120.
                    float fraction = (float) value;
                    int r = (int) (startR + rAbs * fraction);
                    int g = (int) (startG + gAbs * fraction);
                    int b = (int) (startB + bAbs * fraction);
                    // Alpha is forced to opaque whatever the alpha of the input colors.
                    mStrokeColor = Color.argb(0xff, r, g, b);
                }
                Object outerRadius = animation.getAnimatedValue(PROPERTY_OUTER_RADIUS);
                if (outerRadius instanceof Float) {
                    mOuterRadius = (float) outerRadius;
                }
                Object innerRadius = animation.getAnimatedValue(PROPERTY_INNER_RADIUS);
                if (innerRadius instanceof Float) {
                    mInnerRadius = (float) innerRadius;
                }
                // The paths are rebuilt on every frame because draw reads only the paths.
                mOuterPath.reset();
                mOuterPath.addCircle(0, 0, mOuterRadius, Path.Direction.CCW);
                mInnerPath.reset();
                mInnerPath.addCircle(0, 0, mInnerRadius, Path.Direction.CCW);
                // 重新绘制
                invalidateSelf();
            }
        };
        mAnimator.addUpdateListener(listener);

        // onAnimationEnd also runs after cancel, so both listeners are detached however the run
        // stops, and the next startAnim does not stack them.
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimator.removeUpdateListener(listener);
                mAnimator.removeListener(this);
                Logger.debug(OSRadioButton.TAG,
                        "onAnimationEnd, mStrokeColor: " + mStrokeColor
                                + ", mOuterRadius: " + mOuterRadius
                                + ", mInnerRadius: " + mInnerRadius
                                + ", mExecFraction: " + mExecFraction
                                + ", object: " + OSRadioDrawable.this);
            }
        });
    }

    /**
     * Copies the other drawable's current color, radii and progress as start values; it only
     * configures the animator, so the caller must start it.
     */
    public void animateFromState(OSRadioDrawable model) {
        startAnim(model.mStrokeColor, model.mOuterRadius, model.mInnerRadius, model.mExecFraction);
    }

}
