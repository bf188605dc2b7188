/*
 * Checks credentials submitted from a login page against those stored in preferences and, when the
 * pair is not stored, offers to save it through a popup.
 */
package com.lanvozo.sfsidebarapplication.webinterface;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebInterfaceLogin {

    Context context;
    SharedPreferences preferences;
    SFMessagePopup messagePopup;

    public WebInterfaceLogin(Context context, SFMessagePopup messagePopup, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
        this.messagePopup = messagePopup;
    }

    @JavascriptInterface
    public void sendLogin(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);

            String user = jsonObject.getString("user");
            String pass = jsonObject.getString("pass");

            Map<String, ?> allEntries = preferences.getAll();

            Boolean matchFound = false;

            // Stored users live under keys made of "sfuser_" plus the user name, with the password
            // as the value; the loop scans every preference key for that prefix.
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {

                if(entry.getKey().startsWith("sfuser_") ) {

                    String savedUserName = entry.getKey().replace("sfuser_", "");
                    String savedPassword = preferences.getString("sfuser_" + entry.getKey().replace("sfuser_", ""), "");

                    if (savedUserName.equals(user) && savedPassword.equals(pass)) {
                        matchFound = true;
                    }
                }
            }

            // An empty user or password never triggers the offer, and a missing field or malformed
            // JSON is ignored by the empty catch.
            if(!user.isEmpty() && !pass.isEmpty() && !matchFound){
                messagePopup.showSavePassword(user, pass, preferences);
            }

        } catch (JSONException e) {

        }
    }
}
