// Stand-in for CDT's managed build model: a tool chain, holding options and tools by their superclass id.
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.w3c.dom.Element;

@SuppressWarnings("nls")
public class ToolChain extends HoldsOptions implements IToolChain {

	private final Map<String, Tool> tools = new LinkedHashMap<>();

	ToolChain(String superClassId) {
		super(superClassId);
	}

	@Override
	public ITool[] getToolsBySuperClassId(String toolSuperClassId) {
		if (toolSuperClassId == null || toolSuperClassId.isEmpty()) {
			return new ITool[0];
		}
		// Creates an unknown tool; CDT returns an empty array when no tool matches.
		return new ITool[] { tools.computeIfAbsent(toolSuperClassId, Tool::new) };
	}

	void serialize(Element parent) {
		Element element = serialize(parent, "toolChain");
		tools.values().forEach(tool -> tool.serialize(element, "tool"));
	}
}
