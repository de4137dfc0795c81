// Stand-in for CDT's managed build model: an element holding options by their superclass id.
package org.eclipse.cdt.managedbuilder.core;

public interface IHoldsOptions {

	String getId();

	/** No build definitions exist here: an option asked for by a non-empty id is created on first request. */
	IOption getOptionBySuperClassId(String superClassId);
}
