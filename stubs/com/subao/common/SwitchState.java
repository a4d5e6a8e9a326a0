package com.subao.common;

/** Stand-in for the accelerator SDK's (outside code) three-way switch state, as telephony/info reads it. */
public enum SwitchState {
    ON, OFF, UNKNOWN
}
