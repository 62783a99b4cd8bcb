/*
 * Decodes the PDUs of each incoming SMS delivery and picks the first message whose sender matches
 * the operator name. That message's whole body is treated as a password and relayed in-process
 * through a local broadcast, and nothing is relayed if no sender matches.
 */
package ua.eldeno.client.service.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.telephony.SmsMessage;
import android.util.Log;

public class SmsGetReceiverTaxi extends BroadcastReceiver {
    /**
     * Compared against the lowercased sender address, so it must itself stay lowercase to ever
     * match.
     */
    private static final String CONSTANT_OPERATOR = "eldeno";

    @Override
    public void onReceive(Context context, Intent intent) {
        String sms_password = null;
        final Bundle bundle = intent.getExtras();
        if (bundle != null) {
            final Object[] pdusObj = (Object[]) bundle.get("pdus");
            SmsMessage[] allMessages = new SmsMessage[pdusObj.length];
            // Messages are checked in PDU order, and the break means only the first matching one
            // is used.
            for (int i = 0; i < allMessages.length; i++) {
                allMessages[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i]);

                // Only messages from the operator's sender name carry the password
                if (allMessages[i].getOriginatingAddress().toLowerCase().equals(CONSTANT_OPERATOR)) {
                    Log.d("OptimalTaxi", "sms address=" + allMessages[i].getOriginatingAddress());
                    // The full body is kept as is, with no parsing.
                    sms_password = allMessages[i].getMessageBody();
                    Log.d("OptimalTaxi", "sms password received");

                    sendPasswordToActivity(sms_password, context);
                    break;
                }
            }
            // Still null here means no decoded message came from the operator.
            if (sms_password == null) {
                Log.d("OptimalTaxi", "SMS code not found");
            }
        }
    }

    /**
     * Listeners registered with LocalBroadcastManager must use the action "SMSPassword" and read
     * the extra "receiver_sms_password".
     */
    private static void sendPasswordToActivity(String sms_password, Context context) {
        Intent msgIntent = new Intent("SMSPassword");
        msgIntent.putExtra("receiver_sms_password", sms_password);
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
    }
}
