// Stand-in for the migration framework.
package com._1c.dmf.internal.sqlframework;

import com._1c.dmf.sqlframework.ISqlDataSource;
import com._1c.dmf.sqlframework.ISqlDataSourceFactory;

import java.sql.DriverManager;

public class SqlDataSourceFactory implements ISqlDataSourceFactory {
	@Override
	public ISqlDataSource create(String url, String user, String password) {
		return () -> DriverManager.getConnection(url, user, password);
	}
}
