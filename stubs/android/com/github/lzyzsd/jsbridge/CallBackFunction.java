// Stand-in for JsBridge's CallBackFunction: receives a reply, or sends one back to the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
