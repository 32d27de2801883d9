// Part of the AMap stand-ins (com.amap.api 3dmap/location/search), written from the app's calls.
// The list of places they answer from (places.tsv beside this file, on the class path): each with
// its address, administrative areas and position; plus the distance between two positions and the
// delivery of answers on the main thread, as AMap's servers' answers arrive.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {

    public static final class Place {
        public final String name, address, province, city, district, township;
        public final double latitude, longitude;

        Place(String[] f) {
            name = f[0];
            address = f[1];
            province = f[2];
            city = f[3];
            district = f[4];
            township = f[5];
            latitude = Double.parseDouble(f[6]);
            longitude = Double.parseDouble(f[7]);
        }

        public double distanceTo(double lat, double lon) {
            return distance(latitude, longitude, lat, lon);
        }

        /** True when the city names match, with or without the trailing 市. */
        public boolean inCity(String name) {
            return name != null && !name.isEmpty() && city.replace("市", "").equals(name.replace("市", ""));
        }
    }

    private static List<Place> places;

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (places != null) return places;
        List<Place> list = new ArrayList<>();
        try (InputStream in = Places.class.getResourceAsStream("places.tsv")) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) list.add(new Place(line.split("\t")));
            }
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("places.tsv is missing from the class path", e);
        }
        places = Collections.unmodifiableList(list);
        return places;
    }

    /** The nearest place, or null when none lies within maxMeters. */
    public static Place nearest(double lat, double lon, double maxMeters) {
        Place best = null;
        for (Place p : all()) {
            if (p.distanceTo(lat, lon) <= maxMeters && (best == null || p.distanceTo(lat, lon) < best.distanceTo(lat, lon))) best = p;
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static void deliver(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
