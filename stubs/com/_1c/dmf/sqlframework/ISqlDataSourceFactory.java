// Stand-in for the migration framework.
package com._1c.dmf.sqlframework;

public interface ISqlDataSourceFactory {
	ISqlDataSource create(String url, String user, String password);
}
