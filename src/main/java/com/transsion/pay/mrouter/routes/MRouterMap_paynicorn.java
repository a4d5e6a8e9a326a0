/*
 * Route table with one entry, mapping the path "/pay/paynicorn" to a fully qualified class name
 * string.
 */
package com.transsion.pay.mrouter.routes;

import com.transsion.pay.mrouter.IRoute;

import java.util.Map;

public class MRouterMap_paynicorn implements IRoute {
  @Override
  public void loadInto(Map<String, String> map) {
    map.put("/pay/paynicorn", "com.transsion.pay.paysdk.manager.paynicorn.PayncornPayMethod");
  }
}
