// Stand-in for CDT's managed build model: a tool of a tool chain.
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.ITool;

public class Tool extends HoldsOptions implements ITool {

	Tool(String superClassId) {
		super(superClassId);
	}
}
