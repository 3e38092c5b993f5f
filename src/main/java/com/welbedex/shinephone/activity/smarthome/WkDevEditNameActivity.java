package com.welbedex.shinephone.activity.smarthome;

/**
 * The air conditioner's name edit; opened with handle, name, devSn and deviceType. The unit is
 * renamed on the server alone (EditDevNameActivity).
 */
public class WkDevEditNameActivity extends EditDevNameActivity {
}
