// Stand-in for the migration framework.
package com._1c.dmf.common.locale;

public class NumericFormat {
	public NumericFormat(String decimalSeparator, String groupingSeparator, int groupingSize,
			int secondaryGroupingSize, String positivePrefix, String positiveSuffix, String negativePrefix,
			String negativeSuffix) {
	}
}
