/*
 * Immutable holder of server, database name, user and password, which the data source factories
 * turn into a JDBC URL and credentials; values are kept unchecked, so null stays null.
 */
package com._1c.dmf.v8.cli;

/**
 * Параметры доступа к БД
 */
public final class DatabaseParameters {

	private final String server;
	private final String name;
	private final String user;
	private final String password;

	public DatabaseParameters(String server, String name, String user, String password) {
		this.server = server;
		this.name = name;
		this.user = user;
		this.password = password;
	}

	public String getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}
}
