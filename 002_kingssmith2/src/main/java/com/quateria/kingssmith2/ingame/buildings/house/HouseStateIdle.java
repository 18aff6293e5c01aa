/*
 * The only state a house registers: it reports IDLE and passes null to its base state.
 */
package com.quateria.kingssmith2.ingame.buildings.house;

import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingState;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;

class HouseStateIdle extends AbstractBuildingState {
	private HouseStateIdle() {
		super(null);
	}
	
	public static HouseStateIdle newInstance() {
		return new HouseStateIdle();
	}

	public BUILDING_STATE getBuildingState() {
		return BUILDING_STATE.IDLE;
	}
}
