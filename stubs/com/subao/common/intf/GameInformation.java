package com.subao.common.intf;

/**
 * Stand-in for the accelerator SDK's game entry of the same name (outside code, not available
 * here): a game the accelerator supports. The SDK names its package getter {@code k()}.
 */
public class GameInformation {
    private final String packageName;
    private final String label;

    public GameInformation(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    /** The game's package name. */
    public String k() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return "GameInformation(" + packageName + ")";
    }
}
