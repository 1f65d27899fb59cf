/*
 * Runs one database migration step from the command line against an MS SQL Server or PostgreSQL
 * database. main loads the logging configuration and then calls run. run takes the action from the
 * first argument and the database type, server, name and locale settings from system properties.
 * It reads the user and password as the first two lines of standard input. It then builds a data
 * source through a factory chosen by database type, wires the service from separate Guice
 * injectors, and hands the action to the matching service method.
 */
package com._1c.dmf.v8.cli;

import com._1c.dmf.common.DatabaseType;
import com._1c.dmf.common.locale.BoolFormat;
import com._1c.dmf.common.locale.LocaleOptions;
import com._1c.dmf.common.locale.NumericFormat;
import com._1c.dmf.comparator.IComparator;
import com._1c.dmf.comparator.IConverterStorage;
import com._1c.dmf.internal.comparator.ComparatorModule;
import com._1c.dmf.internal.migrationbuilder.MigrationBuilder;
import com._1c.dmf.internal.migrationbuilder.PreparedMigrationBuilderFactory;
import com._1c.dmf.internal.migrator.MigratorModule;
import com._1c.dmf.internal.sourceframework.SourceProcessorFactory;
import com._1c.dmf.internal.sqlframework.SqlDataSourceFactory;
import com._1c.dmf.migrationbuilder.IMigrationBuilder;
import com._1c.dmf.migrator.IMigrator;
import com._1c.dmf.sourceframework.ISourceProcessorFactory;
import com._1c.dmf.sqlframework.ISqlDataSource;
import com._1c.dmf.sqlframework.ISqlDataSourceFactory;
import com._1c.dmf.v8.cli.IMessagesList.Messages;
import com._1c.dmf.v8.cli.jdbc.IV8SqlDataSourceFactory;
import com._1c.dmf.v8.cli.jdbc.mssql.MsSqlDataSourceFactory;
import com._1c.dmf.v8.cli.jdbc.postgresql.PostgresqlDataSourceFactory;
import com._1c.dmf.v8.cli.modelparsing.ConfigurationModelParser;
import com._1c.dmf.v8.converters.ConverterStorage;
import com._1c.dmf.v8.integration.IDmfService;
import com._1c.dmf.v8.internal.integration.DmfModule;
import com._1c.dmf.v8.logging.TechLog;
import com.google.common.base.Strings;
import com.google.inject.Guice;
import com.google.inject.Module;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CLI приложения для миграции БД при обновлении конфигурации
 */
public final class Migration {

	private static final String DMF_COMPONENT_NAME = "dmf";
	private static final Logger LOGGER = LoggerFactory.getLogger(Migration.class);

	public static void main(String[] args) throws Exception {
		// Logging is configured before run so that any failure inside run, including argument
		// errors, reaches the logger below.
		TechLog.readConfiguration(getLoggingConfigUrl(), DMF_COMPONENT_NAME);
		try {
			run(args);
		} catch (Throwable e) {
			// The error is logged and then rethrown, so the caller still sees the original
			// exception after the log entry is written.
			LOGGER.error(Messages.fatal_error(), e);
			throw e;
		}
	}

	public static void run(String[] args) throws Exception {
		// The first argument selects the action; it is checked before any property is read.
		if (args.length == 0) {
			throw new ApplicationException(Messages.action_must_be_specified());
		}
		String action = args[0];

		// The database type is resolved before standard input is read, so a missing or wrong type
		// fails without consuming the credentials.
		DatabaseType databaseType = getDatabaseType();
		DatabaseParameters databaseParameters = getDatabaseParameters();

		IV8SqlDataSourceFactory dataSourceFactory = createDataSourceFactory(databaseType);
		ISqlDataSource sqlDataSource = dataSourceFactory.create(databaseParameters);

		// Locale options are read for every action, although only prepare uses them, so the
		// numeric grouping properties must be set even for execute or revert.
		LocaleOptions localeOptions = getLocaleOptions();

		IDmfService dmfService = createDmfService(databaseType);

		// The action is matched case-sensitively and only after the data source and service exist,
		// so an invalid action such as "Prepare" still reads credentials and builds everything
		// before failing.
		switch (action) {
		case "prepare":
			dmfService.prepareMigration(sqlDataSource, databaseType, localeOptions);
			break;
		case "execute":
			dmfService.executeMigration(sqlDataSource);
			break;
		case "commit":
			dmfService.commitMigration(sqlDataSource);
			break;
		case "revert":
			dmfService.revertMigration(sqlDataSource);
			break;
		case "delete_old":
			dmfService.deleteDeprecatedObjects(sqlDataSource);
			break;
		default:
			throw new ApplicationException(Messages.invalid_action(action));
		}
	}

	/**
	 * Поиск настроечного файла для логгинга
	 * @return настроечный файл для логгинга
	 */
	private static File getLoggingConfigUrl() {
		// When the property is absent the path becomes empty instead of null, because new
		// File(null) would throw NullPointerException.
		return new File(Strings.nullToEmpty(System.getProperty("com._1c.dmf.v8.cli.logging.configURL")));
	}

