/*
 * Stand-in for the AMap search SDK (com.amap.api.services.help.Inputtips): suggestions for typed
 * text from the places of com.amap.api.AMapStandIn whose name or address holds it (within the
 * query's city if given), answered on the main thread; empty text gets
 * CODE_AMAP_CLIENT_INVALID_PARAMETER.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.AMapStandIn;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> list, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public InputtipsQuery getQuery() {
        return query;
    }

    public void requestInputtipsAsyn() {
        String keyword = query == null ? null : query.getKeyword();
        List<Tip> tips = new ArrayList<>();
        int code = TextUtils.isEmpty(keyword == null ? null : keyword.trim())
                ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            for (AMapStandIn.Place p : AMapStandIn.search(keyword, query.getCity())) {
                tips.add(new Tip(p.poiId, new LatLonPoint(p.latitude, p.longitude), p.name, p.address, p.district));
            }
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, code);
            }
        });
    }
}
