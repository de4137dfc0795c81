// Stand-in for the maker's toolchain plug-in: the default GNU ARM toolchain, with ids of its own making.
package com.st.stm32cube.ide.mcu.toolchain;

import java.lang.reflect.Proxy;
import java.util.Locale;

@SuppressWarnings("nls")
public class ToolChainHelper {

	private static final String ID_PREFIX = "gnu.arm.default";

	private static final IToolChainInfo DEFAULT_TOOLCHAIN = (IToolChainInfo) Proxy.newProxyInstance(
			IToolChainInfo.class.getClassLoader(), new Class<?>[] { IToolChainInfo.class },
			(proxy, method, args) -> getId(method.getName()));

	public static IToolChainInfo getDefaultToolChain() {
		return DEFAULT_TOOLCHAIN;
	}

	/**
	 * Builds the id from the getter's name: getToolCCompilerDebuglevelId gives
	 * gnu.arm.default.tool.c.compiler.debuglevel, and getToolCCompilerDebuglevelValueG0 a value under
	 * it, gnu.arm.default.tool.c.compiler.debuglevel.value.g0.
	 */
	private static String getId(String getterName) {
		switch (getterName) {
			case "getPrefix":
				return "arm-none-eabi-";
			// the artefact types are CDT's own, as the projects carry them
			case "getBuildExecutableId":
				return "org.eclipse.cdt.build.core.buildArtefactType.exe";
			case "getBuildStaticLibId":
				return "org.eclipse.cdt.build.core.buildArtefactType.staticLib";
			default:
				String name = getterName.replaceFirst("^get", "").replaceFirst("Id$", "");
				return ID_PREFIX + name.replaceAll("([A-Z])", ".$1").toLowerCase(Locale.ROOT);
		}
	}
}
