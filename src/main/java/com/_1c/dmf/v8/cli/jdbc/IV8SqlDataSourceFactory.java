package com._1c.dmf.v8.cli.jdbc;

import com._1c.dmf.sqlframework.ISqlDataSource;
import com._1c.dmf.v8.cli.DatabaseParameters;

/**
 * Фабрика источников данных для типа БД
 */
public interface IV8SqlDataSourceFactory {

	/**
	 * Each implementation builds the JDBC URL its driver expects from these parameters.
	 */
	ISqlDataSource create(DatabaseParameters parameters);
}
