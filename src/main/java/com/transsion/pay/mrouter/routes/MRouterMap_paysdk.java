/*
 * Route table for the paysdk module, which MRouter finds by class name; it adds one path.
 */
package com.transsion.pay.mrouter.routes;

import com.transsion.pay.mrouter.IRoute;

import java.util.Map;

public class MRouterMap_paysdk implements IRoute {
  @Override
  public void loadInto(Map<String, String> map) {
    map.put("/paysdk/pay", "com.transsion.pay.paysdk.manager.PayActivity");
  }
}
