// Stand-in for the migration framework.
package com._1c.dmf.comparator;

public interface IConverterStorage {
}
