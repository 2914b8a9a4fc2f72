// Stands in for the host SDK (com.quicksdk), which loads this channel plug-in; not part of the project.
package com.quicksdk.entity;

public class GameRoleInfo {
	private String gameRoleName;
	private String serverName;
	private String serverID;

	public String getGameRoleName() {
		return gameRoleName;
	}

	public void setGameRoleName(String gameRoleName) {
		this.gameRoleName = gameRoleName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}
}
