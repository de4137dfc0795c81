// Stand-in for CDT's managed build model: the managed build part of a project.
package org.eclipse.cdt.managedbuilder.core;

public interface IManagedProject {

	IConfiguration createConfiguration(String parentId, String name);
}
