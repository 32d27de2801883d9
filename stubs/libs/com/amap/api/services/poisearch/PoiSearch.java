// Stand-in for AMap search 9.7 (com.amap.api:search), written from the app's calls.
// Keyword search for places, answered from the list of places (Places) instead of AMap's servers,
// on the main thread with code 1000 (success): the places whose name or address contains the
// keyword, only in the query's city when the city limit is on, nearest to the query's position
// first when it has one, cut into pages of pageSize (page numbers from 1).
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;
        private LatLonPoint location;

        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query.trim();
            this.city = city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            if (query.cityLimit && query.city != null && !query.city.isEmpty() && !p.inCity(query.city)) continue;
            if (!query.query.isEmpty() && (p.name.contains(query.query) || p.address.contains(query.query))) found.add(p);
        }
        if (query.location != null) {
            final LatLonPoint at = query.location;
            found.sort(Comparator.comparingDouble(p -> p.distanceTo(at.getLatitude(), at.getLongitude())));
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (Math.max(1, query.pageNum) - 1) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            Places.Place p = found.get(i);
            page.add(new PoiItem(new LatLonPoint(p.latitude, p.longitude), p.name, p.address));
        }
        final PoiResult result = new PoiResult(page);
        Places.deliver(() -> {
            if (listener != null) listener.onPoiSearched(result, 1000);
        });
    }
}
