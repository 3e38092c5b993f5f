/*
 * Empty class: an instance holds no data, only its type.
 */
package com.welbedex.shinephone.bean.eventbus;

public class OssUserPhotoMsg {
}
