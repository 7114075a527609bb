// Stand-in for the location SDK's AMapLocationClientOption. The app only declares a field of this
// type (NewSplashActivity) and sets no option, so it has no members.
package com.amap.api.location;

public class AMapLocationClientOption {
}
