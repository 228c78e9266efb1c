/* Stand-in for the XF channel SDK's (com.xfsdk) payment order. */
package com.xfsdk.define.bean;

public class PaymentBean {
    private String appname;
    private String extn;
    private String goodsName;
    private String serverName;
    private String serverId;
    private String roleName;
    private String roleId;
    private String roleLevel;
    private String unitPrice;
    private String orderId;
    private int count;

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setExtn(String extn) {
        this.extn = extn;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
