// Example that does the host's Smart Import part, as the host IDE can't run here: it creates each
// project configurator that plugin.xml registers, hands it the project folder as an IProject and
// calls canConfigure, then configure where that answered true.
package example;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.wizards.datatransfer.ProjectConfigurator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressWarnings("nls")
public class SmartImportExample {

	public static void main(String[] args) throws Exception {
		File folder = new File(args[0]).getAbsoluteFile();
		List<String> configurators = importProject(folder);
		System.out.println(configurators.isEmpty() ? "No configurator could configure " + folder
				: folder + " configured by " + String.join(", ", configurators));
	}

	/**
	 * @return the classes of the configurators, registered in plugin.xml, that configured the project
	 */
	public static List<String> importProject(File folder) throws Exception {
		IProject project = createProject(folder);
		List<String> configured = new ArrayList<>();
		NodeList extensions = parse(new File("plugin.xml")).getElementsByTagName("extension");
		for (int i = 0; i < extensions.getLength(); ++i) {
			Element extension = (Element) extensions.item(i);
			if (!extension.getAttribute("point").equals("org.eclipse.ui.ide.projectConfigurators")) {
				continue;
			}
			NodeList configurators = extension.getElementsByTagName("projectConfigurator");
			for (int j = 0; j < configurators.getLength(); ++j) {
				String className = ((Element) configurators.item(j)).getAttribute("class");
				ProjectConfigurator configurator = (ProjectConfigurator) Class.forName(className)
						.getDeclaredConstructor().newInstance();
				if (configurator.canConfigure(project, new HashSet<>(), new NullProgressMonitor())) {
					configurator.configure(project, new HashSet<>(), new NullProgressMonitor());
					configured.add(className);
				}
			}
		}
		return configured;
	}

	/**
	 * The project of the folder, answering only the calls that the converter makes; setDescription
	 * writes the natures back into .project, as the workspace would.
	 */
	private static IProject createProject(File folder) {
		File dotProject = new File(folder, ".project");
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class<?>[] { IProject.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
						case "getName":
							return parse(dotProject).getElementsByTagName("name").item(0).getTextContent();
						case "getLocation":
							return Path.fromOSString(folder.getPath());
						case "getDescription":
							return createDescription(parse(dotProject).getElementsByTagName("nature"));
						case "setDescription":
							writeNatures(dotProject, ((IProjectDescription) args[0]).getNatureIds());
							return null;
						default:
							// Any IProject call other than these four throws here, where a
							// workspace project would answer it, so a configurator that calls
							// anything else fails.
							throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	private static IProjectDescription createDescription(NodeList natures) {
		String[][] natureIds = { new String[natures.getLength()] };
		for (int i = 0; i < natures.getLength(); ++i) {
			natureIds[0][i] = natures.item(i).getTextContent().trim();
		}
		return (IProjectDescription) Proxy.newProxyInstance(IProjectDescription.class.getClassLoader(),
				new Class<?>[] { IProjectDescription.class }, (proxy, method, args) -> {
					switch (method.getName()) {
						case "getNatureIds":
							return natureIds[0].clone();
						case "setNatureIds":
							natureIds[0] = ((String[]) args[0]).clone();
							return null;
						default:
							// Only the nature ids are held; every other IProjectDescription call
							// throws, unlike a workspace description.
							throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	private static void writeNatures(File dotProject, String[] natureIds) throws Exception {
		Document document = parse(dotProject);
		Node natures = document.getElementsByTagName("natures").item(0);
		while (natures.hasChildNodes()) {
			natures.removeChild(natures.getFirstChild());
		}
		for (String natureId : natureIds) {
			natures.appendChild(document.createTextNode("\n\t\t"));
			natures.appendChild(document.createElement("nature")).setTextContent(natureId);
		}
		natures.appendChild(document.createTextNode("\n\t"));
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(dotProject));
	}

	private static Document parse(File file) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
	}
}
