// Stand-in for CDT's managed build model: an element holding options by their superclass id.
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.w3c.dom.Element;

public abstract class HoldsOptions implements IHoldsOptions {

	private final String id;
	private final String superClassId;
	private final Map<String, Option> options = new LinkedHashMap<>();

	HoldsOptions(String superClassId) {
		this.id = ManagedProject.createId(superClassId);
		this.superClassId = superClassId;
	}

	@Override
	public String getId() {
		return id;
	}

	public String getBaseId() {
		return superClassId;
	}

	@Override
	public IOption getOptionBySuperClassId(String optionSuperClassId) {
		if (optionSuperClassId == null || optionSuperClassId.isEmpty()) {
			return null;
		}
		// Creates an unknown option, kept in request order; CDT instead returns null when the
		// holder has no such option.
		return options.computeIfAbsent(optionSuperClassId, Option::new);
	}

	Element serialize(Element parent, String elementName) {
		Element element = ManagedProject.addElement(parent, elementName, id, superClassId);
		options.values().forEach(option -> option.serialize(element));
		return element;
	}
}
