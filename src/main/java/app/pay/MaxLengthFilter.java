/*
 * InputFilter that caps a field at maxLength chars. When the field is already full it shows the
 * given message as a toast; a longer insert is cut to fit without splitting a surrogate pair.
 */
package app.pay;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

public class MaxLengthFilter implements InputFilter {
    public final int maxLength;
    public String message;
    public Context context;

    public MaxLengthFilter(Context context, int length, String err) {
        maxLength = length;
        message = err;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced span is removed, e.g. max 10, 8 chars present, replacing 2
        // gives 10 - (8 - 2) = 4.
        int remaining = maxLength - (dest.length() - (dend - dstart));
        if (remaining <= 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return "";
        }
        // Returning null tells Android to accept the source unchanged.
        if (remaining >= end - start) {
            return null;
        }
        int keep = remaining;
        keep = keep + start;
        int i = keep - 1;
        char c = source.charAt(i);
        // do not cut a surrogate pair in half
        if (Character.isHighSurrogate(c)) {
            // Dropping the lone high surrogate may leave nothing, and then the insert is rejected.
            if (--keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
