/*
 * Reads the address one level deeper than IpCheck does: getResult() returns the "info" object, and
 * its getResultDta() returns the "ip" string.
 */
package com.belririx.DB.RetrofitDTO.getIpAddr;

import com.google.gson.annotations.SerializedName;

public class getIpAddr {

    @SerializedName("info")
    IpAddr info;

    public IpAddr getResult() {
        return info;
    }

    public class IpAddr {
        @SerializedName("ip")
        String ip;

        public String getResultDta() {
            return ip;
        }
    }
}
