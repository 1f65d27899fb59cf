package com._1c.dmf.v8.cli.jdbc.postgresql;

import com._1c.dmf.sqlframework.ISqlDataSource;
import com._1c.dmf.sqlframework.ISqlDataSourceFactory;
import com._1c.dmf.v8.cli.DatabaseParameters;
import com._1c.dmf.v8.cli.jdbc.IV8ConnectionInitializer;
import com._1c.dmf.v8.cli.jdbc.IV8SqlDataSourceFactory;

import java.sql.Connection;

public class PostgresqlDataSourceFactory implements IV8SqlDataSourceFactory {

	private final ISqlDataSourceFactory dataSourceFactory;
	private final IV8ConnectionInitializer connectionInitializer = new PostgresqlConnectionInitializer();

	public PostgresqlDataSourceFactory(ISqlDataSourceFactory dataSourceFactory) {
		this.dataSourceFactory = dataSourceFactory;
	}

	@Override
	public ISqlDataSource create(DatabaseParameters parameters) {
		ISqlDataSource dataSource = dataSourceFactory.create(
				"jdbc:postgresql://" + parameters.getServer() + "/" + parameters.getName(),
				parameters.getUser(), parameters.getPassword());
		// Runs init on every getConnection call, before the caller gets the connection.
		return () -> {
			Connection connection = dataSource.getConnection();
			connectionInitializer.init(connection);
			return connection;
		};
	}
}
