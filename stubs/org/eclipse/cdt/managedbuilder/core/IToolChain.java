// Stand-in for CDT's managed build model: the tool chain of a configuration.
package org.eclipse.cdt.managedbuilder.core;

public interface IToolChain extends IHoldsOptions {

	/** No build definitions exist here: a tool asked for by a non-empty id is created on first request. */
	ITool[] getToolsBySuperClassId(String superClassId);
}
