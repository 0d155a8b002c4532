/*
 * Handles the push SDK's receiver events. A notification tap saves the message content in the
 * shared preferences file and launches the app's entry activity with the same content as an extra.
 * Command results are matched against each command type, and every branch builds a localised log
 * line. A successful register stores the registration id under "token", the same key the other
 * channels use. Other events are only logged after the base class handles them.
 */
package com.dratevik.plugin.mypush_module.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.dratevik.plugin.mypush_module.CommonConfig;
import com.dratevik.plugin.mypush_module.R;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Arrays;
import java.util.List;

public class MyMiMessageReceiver extends PushMessageReceiver {

    /**
     * These fields hold arguments from the latest successful commands; only onCommandResult reads
     * them, to format its log lines.
     */
    private String mRegId;
    private String mAccount;

    private String mAlias;

    private String mTopic;

    private String mStartTime;

    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        Log.v(CommonConfig.TAG, "onReceivePassThroughMessage is called. " + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        Log.v(CommonConfig.TAG, "onNotificationMessageClicked is called. " + message.toString());

        // The tapped content is kept in preferences as well as in the intent extra, so the app can
        // read it from either place.
        SharedPreferences.Editor editor = context.getSharedPreferences(CommonConfig.SPNAME, Context.MODE_PRIVATE).edit();
        editor.putString(CommonConfig.ClickNotifyContentKey, message.getContent());
        editor.apply();

        Intent intent = new Intent();
        // Targets the entry activity by its class name inside this package.
        intent.setClassName(context.getPackageName(), "io.dcloud.PandoraEntry");
        intent.putExtra(CommonConfig.ClickNotifyContentKey, message.getContent());
        // NEW_TASK is required because the activity is started from a receiver context, not from
        // an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        Log.v(CommonConfig.TAG, "onNotificationMessageArrived is called. " + message.toString());
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        super.onReceiveMessage(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        Log.v(CommonConfig.TAG, "onReceiveRegisterResult is called. " + message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        Log.v(CommonConfig.TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments may be null or short, and missing positions become null instead of throwing;
        // ["abc"] gives cmdArg1 "abc" and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                // On register success, the first argument is the registration id.
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);

                // Same file and "token" key as the other channels, so whichever channel stores
                // last wins.
                SharedPreferences.Editor editor = context.getSharedPreferences(CommonConfig.SPNAME, Context.MODE_PRIVATE).edit();
                editor.putString("token", mRegId);
                editor.apply();

            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if (MiPushClient.COMMAND_SET_ALIAS.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mAlias = cmdArg1;
                log = context.getString(R.string.set_alias_success, mAlias);
            } else {
                // Failure branches format the SDK's reason into the message instead of the
                // arguments.
                log = context.getString(R.string.set_alias_fail, message.getReason());
            }
        } else if (MiPushClient.COMMAND_UNSET_ALIAS.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                // On unset, the removed alias is stored as well, so mAlias holds the last alias
                // touched, not a current one.
                mAlias = cmdArg1;
                log = context.getString(R.string.unset_alias_success, mAlias);
            } else {
                log = context.getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if (MiPushClient.COMMAND_SET_ACCOUNT.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mAccount = cmdArg1;
                log = context.getString(R.string.set_account_success, mAccount);
            } else {
                log = context.getString(R.string.set_account_fail, message.getReason());
            }
        } else if (MiPushClient.COMMAND_UNSET_ACCOUNT.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                // Like the alias branch, a removed account also overwrites mAccount.
                mAccount = cmdArg1;
                log = context.getString(R.string.unset_account_success, mAccount);
            } else {
                log = context.getString(R.string.unset_account_fail, message.getReason());
            }
        } else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mTopic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, message.getReason());
            }
        } else if (MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mTopic = cmdArg1;
                log = context.getString(R.string.unsubscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, message.getReason());
            }
        } else if (MiPushClient.COMMAND_SET_ACCEPT_TIME.equals(command)) {
            // Accept-time results carry two arguments, start and end, and both are formatted into
            // the log.
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = context.getString(R.string.set_accept_time_success, mStartTime, mEndTime);
            } else {
                log = context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
            // Unrecognised commands fall back to the SDK's reason text.
            log = message.getReason();
        }
        Log.d(CommonConfig.TAG, log);
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        Log.v(CommonConfig.TAG, "onRequirePermissions is called. " + Arrays.toString(permissions));
    }
}
