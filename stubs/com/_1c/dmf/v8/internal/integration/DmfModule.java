// Stand-in for the migration framework.
package com._1c.dmf.v8.internal.integration;

import com._1c.dmf.comparator.IComparator;
import com._1c.dmf.migrationbuilder.IMigrationBuilder;
import com._1c.dmf.migrator.IMigrator;
import com._1c.dmf.sqlframework.ISqlDataSource;
import com._1c.dmf.v8.cli.modelparsing.ConfigurationModelParser;
import com._1c.dmf.v8.integration.IDmfService;
import com.google.inject.AbstractModule;

import java.lang.reflect.Proxy;
import java.sql.Connection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DmfModule extends AbstractModule {
	private static final Logger LOGGER = LoggerFactory.getLogger(DmfModule.class);

	public DmfModule(IComparator comparator, IMigrationBuilder migrationBuilder, IMigrator migrator,
			ConfigurationModelParser modelParser) {
	}

	@Override
	protected void configure() {
		// Every step opens a connection, logs its name and the database, and closes it.
		bind(IDmfService.class).toInstance((IDmfService) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IDmfService.class }, (proxy, method, args) -> {
					try (Connection connection = ((ISqlDataSource) args[0]).getConnection()) {
						LOGGER.info("{} on database {}", method.getName(), connection.getCatalog());
					}
					return null;
				}));
	}
}
