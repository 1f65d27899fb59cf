// Stand-in for the migration framework.
package com._1c.dmf.migrator;

public interface IMigrator {
}
