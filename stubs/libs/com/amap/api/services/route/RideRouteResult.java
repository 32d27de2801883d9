// Stand-in for AMap search 9.7 (com.amap.api:search), written from the app's calls.
// A route of a kind the app never asks for; it appears only in OnRouteSearchListener.
package com.amap.api.services.route;

public class RideRouteResult {
}
