package com.welbedex.shinephone.bean.smarthome;

/** A condition of a linkage's device, sent to the cloud as its Gson JSON. */
public class LinkageTaskBean {
}
