package com._1c.dmf.v8.cli.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Настройка нового подключения к БД
 */
public interface IV8ConnectionInitializer {

	/**
	 * Runs on every newly opened connection before the caller gets it.
	 */
	void init(Connection connection) throws SQLException;
}
