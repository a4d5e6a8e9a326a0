/*
 * JSON body for an order request: product id, count and phone model, plus on MTK chips the chip's
 * device id and the chip type, written as one object.
 */
package app.trial;

import android.util.JsonWriter;

import java.io.IOException;

import chip.ChipInfo;
import core.JsonSerializable;
import util.JsonFieldWriter;
import util.SystemInfo;

public class OrderRequestBody implements JsonSerializable {

    public final String productId;
    public final int count;
    public final String deviceId;
    public final String chipType;
    public final String clientId;

    public OrderRequestBody(String productId, int count) {
        clientId = SystemInfo.getPhoneModel();
        this.productId = productId;
        this.count = count;

        boolean isMtk = ChipInfo.isMtk();
        deviceId = isMtk ? ChipInfo.getDeviceId() : null;
        // Off MTK, both deviceId and chipType stay null.
        chipType = isMtk ? "MTK" : null ;
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        writer.beginObject();
        JsonFieldWriter.writeString(writer, "productId", productId);
        // The count is written under the key "num", and clientId holds the phone model, which is
        // written under "phoneModel".
        writer.name("num").value(count);
        JsonFieldWriter.writeString(writer, "deviceId", deviceId);
        JsonFieldWriter.writeString(writer, "chipType", chipType);
        JsonFieldWriter.writeString(writer, "phoneModel", clientId);
        writer.endObject();
    }

}
