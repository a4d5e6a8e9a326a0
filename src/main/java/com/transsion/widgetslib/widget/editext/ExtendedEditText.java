/*
 * A plain EditText subclass that adds no behaviour; its two constructors let it be made from code
 * or from layout XML.
 */
package com.transsion.widgetslib.widget.editext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field inside an OSMaterialEditText.
 */
public class ExtendedEditText extends EditText {

    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
