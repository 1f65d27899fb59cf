// Stand-in for the migration framework.
package com._1c.dmf.common.locale;

public class BoolFormat {
	public BoolFormat(String falseName, String trueName) {
	}
}
