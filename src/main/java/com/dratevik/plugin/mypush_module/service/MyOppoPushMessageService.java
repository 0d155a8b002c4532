/*
 * Handles data messages from the push SDK's compatible callback service: the superclass processes
 * each message first, then its text is logged under the plugin tag.
 */
package com.dratevik.plugin.mypush_module.service;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class MyOppoPushMessageService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
        Log.d("com.dratevik.plugin", String.format("Receive spt data message : %s",dataMessage.toString()));
    }
}
