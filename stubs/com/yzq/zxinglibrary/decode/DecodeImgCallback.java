/*
 * Stand-in for zxinglibrary (com.yzq.zxinglibrary.decode.DecodeImgCallback): the outcome of
 * decoding a code from a picture.
 */
package com.yzq.zxinglibrary.decode;

import com.google.zxing.Result;

public interface DecodeImgCallback {
    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
