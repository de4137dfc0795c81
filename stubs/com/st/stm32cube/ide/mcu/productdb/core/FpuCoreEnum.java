// Stand-in for the maker's product database: the FPU cores an MCU may have.
package com.st.stm32cube.ide.mcu.productdb.core;

public enum FpuCoreEnum {
	FPv4_SP_D16, FPv5_SP_D16, FPv5_D16, VFPv3_D32, VFPv3_D16, VFPv4_D32, VFPv4_D16, NEON_VFPv3, NEON_VFPv4
}
