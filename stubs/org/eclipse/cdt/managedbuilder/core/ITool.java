// Stand-in for CDT's managed build model: a tool of a tool chain.
package org.eclipse.cdt.managedbuilder.core;

public interface ITool extends IHoldsOptions {

	/** The id of the tool's superclass. */
	String getBaseId();
}
