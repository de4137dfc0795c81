// Stand-in for CDT's managed build model: a build configuration.
package org.eclipse.cdt.managedbuilder.core;

public interface IConfiguration {

	IToolChain getToolChain();

	void setBuildArtefactType(String artefactTypeId);

	void setPrebuildStep(String step);

	void setPostbuildStep(String step);
}
