package com._1c.dmf.v8.cli.jdbc.postgresql;

import com._1c.dmf.v8.cli.jdbc.IV8ConnectionInitializer;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class PostgresqlConnectionInitializer implements IV8ConnectionInitializer {
	@Override
	public void init(Connection connection) throws SQLException {
		try (Statement s = connection.createStatement();) {
			// Only errors are sent to the client, so notices and warnings are suppressed.
			s.execute("SET client_min_messages=error");
			// Принудительно устанавливаем для подключения английский
			// как основной язык, ошибки будут на английском.
			s.execute("SET lc_messages to 'en_US.UTF-8';");
			// Отключаем merge join.
			s.execute("SET enable_mergejoin = off;");

			/* далее идет настройка того как PostgreSQL инициализирует строки
			 */
			s.execute("SET standard_conforming_strings = off;");
			// With standard_conforming_strings off, backslashes in ordinary literals act as
			// escapes; this stops the server warning about each one.
			s.execute("SET escape_string_warning = off;");

			// Forces UTF-8 for data exchanged over this connection.
			s.execute("set client_encoding = 'utf8'");
		}
	}
}
