/*
 * Builds the English user-facing texts for CLI errors as static methods nested in the interface;
 * those taking an argument append it after a fixed phrase, and MigrationTest compares these exact
 * strings, so wording changes break it.
 */
package com._1c.dmf.v8.cli;

import com._1c.dmf.common.DatabaseType;

/**
 * Сообщения CLI
 */
public interface IMessagesList {

	final class Messages {

		public static String fatal_error() {
			return "Fatal error";
		}

		public static String action_must_be_specified() {
			return "Action must be specified";
		}

		public static String invalid_action(String action) {
			return "Invalid action: " + action;
		}

		public static String database_type_must_be_specified(String property) {
			return "Database type must be specified in system property " + property;
		}

		public static String database_type_name_is_invalid(String name) {
			return "Database type name is invalid: " + name;
		}

		public static String database_type_is_unsupported(DatabaseType type) {
			return "Database type is unsupported: " + type;
		}
	}
}
