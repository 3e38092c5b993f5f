/*
 * Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiSearch): keyword search over
 * the places of com.amap.api.AMapStandIn whose name or address holds the keyword (within the
 * query's city if given). searchPOIAsyn answers on the main thread with the query's page (pages
 * count from 1; 0 is taken as 1) of at most page-size items; an empty keyword gets
 * CODE_AMAP_CLIENT_INVALID_PARAMETER.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.AMapStandIn;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** A keyword, a category and a city (either may be empty), with paging. */
    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String category, String city) {
            this.queryString = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int num) {
            pageNum = num;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void searchPOIAsyn() {
        Query q = query;
        String keyword = q == null ? null : q.getQueryString();
        PoiResult result = null;
        int code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        if (!TextUtils.isEmpty(keyword == null ? null : keyword.trim())) {
            List<AMapStandIn.Place> found = AMapStandIn.search(keyword, q.getCity());
            int size = Math.max(1, q.getPageSize());
            int from = (Math.max(1, q.getPageNum()) - 1) * size;
            ArrayList<PoiItem> page = new ArrayList<>();
            for (int i = from; i < Math.min(found.size(), from + size); i++) {
                AMapStandIn.Place p = found.get(i);
                PoiItem item = new PoiItem(p.poiId, new LatLonPoint(p.latitude, p.longitude), p.name, p.address);
                item.setProvinceName(p.province);
                item.setCityName(p.city);
                item.setAdName(p.district);
                item.setBusinessArea(p.businessArea);
                page.add(item);
            }
            result = new PoiResult(q, page, (found.size() + size - 1) / size);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        PoiResult answer = result;
        int rCode = code;
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(answer, rCode);
            }
        });
    }
}
