package com.transsion.hubsdk.compilelibrary;

public final class R {
    private R() {
    }
}
