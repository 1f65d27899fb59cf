// Stand-in for the migration framework.
package com._1c.dmf.internal.migrationbuilder;

public class PreparedMigrationBuilderFactory {
}
