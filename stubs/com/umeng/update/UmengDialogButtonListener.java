// Stand-in for the Umeng update SDK's dialog button callback (the SDK isn't served from Maven
// Central).
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