	/**
	 * Получение типа БД из параметров
	 * @return тип БД
	 */
	private static DatabaseType getDatabaseType() {
		String databaseTypeName = System.getProperty("com._1c.dmf.v8.cli.database.type");
		if (databaseTypeName == null) {
			throw new ApplicationException(Messages.database_type_must_be_specified("com._1c.dmf.v8.cli.database.type"));
		}
		// Names must match exactly, so "postgresql" or "MSSQL" fall to the default branch and
		// raise ApplicationException.
		switch (databaseTypeName) {
		case "MSSQLServer":
			return DatabaseType.MS_SQL_SERVER;
		case "PostgreSQL":
			return DatabaseType.POSTGRESQL;
		default:
			throw new ApplicationException(Messages.database_type_name_is_invalid(databaseTypeName));
		}
	}

	/**
	 * Чтение параметров доступа к БД
	 * @return параметры доступа к БД
	 * @throws IOException ошибка при чтении параметров
	 */
	private static DatabaseParameters getDatabaseParameters() throws IOException {
		// Closing the reader also closes System.in, so credentials can be read only once per
		// process, and readLine returns null when fewer than two lines are supplied.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));) {
			String user = reader.readLine();
			String password = reader.readLine();
			return new DatabaseParameters(System.getProperty("com._1c.dmf.v8.cli.database.server"),
					System.getProperty("com._1c.dmf.v8.cli.database.name"), user, password);
		}
	}

	/**
	 * Чтение из параметров языковой среды
	 * @return опции языковой среды
	 */
	private static LocaleOptions getLocaleOptions() {
		BoolFormat boolFormat = new BoolFormat(System.getProperty("com._1c.dmf.v8.cli.locale.boolFormat.falseName"),
				System.getProperty("com._1c.dmf.v8.cli.locale.boolFormat.trueName"));
		// Integer.parseInt throws NumberFormatException when a grouping-size property is absent,
		// while every other value is passed through and may be null.
		NumericFormat numericFormat = new NumericFormat(
				System.getProperty("com._1c.dmf.v8.cli.locale.numericFormat.decimalSeparator"),
				System.getProperty("com._1c.dmf.v8.cli.locale.numericFormat.groupingSeparator"),
				Integer.parseInt(System.getProperty("com._1c.dmf.v8.cli.locale.numericFormat.groupingSize")),
				Integer.parseInt(System.getProperty("com._1c.dmf.v8.cli.locale.numericFormat.secondaryGroupingSize")),
				System.getProperty("com._1c.dmf.v8.cli.locale.numericFormat.positivePrefix"),
				System.getProperty("com._1c.dmf.v8.cli.locale.numericFormat.positiveSuffix"),
				System.getProperty("com._1c.dmf.v8.cli.locale.numericFormat.negativePrefix"),
				System.getProperty("com._1c.dmf.v8.cli.locale.numericFormat.negativeSuffix"));

		return new LocaleOptions(boolFormat, numericFormat,
				System.getProperty("com._1c.dmf.v8.cli.locale.dateFormat"));
	}

	/**
	 * The converter storage is created first because the comparator module needs it. The
	 * comparator and migrator come from their own injectors and are then passed as ready objects
	 * into the module that builds the service.
	 */
	private static IDmfService createDmfService(DatabaseType databaseType) {
		IConverterStorage converterStorage = new ConverterStorage(new RandomIdGenerator());
		IComparator comparator = getInstance(IComparator.class, new ComparatorModule(converterStorage));
		IMigrationBuilder migrationBuilder = new MigrationBuilder(new PreparedMigrationBuilderFactory());
		ISourceProcessorFactory sourceProcessorFactory = new SourceProcessorFactory();
		IMigrator migrator = getInstance(IMigrator.class, new MigratorModule(databaseType, sourceProcessorFactory));
		return getInstance(IDmfService.class, new DmfModule(comparator, migrationBuilder, migrator, new ConfigurationModelParser()));
	}

	private static <T> T getInstance(Class<T> clazz, Module module) {
		// Every call creates a fresh injector, so no bindings or singletons are shared between the
		// objects it returns.
		return Guice.createInjector(module).getInstance(clazz);
	}

	private static IV8SqlDataSourceFactory createDataSourceFactory(DatabaseType dbType) {
		ISqlDataSourceFactory dataSourceFactory = new SqlDataSourceFactory();
		// getDatabaseType yields only these two constants, so the default branch is reached only
		// if run is given some other DatabaseType value.
		switch (dbType) {
		case MS_SQL_SERVER:
			return new MsSqlDataSourceFactory(dataSourceFactory,
					System.getProperty("com._1c.dmf.v8.cli.database.mssql.authDllPath"));
		case POSTGRESQL:
			return new PostgresqlDataSourceFactory(dataSourceFactory);
		default:
			throw new ApplicationException(Messages.database_type_is_unsupported(dbType));
		}
	}
}
