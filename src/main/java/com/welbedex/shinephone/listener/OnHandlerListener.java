package com.welbedex.shinephone.listener;

/** Hands a request's outcome (a code and the reply text) back to the screen that asked. */
public interface OnHandlerListener {

    void handlerDeal(int what, String json);
}
