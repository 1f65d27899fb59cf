// Stand-in for the migration framework.
package com._1c.dmf.common.locale;

public class LocaleOptions {
	public LocaleOptions(BoolFormat boolFormat, NumericFormat numericFormat, String dateFormat) {
	}
}
