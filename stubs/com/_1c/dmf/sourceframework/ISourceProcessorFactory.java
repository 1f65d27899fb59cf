// Stand-in for the migration framework.
package com._1c.dmf.sourceframework;

public interface ISourceProcessorFactory {
}
