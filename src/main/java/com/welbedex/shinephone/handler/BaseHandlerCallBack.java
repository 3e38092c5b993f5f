package com.welbedex.shinephone.handler;

import android.os.Message;

/** A screen that a handler calls back with its messages. */
public interface BaseHandlerCallBack {

    void callBack(Message msg);
}
