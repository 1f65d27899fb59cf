/*
 * Builds SQL Server data sources: the server and database name form a jdbc:sqlserver URL, and with
 * no user or an empty one the URL switches to integrated Windows authentication, first loading the
 * native library at authDllPath when one is set; the generic factory then makes the data source
 * from the URL and credentials.
 */
package com._1c.dmf.v8.cli.jdbc.mssql;

import com._1c.dmf.sqlframework.ISqlDataSource;
import com._1c.dmf.sqlframework.ISqlDataSourceFactory;
import com._1c.dmf.v8.cli.DatabaseParameters;
import com._1c.dmf.v8.cli.jdbc.IV8SqlDataSourceFactory;
import com.google.common.base.Strings;

public class MsSqlDataSourceFactory implements IV8SqlDataSourceFactory {

	private final ISqlDataSourceFactory dataSourceFactory;
	private final String authDllPath;

	public MsSqlDataSourceFactory(ISqlDataSourceFactory dataSourceFactory, String authDllPath) {
		this.dataSourceFactory = dataSourceFactory;
		this.authDllPath = authDllPath;
	}

	@Override
	public ISqlDataSource create(DatabaseParameters parameters) {
		String url = "jdbc:sqlserver://" + parameters.getServer() + ";databaseName=" + parameters.getName();
		// Без пользователя подключаемся со встроенной проверкой подлинности Windows,
		// для которой нужна библиотека authDllPath.
		if (Strings.isNullOrEmpty(parameters.getUser())) {
			if (authDllPath != null) {
				System.load(authDllPath);
			}
			url += ";integratedSecurity=true";
		}
		return dataSourceFactory.create(url, parameters.getUser(), parameters.getPassword());
	}
}
