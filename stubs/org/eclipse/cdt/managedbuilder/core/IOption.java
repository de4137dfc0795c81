// Stand-in for CDT's managed build model: an option, holding a boolean, string or string-list value.
package org.eclipse.cdt.managedbuilder.core;

public interface IOption {

	String getId();

	String getStringValue() throws BuildException;

	String[] getStringListValue() throws BuildException;

	void setValue(boolean value) throws BuildException;

	void setValue(String value) throws BuildException;

	void setValue(String[] value) throws BuildException;
}
