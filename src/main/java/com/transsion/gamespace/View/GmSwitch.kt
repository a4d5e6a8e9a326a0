/*
 * Switch that forces the width of its track by writing the mSwitchWidth field of its direct
 * superclass through reflection, first from a resource value and again after every measure.
 */
package com.transsion.gamespace.View

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch
import java.lang.reflect.Field
import java.util.Objects
import com.transsion.gamespace.R

class GmSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Switch(context, attrs) {
    /**
     * Handle to that field, or null if the lookup or the first write failed, in which case
     * onMeasure leaves the width alone.
     */
    var mSwitchWidth: Field? = null

    init {
        mSwitchWidth = findAndSetField(this, "mSwitchWidth") as Field?
    }

    // Opens the superclass field by reflection and sets it to the configured switch width
    fun findAndSetField(instance: Any, fieldName: String?): Any? {
        val clazz: Class<*> = instance.javaClass.superclass
        var field: Field? = null

        try {
            field = Objects.requireNonNull(clazz).getDeclaredField(fieldName)
            field.isAccessible = true
            // Any failure here, such as the field not existing, is caught and makes the method
            // return null.
            field.set(instance, context.resources.getInteger(R.integer.switchWidth))
        } catch (e: Exception) {
            e.printStackTrace()
            field = null
        }

        return field
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        try {
            if (mSwitchWidth != null) {
                // Runs after super.onMeasure, so the value measuring stored in the field is
                // replaced with switchMinWidth.
                mSwitchWidth!!.set(this, switchMinWidth)
            }
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
