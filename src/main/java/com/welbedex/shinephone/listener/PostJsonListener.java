package com.welbedex.shinephone.listener;

/** The answer to a JSON request. */
public interface PostJsonListener {
    void success(String json);

    default void error(String data) {
    }
}
