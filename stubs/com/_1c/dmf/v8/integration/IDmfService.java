// Stand-in for the migration framework.
package com._1c.dmf.v8.integration;

import com._1c.dmf.common.DatabaseType;
import com._1c.dmf.common.locale.LocaleOptions;
import com._1c.dmf.sqlframework.ISqlDataSource;

import java.sql.SQLException;

public interface IDmfService {
	void prepareMigration(ISqlDataSource dataSource, DatabaseType databaseType, LocaleOptions localeOptions)
			throws SQLException;

	void executeMigration(ISqlDataSource dataSource) throws SQLException;

	void commitMigration(ISqlDataSource dataSource) throws SQLException;

	void revertMigration(ISqlDataSource dataSource) throws SQLException;

	void deleteDeprecatedObjects(ISqlDataSource dataSource) throws SQLException;
}
