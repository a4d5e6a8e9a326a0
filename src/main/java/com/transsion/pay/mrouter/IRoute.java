/*
 * Contract for route tables: an implementation writes its path-to-class-name entries into the
 * given map.
 */
package com.transsion.pay.mrouter;

import java.util.Map;

public interface IRoute {
    void loadInto(Map<String, String> map);
}
