// Stand-in for the migration framework.
package com._1c.dmf.v8.converters;

import com._1c.dmf.comparator.IConverterStorage;

import java.util.UUID;
import java.util.function.Supplier;

public class ConverterStorage implements IConverterStorage {
	public ConverterStorage(Supplier<UUID> idGenerator) {
	}
}
