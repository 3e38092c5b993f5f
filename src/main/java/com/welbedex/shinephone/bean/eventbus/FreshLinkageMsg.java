/*
 * Posted when the linkages have changed on the cloud (one saved or deleted), so the linkage list
 * fetches them again and the screens of the adding flow close.
 */
package com.welbedex.shinephone.bean.eventbus;

public class FreshLinkageMsg {
}
