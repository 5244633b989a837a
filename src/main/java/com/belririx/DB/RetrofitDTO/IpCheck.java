/*
 * Holds the single "ip" string parsed from the IpCheck response.
 */
package com.belririx.DB.RetrofitDTO;

import com.google.gson.annotations.SerializedName;

public class IpCheck {

    @SerializedName("ip")
    String ip;

    public String getIp() {
        return ip;
    }
}
