/*
 * Receives OPPO pass-through data messages. It keeps the base class handling by calling super
 * first, then logs the message through its toString.
 */
package com.dratevik.plugin.mypush_module.oppo.service;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class MyOppoPushMessageService extends CompatibleDataMessageCallbackService {

    //处理透传消息回调方法
    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context, message);
        Log.d("com.dratevik.plugin", String.format("Receive spt data message : %s", message.toString()));
    }
}
