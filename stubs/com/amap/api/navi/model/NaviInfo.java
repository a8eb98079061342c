// Stand-in for the AMap navigation SDK's NaviInfo (the SDK isn't served from Maven Central). The app
// only names it in listener callbacks it leaves empty, so it carries no data.
package com.amap.api.navi.model;

public class NaviInfo {
}
