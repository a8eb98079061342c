// Stand-in for the Umeng update SDK's update description (the SDK isn't served from Maven
// Central): the newer release UmengUpdateAgent offers, as the SDK's public fields carry it.
package com.umeng.update;

public class UpdateResponse {
    public String version;
    public String updateLog;
}
