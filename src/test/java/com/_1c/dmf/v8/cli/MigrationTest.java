/*
 * Integration tests that drive Migration through system properties and standard input, against a
 * local PostgreSQL database and an SQL Server port that should refuse connections. setUp resets
 * the properties and replaces stdin with a new stream, so it must come before each Migration call;
 * the first test therefore calls it again inside its loop.
 */
package com._1c.dmf.v8.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com._1c.dmf.internal.sqlframework.SqlDataSourceFactory;
import com._1c.dmf.v8.cli.jdbc.postgresql.PostgresqlDataSourceFactory;
import com.microsoft.sqlserver.jdbc.SQLServerException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;

public class MigrationTest {

	private static final String PREFIX = "com._1c.dmf.v8.cli.";

	@Before
	public void setUp() {
		System.setProperty(PREFIX + "database.type", "PostgreSQL");
		System.setProperty(PREFIX + "database.server", "127.0.0.1");
		System.setProperty(PREFIX + "database.name", "postgres");
		System.setProperty(PREFIX + "locale.numericFormat.groupingSize", "3");
		System.setProperty(PREFIX + "locale.numericFormat.secondaryGroupingSize", "0");
		// Two input lines, "postgres" and an empty one, matching the user and password the
		// PostgreSQL connection test passes directly.
		System.setIn(new ByteArrayInputStream("postgres\n\n".getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void actionsRunAndAreLogged() throws Exception {
		System.setProperty(PREFIX + "logging.configURL",
				new File(getClass().getResource("/logging.properties").toURI()).getPath());
		Path log = Paths.get("target/migration.log");
		// Each pair maps a command-line action to the service method name expected in the log
		// line.
		String[][] steps = { { "prepare", "prepareMigration" }, { "execute", "executeMigration" },
				{ "commit", "commitMigration" }, { "revert", "revertMigration" },
				{ "delete_old", "deleteDeprecatedObjects" } };
		for (String[] step : steps) {
			setUp();
			// Deleting the log first means a match can only come from this step's run.
			Files.deleteIfExists(log);
			Migration.main(new String[] { step[0] });
			String written = new String(Files.readAllBytes(log), StandardCharsets.UTF_8);
			// The whole log text is the failure message, so a failed match shows what was written.
			assertTrue(written, written.contains(step[1] + " on database postgres"));
		}
	}

	@Test
	public void invalidInputEndsWithMessage() {
		assertFails("Invalid action: bogus", "bogus");
		assertFails("Action must be specified");
		// Lower-case "postgresql" is rejected, so the type name must match exactly, as in
		// "PostgreSQL".
		System.setProperty(PREFIX + "database.type", "postgresql");
		assertFails("Database type name is invalid: postgresql", "prepare");
		// Removing the property, rather than setting it empty, exercises the missing-type message.
		System.clearProperty(PREFIX + "database.type");
		assertFails("Database type must be specified in system property " + PREFIX + "database.type", "prepare");
	}

	private static void assertFails(String message, String... args) {
		// Passes only if run throws ApplicationException with exactly this message; any other
		// exception type fails the test.
		assertEquals(message, assertThrows(ApplicationException.class, () -> Migration.run(args)).getMessage());
	}

	@Test
	public void postgresqlConnectionsCarrySessionSettings() throws Exception {
		// Expected current_setting values on a fresh connection taken from the PostgreSQL factory.
		String[][] settings = { { "standard_conforming_strings", "off" }, { "enable_mergejoin", "off" },
				{ "lc_messages", "en_US.UTF-8" } };
		try (Connection connection = new PostgresqlDataSourceFactory(new SqlDataSourceFactory())
				.create(new DatabaseParameters("127.0.0.1", "postgres", "postgres", "")).getConnection();
				PreparedStatement statement = connection.prepareStatement("SELECT current_setting(?)")) {
			for (String[] setting : settings) {
				statement.setString(1, setting[0]);
				try (ResultSet result = statement.executeQuery()) {
					result.next();
					assertEquals(setting[0], setting[1], result.getString(1));
				}
			}
		}
	}

	@Test
	public void msSqlServerPathReachesDriver() {
		// Port 1 is expected to refuse connections, so the driver's connect error shows the SQL
		// Server factory and its URL were used.
		System.setProperty(PREFIX + "database.type", "MSSQLServer");
		System.setProperty(PREFIX + "database.server", "localhost:1");
		String message = assertThrows(SQLServerException.class,
				() -> Migration.run(new String[] { "execute" })).getMessage();
		assertTrue(message, message.contains("localhost, port 1"));
	}
}
