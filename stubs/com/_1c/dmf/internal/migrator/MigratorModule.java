// Stand-in for the migration framework.
package com._1c.dmf.internal.migrator;

import com._1c.dmf.common.DatabaseType;
import com._1c.dmf.migrator.IMigrator;
import com._1c.dmf.sourceframework.ISourceProcessorFactory;
import com.google.inject.AbstractModule;

public class MigratorModule extends AbstractModule {
	public MigratorModule(DatabaseType databaseType, ISourceProcessorFactory sourceProcessorFactory) {
	}

	@Override
	protected void configure() {
		bind(IMigrator.class).toInstance(new IMigrator() {
		});
	}
}
