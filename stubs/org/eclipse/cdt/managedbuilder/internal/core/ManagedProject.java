// Stand-in for CDT's managed build model: a managed project with its type and configurations, written as .cproject.
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@SuppressWarnings("nls")
public class ManagedProject implements IManagedProject {

	private static final AtomicInteger ID_COUNTER = new AtomicInteger();

	private final String name;
	private final String projectTypeId;
	private final List<Configuration> configurations = new ArrayList<>();

	public ManagedProject(String name, String projectTypeId) {
		this.name = name;
		this.projectTypeId = projectTypeId;
	}

	@Override
	public IConfiguration createConfiguration(String parentId, String configurationName) {
		Configuration configuration = new Configuration(parentId, configurationName);
		configurations.add(configuration);
		return configuration;
	}

	/** Writes the project in the shape of CDT's .cproject into the empty document. */
	public void serialize(Document document) {
		document.appendChild(document.createProcessingInstruction("fileVersion", "4.0.0"));
		Element cproject = document.createElement("cproject");
		cproject.setAttribute("storage_type_id", "org.eclipse.cdt.core.XmlProjectDescriptionStorage");
		document.appendChild(cproject);
		Element settings = addElement(cproject, "storageModule", null, null);
		settings.setAttribute("moduleId", "org.eclipse.cdt.core.settings");
		configurations.forEach(configuration -> configuration.serialize(settings));
		Element buildSystem = addElement(cproject, "storageModule", null, null);
		buildSystem.setAttribute("moduleId", "cdtBuildSystem");
		buildSystem.setAttribute("version", "4.0.0");
		Element project = addElement(buildSystem, "project", createId(name + "." + projectTypeId), null);
		project.setAttribute("name", name);
		project.setAttribute("projectType", projectTypeId);
	}

	static String createId(String superClassId) {
		// Ids end in one process-wide counter, so the first id made in a run ends in ".1" and the
		// next in ".2"; CDT appends a random number instead.
		return superClassId + "." + ID_COUNTER.incrementAndGet();
	}

	static Element addElement(Element parent, String elementName, String id, String superClassId) {
		Element element = parent.getOwnerDocument().createElement(elementName);
		if (id != null) {
			element.setAttribute("id", id);
		}
		if (superClassId != null) {
			element.setAttribute("superClass", superClassId);
		}
		parent.appendChild(element);
		return element;
	}
}
