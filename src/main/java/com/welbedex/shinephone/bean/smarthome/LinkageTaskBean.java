/*
 * One condition of a smart linkage, sent to the cloud as JSON. Only what SmartIntenetUtils needs
 * here; the linkage screens (another part) give it its fields.
 */
package com.welbedex.shinephone.bean.smarthome;

public class LinkageTaskBean {
}
