/*
 * Each broadcast first has its action and extras logged through printBundle, then one branch runs
 * per known action. Only the notification-opened branch changes app state, through AppDataManager
 * and MainActivity. Registration and custom-message actions are logged and otherwise ignored.
 */
package com.lanbera.neuro.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives JPush broadcasts and dispatches on the literal action string. Received notifications
 * only have their title, alert and extras logged; an opened one leads to its page.
 */
public class MyJpushReceiver extends BroadcastReceiver {
    private static final String TAG = "MyJpushReceiver";
    /**
     * Fetched lazily on the first broadcast and reused by this receiver instance afterwards.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Actions are compared as literal strings. Calling equals on the constant means a null
        // action falls through to the unhandled log.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(TAG, "JPush 用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);


        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
        // Bundle.getString gives null for a missing key, which is then logged as "null".
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Log.d(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Log.d(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.d(TAG, "extras : " + extras);

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Three keys get special handling: the notification id is read as an int and the
        // connection change as a boolean. The extra JSON is parsed and logged separately instead
        // of being appended. All other keys use their generic string form.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent extra skips to the next key, so it is neither parsed nor
                // appended.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                // A parse failure is logged and the loop continues. Either way, the extra never
                // appears in the returned text.
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Log.d(TAG, "Extra data==" + json.toString());
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }


    /**
     * The push's extra is kept for MainActivity, which is brought to the front and routes it when
     * it resumes.
     */
    private void openNotification(Context context, Bundle bundle) {
        // The extra is stored even when it is null, replacing any earlier pending value.
        AppDataManager.getInstance().pushJson = bundle.getString("cn.jpush.android.EXTRA");
        // NEW_TASK is needed to start an activity from a receiver's Context. CLEAR_TOP with
        // SINGLE_TOP reuses an existing MainActivity and clears the activities above it, instead
        // of creating another instance.
        context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
