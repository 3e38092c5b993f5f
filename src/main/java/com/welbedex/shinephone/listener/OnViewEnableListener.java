package com.welbedex.shinephone.listener;

/** Called when a request has ended and the view that started it may be used again. */
public interface OnViewEnableListener {
    void onViewEnable();
}
