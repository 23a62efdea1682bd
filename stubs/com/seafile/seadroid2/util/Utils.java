// Stand-in for Seafile's Utils (outside code that no registry serves), written from this app's
// callers: the network check and the JSON object parser.
package com.seafile.seadroid2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixvobex.datelinethailand.InviteMoreApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    public static boolean isNetworkOn() {
        ConnectivityManager manager = (ConnectivityManager) InviteMoreApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The object that the text holds, or null when it is no JSON object. */
    public static JSONObject parseJsonObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
