/*
 * Holds four optional device strings: a number, a channel and two version strings. It writes them
 * out as one JSON object. The factory create takes the first two from the caller and reads both
 * versions from SystemInfo. The constructor takes all four as given.
 */
package app.device2;

import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import core.EqualityUtil;
import core.JsonSerializable;
import util.JsonFieldWriter;
import util.SystemInfo;

public class DeviceInfo implements JsonSerializable {
    @Nullable
    public final String number;
    @Nullable
    public final String channel;
    @Nullable
    public final String osVersion;
    @Nullable
    public final String androidVersion;

    public DeviceInfo(@Nullable String number, @Nullable String channel, @Nullable String osVersion, @Nullable String androidVersion) {
        this.number = number;
        this.channel = channel;
        this.osVersion = osVersion;
        this.androidVersion = androidVersion;
    }

    @NonNull
    public static DeviceInfo create(@Nullable String number, @Nullable String channel) {
        // Both versions are read from SystemInfo on every call and are not cached here; number and
        // channel are passed through unchanged, null included.
        String osVersion = SystemInfo.getOsVersion();
        String androidVersion = SystemInfo.getAndroidVersion();
        return new DeviceInfo(number, channel, osVersion, androidVersion);
    }

    @Override
    public void writeTo(@NonNull JsonWriter writer) throws IOException {
        // Fields go inside a single object in a fixed order: number, channel, osVersion,
        // androidVersion. How a null value is emitted is decided by JsonFieldWriter.writeField.
        writer.beginObject();
        JsonFieldWriter.writeField(writer, "number", number);
        JsonFieldWriter.writeField(writer, "channel", channel);
        JsonFieldWriter.writeField(writer, "osVersion", osVersion);
        JsonFieldWriter.writeField(writer,"androidVersion", androidVersion);
        writer.endObject();
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // The identity check skips the field comparison; null and any object that is not a
        // DeviceInfo compare unequal.
        if (object == this) {
            return true;
        } else if (object == null) {
            return false;
        } else if (!(object instanceof DeviceInfo)) {
            return false;
        } else {
            final DeviceInfo other = (DeviceInfo) object;
            // Fields are compared with EqualityUtil.areEqual in declaration order, and && stops at
            // the first pair that differs.
            return EqualityUtil.areEqual(this.number, other.number)
                    && EqualityUtil.areEqual(this.channel, other.channel)
                    && EqualityUtil.areEqual(this.osVersion, other.osVersion)
                    && EqualityUtil.areEqual(this.androidVersion, other.androidVersion);
        }
    }
}
