/*
 * Static helpers that show a toast with the given text, in short or long duration.
 */
package com.norvivel.mnvideoplayer;

import android.content.Context;
import android.widget.Toast;

public class Messages {
    public static void sendShortMessage(Context context,String message){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void sendLongMessage(Context context,String message){

        Toast.makeText(context, message, Toast.LENGTH_LONG).show();

    }
}
