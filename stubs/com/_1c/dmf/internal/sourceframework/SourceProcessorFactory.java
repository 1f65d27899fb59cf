// Stand-in for the migration framework.
package com._1c.dmf.internal.sourceframework;

import com._1c.dmf.sourceframework.ISourceProcessorFactory;

public class SourceProcessorFactory implements ISourceProcessorFactory {
}
