/*
 * Empty class: posted when a switch panel has been deleted.
 */
package com.welbedex.shinephone.bean.smarthome;

public class DelSwitchBean {
}
