/*
 * Supplies a new random (version 4) UUID on every call to get.
 */
package com._1c.dmf.v8.cli;

import java.util.UUID;
import java.util.function.Supplier;

/**
 * Генератор случайных идентификаторов
 */
public final class RandomIdGenerator implements Supplier<UUID> {

	@Override
	public UUID get() {
		return UUID.randomUUID();
	}
}
