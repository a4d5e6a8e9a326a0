/*
 * Checks that OSRadioButton swaps its button drawable on check: a new OSRadioDrawable marked
 * checked replaces the unchecked one and animates from it.
 */
package com.transsion.widgetslib.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.transsion.widgetslib.drawable.OSRadioDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OSRadioButtonTest {

    /** Checking the radio button hands over to a checked drawable that animates from the old one. */
    @Test
    public void checkingSwapsToAnimatedCheckedDrawable() {
        OSRadioButton button = new OSRadioButton(RuntimeEnvironment.getApplication());
        OSRadioDrawable unchecked = (OSRadioDrawable) button.getButtonDrawable();
        // A new button starts with an unchecked drawable.
        assertFalse(unchecked.mChecked);

        button.setChecked(true);
        OSRadioDrawable checked = (OSRadioDrawable) button.getButtonDrawable();
        // The checked state uses a different drawable object, not the same one flipped.
        assertNotSame(unchecked, checked);
        assertTrue(checked.mChecked);
        assertTrue(checked.isAnimating());
    }
}
