/* Stand-in for the XF channel SDK's (com.xfsdk) role report. */
package com.xfsdk.define.bean;

public class UserInfoBean {
    private ReportType type;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String createTime;

    public void setType(ReportType type) {
        this.type = type;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
