// Stand-in for the location SDK's AMapLocationClient. The app only declares a field of this type
// (NewSplashActivity) and never asks for a location, so it has no members.
package com.amap.api.location;

public class AMapLocationClient {
}
