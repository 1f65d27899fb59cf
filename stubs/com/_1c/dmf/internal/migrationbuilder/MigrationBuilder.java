// Stand-in for the migration framework.
package com._1c.dmf.internal.migrationbuilder;

import com._1c.dmf.migrationbuilder.IMigrationBuilder;

public class MigrationBuilder implements IMigrationBuilder {
	public MigrationBuilder(PreparedMigrationBuilderFactory factory) {
	}
}
