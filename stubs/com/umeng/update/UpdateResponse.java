// Stand-in for the Umeng update SDK's update description (the SDK isn't served from Maven
// Central). The stand-in never offers an update, so it carries no data.
package com.umeng.update;

public class UpdateResponse {
}
