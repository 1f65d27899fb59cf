// Stand-in for the migration framework.
package com._1c.dmf.sqlframework;

import java.sql.Connection;
import java.sql.SQLException;

public interface ISqlDataSource {
	Connection getConnection() throws SQLException;
}
