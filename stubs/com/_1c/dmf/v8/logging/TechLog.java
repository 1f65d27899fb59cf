// Stand-in for the migration framework.
package com._1c.dmf.v8.logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.LogManager;

public final class TechLog {
	public static void readConfiguration(File file, String componentName) throws IOException {
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				LogManager.getLogManager().readConfiguration(in);
			}
		}
	}
}
