/*
 * Supplies a 60 by 60 worker image, animated from a sheet of 2 rows by 4 columns at speed 0.05.
 */
package com.quateria.kingssmith2.ingame.workerManager.worker;

import com.quateria.kingssmith2.Game;

class HumanWorkerView extends AbstractWorkerView {

	@Override
	protected float getSizeX() {
		return 60;
	}

	@Override
	protected float getSizeY() {
		return 60;
	}

	@Override
	protected float getSpeed() {
		return 0.05f;
	}

	@Override
	protected int getRows() {
		return 2;
	}

	@Override
	protected int getColumns() {
		return 4;
	}

	@Override
	protected String getFilepath() {
		return Game.TEXTURES+"people/anims/workers/workeranimdwarf.png";
	}

}
