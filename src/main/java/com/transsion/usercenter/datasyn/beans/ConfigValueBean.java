/*
 * A mutable holder pairing a config value string with a time. Both are object types set without
 * checks, so either may be null.
 */
package com.transsion.usercenter.datasyn.beans;

public final class ConfigValueBean {
    private Long time;
    private String value;

    public ConfigValueBean(String value, Long time) {
        this.value = value;
        this.time = time;
    }

    public final Long getTime() {
        return this.time;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setTime(Long time) {
        this.time = time;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
