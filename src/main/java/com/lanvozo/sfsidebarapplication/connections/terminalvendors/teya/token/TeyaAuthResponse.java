package com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.token;

import org.json.JSONObject;

/**
 * Device-code login answer: the user logs in on another device with user_code (or the qr_code
 * image, a PNG data URL), while the app asks every interval seconds until expires_in runs out.
 */
public class TeyaAuthResponse {
    public String device_code;
    public String user_code;
    public String verification_uri;
    public String qr_code;
    public int expires_in;
    public int interval;

    static TeyaAuthResponse fromJson(JSONObject json) {
        TeyaAuthResponse response = new TeyaAuthResponse();
        response.device_code = json.optString("device_code");
        response.user_code = json.optString("user_code");
        response.verification_uri = json.optString("verification_uri");
        response.qr_code = json.optString("qr_code");
        response.expires_in = json.optInt("expires_in");
        response.interval = json.optInt("interval", 5);
        return response;
    }
}
