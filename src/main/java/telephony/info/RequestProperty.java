/*
 * Holds an immutable pair of strings, field and newValue, and prints them as RequestProperty
 * [field=…, newValue=…]; a null value prints as null.
 */
package telephony.info;

public class RequestProperty {
    public final String field;
    public final String newValue;

    public RequestProperty(String field, String newValue) {
        this.field = field;
        this.newValue = newValue;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(512);
        sb.append("RequestProperty [field=").append(this.field);
        sb.append(", newValue=").append(this.newValue).append(']');
        return sb.toString();
    }
}
