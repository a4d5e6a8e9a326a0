/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.transsion.pay.paysdk.manager;

public abstract class PayManagerBase {

}
