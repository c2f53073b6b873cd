// Stand-in for GSY's OrientationUtils: the stand-in players do not rotate with the device, so there is no listener to free.
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
    public void releaseListener() {
    }
}
