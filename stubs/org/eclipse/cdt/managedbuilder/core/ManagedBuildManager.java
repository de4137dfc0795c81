// Stand-in for CDT's managed build model: creates a project's managed build part and saves it as .cproject.
package org.eclipse.cdt.managedbuilder.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.cdt.managedbuilder.internal.core.ManagedProject;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;

@SuppressWarnings("nls")
public class ManagedBuildManager {

	private static final Map<String, ManagedProject> MANAGED_PROJECTS = new ConcurrentHashMap<>();

	public static IManagedProject createManagedProject(IProject project, String projectTypeId) {
		ManagedProject managedProject = new ManagedProject(project.getName(), projectTypeId);
		MANAGED_PROJECTS.put(project.getLocation().toString(), managedProject);
		return managedProject;
	}

	/** Writes the project's .cproject; false when the project has no managed build part or writing fails. */
	public static boolean saveBuildInfo(IProject project, boolean force) {
		ManagedProject managedProject = MANAGED_PROJECTS.get(project.getLocation().toString());
		if (managedProject == null) {
			return false;
		}
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			managedProject.serialize(document);
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(document),
					new StreamResult(project.getLocation().append(".cproject").toFile()));
			return true;
		} catch (Exception e) {
			System.err.println("Failed to save " + project.getName() + ": " + e);
			return false;
		}
	}
}
