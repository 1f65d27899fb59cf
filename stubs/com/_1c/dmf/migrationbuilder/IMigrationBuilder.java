// Stand-in for the migration framework.
package com._1c.dmf.migrationbuilder;

public interface IMigrationBuilder {
}
