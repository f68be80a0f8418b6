// Stand-in for the channel SDK (see README).
package com.gzpublic.app.sdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

public class PoolRoleInfo {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setCallType(String callType) { values.put("callType", callType); }
    public void setRoleID(String roleID) { values.put("roleID", roleID); }
    public void setRoleLevel(String roleLevel) { values.put("roleLevel", roleLevel); }
    public void setRoleName(String roleName) { values.put("roleName", roleName); }
    public void setServerID(String serverID) { values.put("serverID", serverID); }
    public void setServerName(String serverName) { values.put("serverName", serverName); }
    public void setRoleCTime(String roleCTime) { values.put("roleCTime", roleCTime); }
    public void setRoleChangeTime(String roleChangeTime) { values.put("roleChangeTime", roleChangeTime); }
    public void setCustom(String custom) { values.put("custom", custom); }
    public void setRoleSex(String roleSex) { values.put("roleSex", roleSex); }
    public void setPartyName(String partyName) { values.put("partyName", partyName); }
    public void setRoleType(String roleType) { values.put("roleType", roleType); }
    public void setVipLevel(String vipLevel) { values.put("vipLevel", vipLevel); }
    public void setDiamond(String diamond) { values.put("diamond", diamond); }
    public void setMoneyType(String moneyType) { values.put("moneyType", moneyType); }

    public String getCustom() { return values.get("custom"); }

    @Override
    public String toString() {
        return values.toString();
    }
}
