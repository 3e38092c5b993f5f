package com.welbedex.shinephone.bean.smarthome;

/**
 * The preset a charge was started with, as GroChargeActivity reads it from a result (Gson) and
 * hands it to the gun's panel; the panels read none of its fields.
 */
public class ChargePresetBean {
}
