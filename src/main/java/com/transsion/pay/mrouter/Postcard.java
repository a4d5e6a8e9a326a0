/*
 * Resolves a route path to an activity class name through the routes map held by the MRouter
 * singleton, gathers extras in a Bundle, and starts that activity for a result. Build it with a
 * path, chain with, withInt or withString, then call navigation. Call with first, because it
 * replaces the whole Bundle and drops extras added before it.
 */
package com.transsion.pay.mrouter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

public class Postcard {
    private String className = "";
    private String activityName;
    private Bundle mBundle;

    public Postcard(String path) {
        Map<String, String> routes = MRouter.getInstance().getRoutes();
        if (routes != null && routes.size() > 0) {
            this.className = routes.get(path);
        }
        // An unknown path leaves the name null, and a null or empty map leaves it empty; in both
        // cases navigation returns false without starting anything.
        this.activityName = this.className;
        this.mBundle = new Bundle();
    }

    public boolean navigation(Activity context, int requestCode) {
        if (TextUtils.isEmpty(this.activityName)) {
            return false;
        }
        try {
            Intent intent = new Intent();
            // The component is explicit and uses the caller's own package name, so the class name
            // must belong to this app.
            intent.setComponent(new ComponentName(context.getPackageName(), this.activityName));
            intent.putExtras(this.mBundle);
            context.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            this.mBundle = bundle;
        }
        return this;
    }

    public Postcard withInt(String key, int value) {
        this.mBundle.putInt(key, value);
        return this;
    }

    public Postcard withString(String key, String value) {
        this.mBundle.putString(key, value);
        return this;
    }
}
