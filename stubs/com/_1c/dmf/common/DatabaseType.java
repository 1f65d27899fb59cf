// Stand-in for the migration framework.
package com._1c.dmf.common;

public enum DatabaseType {
	MS_SQL_SERVER, POSTGRESQL
}
