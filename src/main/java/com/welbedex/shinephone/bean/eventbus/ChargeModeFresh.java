/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.welbedex.shinephone.bean.eventbus;

public class ChargeModeFresh {
}
