/*
 * Declares binding and unbinding a font manager service, and setting the default typeface from a
 * font file name or an open ParcelFileDescriptor, each setter returning an int.
 */
package com.transsion.hubsdk.interfaces.os.typeface;

import android.os.ParcelFileDescriptor;

public interface ITranFontManagerAdapter {

    boolean bindFontManagerService();

    void unbindFontManagerService();

    int setDefaultTypeface(String fontFileName, String typefaceName);

    int setDefaultTypefaceFromParcelFileDescriptor(ParcelFileDescriptor pfd, String typefaceName);
}
