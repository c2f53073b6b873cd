// Stand-in for JsBridge's BridgeWebView: a WebView that gives the page window.WebViewJavascriptBridge
// (init, registerHandler, callHandler, send) and carries messages both ways through a JavaScript interface.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class BridgeWebView extends WebView {
    private static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},seq=0,defaultHandler=null,waiting=[];"
            + "function post(m){" + NATIVE_NAME + ".send(JSON.stringify(m));}"
            + "function out(m,cb){if(cb){var id='js_cb_'+(++seq);callbacks[id]=cb;m.callbackId=id;}post(m);}"
            + "function dispatch(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var reply=function(){};"
            + "if(m.callbackId){var id=m.callbackId,used=false;"
            + "reply=function(d){if(used){return;}used=true;post({responseId:id,responseData:d});};}"
            + "var h=(m.handlerName&&handlers[m.handlerName])||defaultHandler;"
            + "if(h){h(m.data,reply);}else if(waiting){waiting.push(json);}}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;var q=waiting;waiting=null;if(q){q.forEach(dispatch);}},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){out({handlerName:n,data:d},cb);},"
            + "send:function(d,cb){out({data:d},cb);},"
            + "_handleMessageFromNative:dispatch};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private List<String> waitingMessages = new ArrayList<>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                callbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Timber.e(e);
            return;
        }
        dispatch(message.toString());
    }

    void onPageStarted() {
        if (waitingMessages == null) {
            waitingMessages = new ArrayList<>();
        }
    }

    void onPageReady() {
        // The bridge script is injected inline here, while JsBridge loads its
        // WebViewJavascriptBridge.js asset when the page finishes.
        evaluateJavascript(BRIDGE_JS, null);
        List<String> waiting = waitingMessages;
        waitingMessages = null;
        if (waiting != null) {
            for (String message : waiting) {
                dispatch(message);
            }
        }
    }

    private void dispatch(String message) {
        if (waitingMessages != null) {
            waitingMessages.add(message);
        } else {
            evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message) + ");", null);
        }
    }

    private void handleFromPage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            if (message.has("responseId")) {
                CallBackFunction callBack = callbacks.remove(message.getString("responseId"));
                if (callBack != null) {
                    callBack.onCallBack(message.optString("responseData", null));
                }
                return;
            }
            final String callbackId = message.optString("callbackId", null);
            CallBackFunction reply = callbackId == null ? data -> { } : data -> {
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    Timber.e(e);
                    return;
                }
                dispatch(response.toString());
            };
            BridgeHandler handler = handlers.get(message.optString("handlerName", ""));
            if (handler != null) {
                handler.handler(message.optString("data", null), reply);
            } else {
                // A message for a handler name that is not registered is only logged in this stub.
                // JsBridge passes it to the view's default handler, which setDefaultHandler can
                // replace and which this stub does not have.
                Timber.w("no bridge handler for %s", json);
            }
        } catch (JSONException e) {
            Timber.e(e, "bad bridge message %s", json);
        }
    }

    private class NativeSide {
        @JavascriptInterface
        public void send(final String json) {
            post(() -> handleFromPage(json));
        }
    }
}
