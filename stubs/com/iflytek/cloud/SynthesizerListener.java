// Stand-in for the iFlytek speech SDK's synthesis progress listener (the SDK isn't served from
// Maven Central and its engine is native code). The app passes none, so it has no callbacks here.
package com.iflytek.cloud;

public interface SynthesizerListener {
}
