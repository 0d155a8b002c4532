/*
 * Handles Xiaomi push SDK callbacks for the app. Most callbacks only pass the event to the
 * superclass and log it at verbose level. A notification click stores the message content under
 * "click_push_content" in the "mypush" preferences and launches the uni-app entry activity with
 * the same content as an extra. onCommandResult turns each command result into a localized debug
 * line and records the command's arguments in instance fields. It saves the regId under "token"
 * after a successful register.
 */
package com.dratevik.plugin.mypush_module.mi.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.dratevik.plugin.mypush_module.mi.R;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Arrays;
import java.util.List;

public class MyMiMessageReceiver extends PushMessageReceiver {

    /**
     * The last successful command arguments are kept only on this receiver instance; of these,
     * only the regId is also written to preferences.
     */
    private String mRegId;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;
    private String mTopic;

    /**
     * 透传消息回调
     * @param context 上下文信息
     * @param message 消息标题、内容、RegID信息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        Log.v("com.dratevik.plugin", "onReceivePassThroughMessage is called. " + message.toString());
    }

    /**
     * 点击通知栏回调
     * @param context 上下文信息
     * @param message 消息标题、内容、RegID信息
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        Log.v("com.dratevik.plugin", "onNotificationMessageClicked is called. " + message.toString());
        // 保存点击的消息内容
        SharedPreferences sp = context.getSharedPreferences("mypush",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The content is kept in preferences as well as in the launch intent, so it can still be
        // read after the activity has handled the intent.
        editor.putString("click_push_content", message.getContent());
        editor.apply();
        // 打开应用入口页面，并带上消息内容
        Intent intent = new Intent();
        // The entry activity is addressed by class name within this app's package, so no
        // compile-time reference to it is needed.
        intent.setClassName(context.getPackageName(), "io.dcloud.PandoraEntry");
        intent.putExtra("click_push_content", message.getContent());
        // Required because startActivity is called from a receiver context rather than an
        // activity; without it Android refuses the launch.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 通知消息到达回调
     * @param context 上下文信息
     * @param message 消息标题、内容、RegID信息
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        Log.v("com.dratevik.plugin", "onNotificationMessageArrived is called. " + message.toString());
    }

    /**
     * 接收服务器推送的消息
     * @param context 上下文信息
     * @param message 消息标题、内容、RegID信息
     */
    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        // Only the superclass runs here; nothing is logged or stored.
        super.onReceiveMessage(context, message);
    }

    /**
     * 注册结果的回调
     * @param context 上下文信息
     * @param message 本次消息的具体内容（包含code, reason信息）
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        Log.v("com.dratevik.plugin", "onReceiveRegisterResult is called. " + message.toString());
    }

    /**
     * 执行注册、设置别名、账号、话题、接收时间等命令后的回调
     * @param context 上下文信息
     * @param message 本次消息的具体内容（包含code, reason信息）
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        Log.v("com.dratevik.plugin", "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing arguments become null: an empty or null list leaves both values null, and a
        // one-element list sets cmdArg1 and leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        // Comparing from the literal side means a null command falls through to the final else
        // without throwing.
        if ("register".equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                // For a successful register, the first argument is the registration id.
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);
                // 保存 token 信息
                SharedPreferences sp = context.getSharedPreferences("mypush",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // apply writes in the background, so a read made immediately elsewhere may not yet
                // see the new token.
                editor.putString("token", mRegId);
                editor.apply();
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mAlias = cmdArg1;
                log = context.getString(R.string.set_alias_success, mAlias);
            } else {
                // Failure lines format the SDK's reason text rather than the command arguments.
                log = context.getString(R.string.set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                // After an unset, mAlias holds the alias that was just removed.
                mAlias = cmdArg1;
                log = context.getString(R.string.unset_alias_success, mAlias);
            } else {
                log = context.getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mAccount = cmdArg1;
                log = context.getString(R.string.set_account_success, mAccount);
            } else {
                log = context.getString(R.string.set_account_fail, message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mAccount = cmdArg1;
                log = context.getString(R.string.unset_account_success, mAccount);
            } else {
                log = context.getString(R.string.unset_account_fail, message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mTopic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mTopic = cmdArg1;
                log = context.getString(R.string.unsubscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                // Accept-time carries two arguments, the start and the end, and both go into the
                // success message.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = context.getString(R.string.set_accept_time_success, mStartTime, mEndTime);
            } else {
                log = context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
            // Commands not matched above log only the reason text supplied by the SDK.
            log = message.getReason();
        }
        Log.d("com.dratevik.plugin", log);
    }

    /**
     * 需要权限时回调该方法
     * @param context 上下文信息
     * @param permissions 需要的权限
     */
    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        // Arrays.toString renders the requested permissions as a bracketed list, or "null" for a
        // null array.
        super.onRequirePermissions(context, permissions);
        Log.v("com.dratevik.plugin", "onRequirePermissions is called. " + Arrays.toString(permissions));
    }
    
}
