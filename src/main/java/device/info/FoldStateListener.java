/*
 * Receives window layout updates and turns the first display feature, when it is a fold, into two
 * values stored in DeviceInfo. One is a screen type, read once from the hardware fold's
 * description. The other is a screen state code, refreshed on every callback. The listener keeps
 * no state of its own; DeviceInfo's getters and setters carry the results between callbacks.
 */
package device.info;

import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.HardwareFoldingFeature;
import androidx.window.layout.WindowLayoutInfo;

import athena.DeviceInfo;

import java.lang.reflect.Field;
import java.util.List;

public class FoldStateListener implements Consumer<WindowLayoutInfo> {

    @Override
    public void accept(WindowLayoutInfo layoutStateChangeInfo) {
        DeviceInfo.logger.debug(" \n------------------------------------------------------------\n" +
                "LayoutStateChangeCallback accept : " + layoutStateChangeInfo
                + "\n------------------------------------------------------------\n");
        List<DisplayFeature> features = layoutStateChangeInfo.getDisplayFeatures();
        // Only the first display feature is examined; an update with no features, or whose first
        // feature is not a fold, leaves the stored values untouched.
        if (features.size() > 0) {
            DisplayFeature displayFeature = features.get(0);
            if (displayFeature instanceof FoldingFeature) {
                FoldingFeature foldingFeature = (FoldingFeature) displayFeature;
                // The type is read only while DeviceInfo holds none; if reflection finds nothing,
                // an empty string is stored and the next callback tries again.
                if (TextUtils.isEmpty(DeviceInfo.getScreenType())) {
                    String type = "";
                    // Read the hardware fold type's description through reflection
                    try {
                        Object foldType = null;
                        // Scans HardwareFoldingFeature's declared fields for the private "type"
                        // field and reads it from this feature, then reads that value's private
                        // "description" field; only IllegalAccessException is caught, leaving type
                        // empty.
                        for (Field field : HardwareFoldingFeature.class.getDeclaredFields()) {
                            if (field.getName().equals("type")) {
                                field.setAccessible(true);
                                foldType = field.get(foldingFeature);
                                break;
                            }
                        }
                        if (foldType != null) {
                            for (Field declaredField : HardwareFoldingFeature.Type.class.getDeclaredFields()){
                                if (declaredField.getName().equals("description")) {
                                    declaredField.setAccessible(true);
                                    type = (String) declaredField.get(foldType);
                                    break;
                                }
                            }
                        }
                    } catch (IllegalAccessException e) {
                        DeviceInfo.logger.error(e);
                    }
                    DeviceInfo.setScreenType(type != null ? type : "");
                }
                // Maps fold state and hinge orientation to a code: half-opened horizontal is "4",
                // half-opened vertical "5", flat vertical "2", flat horizontal "3", and any other
                // combination "1".
                if (foldingFeature != null &&
                        foldingFeature.getState() == FoldingFeature.State.HALF_OPENED &&
                        foldingFeature.getOrientation() == FoldingFeature.Orientation.HORIZONTAL) {
                    DeviceInfo.setScreenState("4");
                } else if (foldingFeature != null &&
                        foldingFeature.getState() == FoldingFeature.State.HALF_OPENED &&
                        foldingFeature.getOrientation() == FoldingFeature.Orientation.VERTICAL) {
                    DeviceInfo.setScreenState("5");
                } else if (foldingFeature != null &&
                        foldingFeature.getState() == FoldingFeature.State.FLAT &&
                        foldingFeature.getOrientation() == FoldingFeature.Orientation.VERTICAL) {
                    DeviceInfo.setScreenState("2");
                } else if (foldingFeature != null &&
                        foldingFeature.getState() == FoldingFeature.State.FLAT &&
                        foldingFeature.getOrientation() == FoldingFeature.Orientation.HORIZONTAL) {
                    DeviceInfo.setScreenState("3");
                } else {//无折叠状态
                    DeviceInfo.setScreenState("1");
                }
            }
        }
    }
}
