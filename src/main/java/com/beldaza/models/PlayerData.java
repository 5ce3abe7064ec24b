/*
 * A role snapshot whose fields are fixed in the constructor, plus a mutable map of extras reached
 * through getEx, which returns the live map. The role id is held twice, as a long and as a string.
 * Nothing here checks that the two match, and the tests pass 0 alongside a non-empty string.
 */
package com.beldaza.models;

import java.util.HashMap;
import java.util.Map;

/**
 * The player's role, as the game reports it; ex holds the game's extra values by name.
 */
public class PlayerData {
    private final String serverNo, serverName, roleIdStr, roleName;
    private final long roleId;
    private final int level;
    private final Map<String, Object> ex = new HashMap<>();

    public PlayerData(String serverNo, String serverName, long roleId, String roleIdStr, String roleName, int level) {
        this.serverNo = serverNo;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleIdStr = roleIdStr;
        this.roleName = roleName;
        this.level = level;
    }

    public String getServerNo() { return serverNo; }
    public String getServerName() { return serverName; }
    public long getRoleId() { return roleId; }
    public String getRoleIdStr() { return roleIdStr; }
    public String getRoleName() { return roleName; }
    public int getLevel() { return level; }
    public Map<String, Object> getEx() { return ex; }
}
