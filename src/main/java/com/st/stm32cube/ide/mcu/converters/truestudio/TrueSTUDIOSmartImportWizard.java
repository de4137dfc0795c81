/*
 * Extends Eclipse's smart import wizard so that finishing it logs an analytics event, then runs
 * the inherited import unchanged.
 */
package com.st.stm32cube.ide.mcu.converters.truestudio;

import com.st.stm32cube.ide.mcu.analytics.core.MCUAnalytics;

import org.eclipse.ui.internal.wizards.datatransfer.SmartImportWizard;

public class TrueSTUDIOSmartImportWizard extends SmartImportWizard{
	
	public TrueSTUDIOSmartImportWizard() {
		
	}
	
	@Override
	public boolean performFinish() {
		
		// Logged before delegating, so the event is recorded whatever result the inherited import
		// returns.
		MCUAnalytics.registerEvent(null, "CubeIDE_importTrueStudioProject_viaMenu");

		return super.performFinish();
	}

}
