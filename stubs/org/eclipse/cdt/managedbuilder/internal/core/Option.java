// Stand-in for CDT's managed build model: an option; its first value sets its kind, boolean, string or string list.
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.w3c.dom.Element;

@SuppressWarnings("nls")
public class Option implements IOption {

	private final String id;
	private final String superClassId;
	private Object value;

	Option(String superClassId) {
		this.id = ManagedProject.createId(superClassId);
		this.superClassId = superClassId;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getStringValue() throws BuildException {
		return getValue(String.class);
	}

	@Override
	public String[] getStringListValue() throws BuildException {
		return getValue(String[].class);
	}

	@Override
	public void setValue(boolean newValue) throws BuildException {
		setAnyValue(newValue);
	}

	@Override
	public void setValue(String newValue) throws BuildException {
		setAnyValue(newValue);
	}

	@Override
	public void setValue(String[] newValue) throws BuildException {
		setAnyValue(newValue);
	}

	private <T> T getValue(Class<T> kind) throws BuildException {
		checkKind(kind);
		return kind.cast(value);
	}

	private void setAnyValue(Object newValue) throws BuildException {
		if (newValue != null) {
			checkKind(newValue.getClass());
		}
		value = newValue;
	}

	private void checkKind(Class<?> kind) throws BuildException {
		// With no option definition, the kind comes from the first non-null value set: after
		// setValue(true), getStringValue throws. Setting null clears both the value and the kind.
		if (value != null && value.getClass() != kind) {
			throw new BuildException("Option " + id + " holds a " + value.getClass().getSimpleName()
					+ " value, not a " + kind.getSimpleName());
		}
	}

	void serialize(Element parent) {
		if (value == null) {
			return;
		}
		Element element = ManagedProject.addElement(parent, "option", id, superClassId);
		if (value instanceof String[]) {
			element.setAttribute("valueType", "stringList");
			for (String listValue : (String[]) value) {
				Element listElement = parent.getOwnerDocument().createElement("listOptionValue");
				listElement.setAttribute("builtIn", "false");
				listElement.setAttribute("value", listValue);
				element.appendChild(listElement);
			}
		} else {
			element.setAttribute("value", value.toString());
			element.setAttribute("valueType", value instanceof Boolean ? "boolean" : "string");
		}
	}
}
