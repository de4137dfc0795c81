// Stand-in for CDT's managed build model: a build configuration with its build steps and one tool chain.
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.w3c.dom.Element;

@SuppressWarnings("nls")
public class Configuration implements IConfiguration {

	private final String id;
	private final String name;
	private final String parentId;
	private final ToolChain toolChain;
	private String artefactType = "";
	private String prebuildStep = "";
	private String postbuildStep = "";

	Configuration(String parentId, String name) {
		this.id = ManagedProject.createId(parentId);
		this.name = name;
		this.parentId = parentId;
		// The tool chain starts with no tools or options, and its superclass id is only parentId
		// plus ".toolchain", as there is no parent definition to copy from.
		this.toolChain = new ToolChain(parentId + ".toolchain");
	}

	@Override
	public IToolChain getToolChain() {
		return toolChain;
	}

	@Override
	public void setBuildArtefactType(String artefactTypeId) {
		artefactType = artefactTypeId;
	}

	@Override
	public void setPrebuildStep(String step) {
		prebuildStep = step;
	}

	@Override
	public void setPostbuildStep(String step) {
		postbuildStep = step;
	}

	void serialize(Element parent) {
		Element cconfiguration = ManagedProject.addElement(parent, "cconfiguration", id, null);
		Element storageModule = ManagedProject.addElement(cconfiguration, "storageModule", null, null);
		storageModule.setAttribute("moduleId", "cdtBuildSystem");
		storageModule.setAttribute("version", "4.0.0");
		Element configuration = ManagedProject.addElement(storageModule, "configuration", id, null);
		configuration.setAttribute("artifactName", "${ProjName}");
		configuration.setAttribute("buildArtefactType", artefactType);
		configuration.setAttribute("name", name);
		configuration.setAttribute("parent", parentId);
		configuration.setAttribute("prebuildStep", prebuildStep);
		configuration.setAttribute("postbuildStep", postbuildStep);
		Element folderInfo = ManagedProject.addElement(configuration, "folderInfo", id + ".", null);
		folderInfo.setAttribute("name", "/");
		folderInfo.setAttribute("resourcePath", "");
		toolChain.serialize(folderInfo);
	}
}
