// Stand-in for the customer-service chat SDK's YSFUserInfo: the signed-in user's id and profile
// data (a JSON array of fields) handed to Unicorn.setUserInfo.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {

    public String userId;
    public String data;
}
