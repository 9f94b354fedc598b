// Stand-in for the super SDK's role data model (outside code that can't be had here).
package com.kaopu.supersdk.model;

public class UpLoadData {
	private String serverID;
	private String serverName;
	private String gameRoleBalance;
	private String vipLevel;
	private String partyName;
	private String roleId;
	private String roleName;
	private String roleCTime;
	private int roleLevel;
	private String roleLevelMTime;
	private String guildId;
	private String guildName;
	private String guildLevel;
	private String guildLeader;
	private long power;

	public void setServerID(String serverID) { this.serverID = serverID; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public String getServerName() { return serverName; }
	public void setGameRoleBalance(String gameRoleBalance) { this.gameRoleBalance = gameRoleBalance; }
	public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
	public void setPartyName(String partyName) { this.partyName = partyName; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public String getRoleId() { return roleId; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public String getRoleName() { return roleName; }
	public void setRoleCTime(String roleCTime) { this.roleCTime = roleCTime; }
	public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
	public int getRoleLevel() { return roleLevel; }
	public void setRoleLevelMTime(String roleLevelMTime) { this.roleLevelMTime = roleLevelMTime; }
	public void setGuildId(String guildId) { this.guildId = guildId; }
	public void setGuildName(String guildName) { this.guildName = guildName; }
	public void setGuildLevel(String guildLevel) { this.guildLevel = guildLevel; }
	public void setGuildLeader(String guildLeader) { this.guildLeader = guildLeader; }
	public void setPower(long power) { this.power = power; }
}
